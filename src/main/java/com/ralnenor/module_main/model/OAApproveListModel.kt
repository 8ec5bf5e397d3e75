/*
 * One approval list row; only read is a var, so it can change after loading.
 */
package com.ralnenor.module_main.model

data class OAApproveListModel(
    val form: List<OADisplayStyleModel>? = null,
    val id: String,
    val name: String,
    val status: Int,
    var read :Boolean,//消息是不是已读
    val submitTime: String,
    val title: String,
    val username: String
)
