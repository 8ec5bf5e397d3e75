/*
 * Binds the vertical-video card, showing cardVideoList as a horizontal strip of covers with
 * titles. The ic_loading_2_3 drawable is passed for both image arguments of each cover load. Like
 * the other list cards, each convert call creates a new child adapter over a copy of the list. A
 * tap sends a video-type OnMultiItemClick, built from the tapped entry, to the constructor
 * callback.
 */
package com.ralnenor.module_main.adapter.provider

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.OnMultiItemClick
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.lxj.androidktx.core.divider

/**
 * <pre>
 *     desc   : 竖版视频流块
 * </pre>
 */
class HomeCardVerticalVideoProvider(private val onClickListener: (OnMultiItemClick) -> Unit) :
    BaseItemProvider<HomeNewsBean>() {

    override val itemViewType: Int
        get() = HomeNewsType.HOME_VERTICAL_NEWS.value

    override val layoutId: Int
        get() = R.layout.item_card_home_vertical_video

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        val recycleView = helper.getView<RecyclerView>(R.id.rvList)
        // A null video list skips all binding, so the nested RecyclerView keeps whatever the
        // recycled view had.
        val list = item.cardVideoList ?: return
        // The layout is horizontal and not reversed, so the first video sits at the start edge.
        recycleView.layoutManager =
            LinearLayoutManager(recycleView.context, LinearLayoutManager.HORIZONTAL, false)
        // The lambda's item is the child video entry, not the card.
        val adapter = getAdapter(
            R.layout.item_home_vertical_video_detail, { h: BaseViewHolder, item: HomeNewsBean ->
                h.setText(R.id.tvTitle, item.n_title)
                val ivCover = h.getView<ImageView>(R.id.ivCover)
                ivCover.load(
                    item.nmCoverUrl,
                    R.drawable.ic_loading_2_3,
                    R.drawable.ic_loading_2_3
                )
            }, list.toMutableList()
        )
        // The id, type, first channel, title (empty if null) and option type all come from the
        // captured list at the tapped position.
        adapter.setOnItemClickListener { _, _, position ->
            onClickListener.invoke(
                OnMultiItemClick(
                    CLICK_TYPE_VIDEO,
                    id = list[position].n_id,
                    n_type = list[position].n_type,
                    channel = list[position].n_first_channel,
                    title = list[position].n_title ?: "",
                    optionType = list[position].option_type
                )
            )
        }
        recycleView.adapter = adapter
        recycleView.divider(0, 6.getDp())
    }
}
