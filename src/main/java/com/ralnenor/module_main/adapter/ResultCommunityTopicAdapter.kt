/*
 * Draws community-topic search results, with the search keyword highlighted in the topic's display
 * name, and supports load-more paging. The list is typed as BaseCommunityModel, so each row checks
 * its concrete subtype before binding.
 */
package com.ralnenor.module_main.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.highlightColorSpan
import com.ralnenor.module_community.model.BaseCommunityModel
import com.ralnenor.module_community.model.CommunityTopicModel
import com.ralnenor.module_main.R

class ResultCommunityTopicAdapter(val keyWord: String) :
    BaseQuickAdapter<BaseCommunityModel, BaseViewHolder>(
        R.layout.item_result_community_topic
    ),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: BaseCommunityModel) {
        // Only CommunityTopicModel items write tv_topic. For any other subtype, convert leaves the
        // view untouched.
        if (item is CommunityTopicModel) {
            holder.getView<TextView>(R.id.tv_topic).highlightColorSpan(
                keyWord,
                item.displayName,
                context.resources.getColor(R.color.color_primary)
            )
        }
    }
}
