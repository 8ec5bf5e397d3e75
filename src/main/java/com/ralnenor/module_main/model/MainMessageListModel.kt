/*
 * One message list entry; all fields have defaults, so it can be built without arguments.
 */
package com.ralnenor.module_main.model

data class MainMessageListModel(
    var create_time:String="",
    var title: String="",
    var n_type: Int=0,
    var noread: String="",
    var top_type: Int=0

)
