/*
 * One selectable string; isSelect starts false for new entries.
 */
package com.ralnenor.lib_common.model

data class SelectStrModel(
    var value:String,
    var isSelect:Boolean = false
)
