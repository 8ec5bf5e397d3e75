/*
 * Binds the hot-topics card, showing hotTopicList as a horizontal row of covers with a title and a
 * display time. A new child adapter is built on each convert call. Tapping a topic sends a
 * topic-detail OnMultiItemClick with the topic's id, title, u_id and option type to the
 * constructor callback.
 */
package com.ralnenor.module_main.adapter.provider

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.utils.GlideUtils
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.OnMultiItemClick
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.lxj.androidktx.core.divider

/**
 * <pre>
 *     desc   : 最新热门专题 卡片
 * </pre>
 */
class HomeCardTopicProvider(private val onClickListener: (OnMultiItemClick) -> Unit) :
    BaseItemProvider<HomeNewsBean>() {
    override val itemViewType: Int
        get() = HomeNewsType.Topics.value

    override val layoutId: Int
        get() = R.layout.item_card_home_topics

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        val rv = helper.getView<RecyclerView>(R.id.rvTopics)
        // Without a topic list, nothing here is bound beyond what the recycled view already shows.
        val list = item.hotTopicList ?: return
        rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)
        // Inside this lambda, the name item is the child topic and shadows the card item passed to
        // convert.
        val adapter = getAdapter(
            R.layout.item_home_topic_detail, { holder: BaseViewHolder, item: HomeNewsBean ->
                if (item.nmCoverUrl.isNullOrEmpty()) {
                    holder.setImageDrawable(
                        R.id.ivCover,
                        context.getDrawable(R.drawable.loading)
                    )
                } else {
                    GlideUtils.setDefaultImages(
                        context,
                        holder.getView(R.id.ivCover),
                        item.nmCoverUrl
                    )
                }
                holder.setText(R.id.tvTitle, item.n_title)
                holder.setText(R.id.tvTime, item.display_time)
            }, list.toMutableList()
        )
        // The title sent is t_title, or an empty string when it is null, while the row itself
        // displays n_title.
        adapter.setOnItemClickListener { _, _, position ->
            onClickListener(
                OnMultiItemClick(
                    CLICK_TYPE_TOPIC_DETAIL,
                    id = list[position].n_id,
                    title = list[position].t_title ?: "",
                    u_id = adapter.list[position].u_id,
                    optionType = adapter.list[position].option_type
                )
            )
        }
        rv.adapter = adapter
        rv.divider(0, 8.getDp())
    }
}
