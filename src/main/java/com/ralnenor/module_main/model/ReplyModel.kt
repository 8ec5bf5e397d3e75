/*
 * Describes one reply with its leader, operator and timestamps; status is the only mutable field,
 * so its StatusType can be changed after the object is built.
 */
package com.ralnenor.module_main.model

import com.ralnenor.module_main.widget.expandabletextview.app.StatusType

data class ReplyModel(
        val id: Int,
        val leader: Leader,
        val leader_id: Int,
        val mb_id: Int,
        val operate_time: String,
        val operator_id: Int,
        val operator_name: Any,
        val reply_content: String,
        val reply_status: Int,
        val reply_time: String,
        val reply_type: Int,
        val resource_url: String,
        var status: StatusType
)
