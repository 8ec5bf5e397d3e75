/*
 * Binds community message items to list rows and adds load-more support through LoadMoreModule;
 * time and content come straight from the item.
 */
package com.ralnenor.module_main.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_community.model.CommunityMessageItem
import com.ralnenor.module_main.R

class CommunityMessageAdapter :BaseQuickAdapter<CommunityMessageItem,BaseViewHolder>(R.layout.item_message_community_list),LoadMoreModule{
    override fun convert(holder: BaseViewHolder, item: CommunityMessageItem) {
        // A null or empty title hides the title view, and a present one shows it again, because a
        // recycled row may have hidden it.
        if(TextUtils.isEmpty(item.title)) {
            holder.setGone(R.id.tv_title,true)
        }else{
            holder.setGone(R.id.tv_title,false)
            holder.setText(R.id.tv_title,item.title)
        }
        holder.setText(R.id.tv_time,item.created)
        holder.setText(R.id.tv_content,item.content)
    }
}
