/*
 * Binds each message-category row from a MainShowMessageModel, showing its icon, title and the
 * latest message time, plus a fixed notice line and remark view that appear only when that
 * category has unread messages.
 */
package com.ralnenor.module_main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.router.RouterActivityPath
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.MainShowMessageModel

class MainMessageAdapter : BaseQuickAdapter<MainShowMessageModel,BaseViewHolder>(R.layout.item_main_message_list) {
    override fun convert(holder: BaseViewHolder, item: MainShowMessageModel) {
        holder.setImageResource(R.id.img_icon,item.icon)
        holder.setText(R.id.tv_title,item.title)
        // The marker view stays visible only when the title equals
        // RouterActivityPath.MESSAGE_DING_TYPE, and every other title hides it.
        holder.setGone(R.id.ivNewsIdentification, item.title != RouterActivityPath.MESSAGE_DING_TYPE)
        holder.setText(R.id.tv_message,"你收到了新的通知")
        // With unReadCount 0 the notice text and the remark view are both hidden, and any other
        // count shows both.
        holder.setGone(R.id.tv_message,item.unReadCount==0)
        holder.setGone(R.id.img_remark,item.unReadCount==0)
        holder.setText(R.id.tv_time,item.message?.createTime)
    }
}
