/*
 * Binds the pinned-news card, showing at most the first three entries of top_list as a vertical
 * list of scrolling marquee titles. Both tapping a row and tapping its title text pass that entry
 * to the callback from the constructor.
 */
package com.ralnenor.module_main.adapter.provider

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.widget.HorizontalMarqueeView
import com.lxj.androidktx.core.divider

/**
 * 首页置顶
 */
class HomeCardTopProvider(
    private val bannerTopCallback: ((HomeNewsBean) -> Unit)
) : BaseItemProvider<HomeNewsBean>() {
    override val itemViewType: Int
        get() = HomeNewsType.TopNews.value

    override val layoutId: Int
        get() = R.layout.item_card_banner_top

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        val topList = item.top_list?.take(3)
        // Nothing is bound when top_list is null or empty; take(3) cuts a list of, say, five
        // entries down to three rows.
        if (topList.isNullOrEmpty()) return
        val tvRecyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
        tvRecyclerView.layoutManager = LinearLayoutManager(tvRecyclerView.context)
        tvRecyclerView.divider(0, 6.getDp())
        val adapter = getAdapter(
            R.layout.item_feed_top,
            { childHelper: BaseViewHolder, childItem: HomeNewsBean ->
                childHelper.getView<HorizontalMarqueeView>(R.id.news_title).let {
                    it.setMarqueeTv(childItem.n_title ?: "")
                    it.startAndTextAnim()
                    // The title text gets its own listener, which looks the entry up by the row's
                    // current adapter position, so taps on the text also reach the callback.
                    it.andTextView.setOnClickListener {
                        bannerTopCallback(topList[childHelper.absoluteAdapterPosition])
                    }
                }

            }, topList.toMutableList()
        )
        adapter.setOnItemClickListener { _, _, position ->
            bannerTopCallback(topList[position])
        }
        tvRecyclerView.adapter = adapter
    }
}
