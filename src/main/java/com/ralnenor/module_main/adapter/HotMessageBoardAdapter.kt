/*
 * Binds leader message rows by building an @-prefixed addressee title, the message title, and a
 * separator hidden on the last row.
 */
package com.ralnenor.module_main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.LeaderMessageModel

class HotMessageBoardAdapter
    :  BaseQuickAdapter<LeaderMessageModel,BaseViewHolder>(R.layout.item_hot_message_board){

    override fun convert(holder: BaseViewHolder, item: LeaderMessageModel) {
        // Null parts become empty strings, and the name is added only when leader_is_show is 0;
        // with parts A, B, C, D this gives @ABCD, otherwise @ABC.
        holder.setText(R.id.tv_title,"@${item.leader_region?:""}${item.department_name?:""}${item.leader_position?:""}${if (item.leader_is_show==0)item.leader_name?:"" else ""}")
        holder.setText(R.id.tv_content,item.title)
        holder.setVisible(R.id.line,holder.layoutPosition!=data.size-1)
    }

}
