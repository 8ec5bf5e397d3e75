/*
 * Binds a home-feed card that holds a horizontal strip of conversation topics, for the
 * HOME_CONVERSATION_TOPICS view type. Each convert call builds a fresh inner adapter from
 * item.conversationTopicList and fills each topic's cover, title and optional lead. A tap on a
 * topic goes to the constructor's onClickListener as an OnMultiItemClick carrying
 * CLICK_CONVERSATION_TOPIC_DETAIL and that topic's topicId.
 */
package com.ralnenor.module_main.adapter.provider

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.invisible
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.OnMultiItemClick
import com.ralnenor.module_main.model.HomeCardHotTopicModel
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.lxj.androidktx.core.divider

class HomeCardConversationTopicProvider(private val onClickListener: (OnMultiItemClick) -> Unit) : BaseItemProvider<HomeNewsBean>() {
    override val itemViewType: Int get() = HomeNewsType.HOME_CONVERSATION_TOPICS.value

    override val layoutId: Int get() = R.layout.item_card_home_conversation_topics

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        val rvTopics = helper.getView<RecyclerView>(R.id.rvTopics)
        // A null topic list returns before any setup, so a recycled rvTopics keeps the layout
        // manager and adapter from its earlier bind.
        val list = item.conversationTopicList ?: return
        rvTopics.layoutManager = LinearLayoutManager(rvTopics.context,LinearLayoutManager.HORIZONTAL,false)
        val adapter = getAdapter(R.layout.item_home_conversation_topic_detail,{viewHolder, topic: HomeCardHotTopicModel ->
            viewHolder.getView<ImageView>(R.id.ivCover).load(topic.topicCoverImg, R.drawable.loading, R.drawable.loading)
            viewHolder.setText(R.id.tvTitle,topic.topicTitle)
            // A null or empty lead hides tvDesc through invisible(). A non-empty lead makes it
            // visible again, because a recycled row may still have it hidden.
            if (topic.topicLead.isNullOrEmpty()){
                viewHolder.getView<View>(R.id.tvDesc).invisible()
            }else{
                viewHolder.getView<View>(R.id.tvDesc).visible()
                viewHolder.setText(R.id.tvDesc,topic.topicLead)
            }
            // The explicit Unit makes the lambda return Unit rather than the value of the if
            // expression above.
            Unit
        },list.toMutableList())
        adapter.setOnItemClickListener { _, _, position->
            onClickListener.invoke(OnMultiItemClick(type = CLICK_CONVERSATION_TOPIC_DETAIL, id = list[position].topicId))
        }
        rvTopics.adapter = adapter
        rvTopics.divider(0,8.dp)
    }
}
