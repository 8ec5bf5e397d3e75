/*
 * Binds a home row that shows a section title, a horizontally scrolling strip of video cards and a
 * more button, and reports taps to the constructor callback as OnMultiItemClick values. Each bind
 * installs a new layout manager and a new inner adapter built from item.cardVideoList. When that
 * list is null the title is still set, but the early return leaves the strip and the more button
 * as an earlier bind left them.
 */
package com.ralnenor.module_main.adapter.provider

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.utils.GlideUtils
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.OnMultiItemClick
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import me.drarebex.utils.ktx.onDebouncedClick

class HomeCardVideoProvider(private val onClickListener: ((OnMultiItemClick) -> Unit)) :
    BaseItemProvider<HomeNewsBean>() {

    override val layoutId: Int get() = R.layout.item_card_home_video
    override val itemViewType: Int get() = HomeNewsType.Video.value

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        helper.setText(R.id.tvTitle, item.n_title)
        val rv = helper.getView<RecyclerView>(R.id.rvVideo)
        val cardVideoList = item.cardVideoList ?: return

        val localvalue=LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)

        rv.layoutManager = localvalue

        // Cards with a null or empty nmCoverUrl show the loading drawable, and the others load
        // their cover through GlideUtils.
        val videoAdapter = getAdapter(R.layout.item_home_video_detail, { h, n ->
            if (n.nmCoverUrl.isNullOrEmpty()) {
                h.setImageDrawable(
                    R.id.ivCover,
                    context.getDrawable(R.drawable.loading)
                )
            } else {
                GlideUtils.setDefaultImages(
                    context,
                    h.getView(R.id.ivCover),
                    n.nmCoverUrl
                )
            }
            h.setText(R.id.tvTitle, n.n_title)
        }, cardVideoList.toMutableList())
        // pos indexes cardVideoList directly, which lines up with the copy handed to the adapter
        // only while that copy is left unchanged.
        videoAdapter.setOnItemClickListener { _, _, pos ->
            onClickListener.invoke(
                OnMultiItemClick(
                    CLICK_TYPE_VIDEO,
                    cardVideoList[pos].n_id,
                    cardVideoList[pos].n_type,
                    cardVideoList[pos].n_first_channel,
                    title = cardVideoList[pos].n_title ?: "",
                    optionType = cardVideoList[pos].option_type
                )
            )
        }
        rv.adapter = videoAdapter
        helper.getView<View>(R.id.tvMore).onDebouncedClick {
            // absoluteAdapterPosition is read when the button is tapped, not when the row is
            // bound, so it follows later moves of the row.
            onClickListener.invoke(
                OnMultiItemClick(
                    CLICK_TYPE_MORE_VIDEO,
                    position = helper.absoluteAdapterPosition,
                    title = item.n_title
                )
            )
        }
    }
}
