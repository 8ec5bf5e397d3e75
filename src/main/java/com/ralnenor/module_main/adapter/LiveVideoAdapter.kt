/*
 * Feeds a RecyclerView with an optional banner header followed by live items, using one of three
 * layouts. When bannerList has entries, position 0 becomes a header and every later position
 * shifts back by one into data. The header is a single card for exactly one entry, or a nested
 * horizontal list for more. Clicks go out through the constructor lambdas and the mutable
 * onItemClick, and the adapter only reads the two lists it is given.
 */
package com.ralnenor.module_main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemLiveSubsBinding
import com.ralnenor.module_main.databinding.ItemLiveVideoBinding
import com.ralnenor.module_main.databinding.ItemOneSubsBinding
import com.ralnenor.module_main.model.LiveDetailModel
import com.ralnenor.module_main.utils.transformNumForW
import com.lxj.androidktx.core.divider
import com.lxj.androidktx.core.horizontal
import me.drarebex.utils.ktx.onDebouncedClick

/**
 * View type for a header holding two or more banner entries in a nested horizontal list.
 */
private const val TYPE_BANNER = 1

private const val TYPE_LIVE = 2

/**
 * View type for a header when bannerList has exactly one entry, shown as a single card.
 */
private const val TYPE_ONE_BANNER = 3

/**
 * 直播数据适配器
 */
class LiveVideoAdapter(
    private val bannerList: List<LiveDetailModel>, private val data: List<LiveDetailModel>,
    private val subscribeListener: (Boolean, Int) -> Unit, private val subsMoreListener: () -> Unit,
    private val subsItemClickListener: (LiveDetailModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The default does nothing, so taps on the single banner card or on live items are ignored
     * until a caller assigns this.
     */
    var onItemClick: (LiveDetailModel) -> Unit = {}

    override fun getItemViewType(position: Int): Int {
        // Only position 0 can be a header, and only when bannerList has entries. For example,
        // banner sizes 1 and 2 give TYPE_ONE_BANNER and TYPE_BANNER at position 0.
        if (position == 0 && bannerList.isNotEmpty()) {
            return if (bannerList.size == 1) TYPE_ONE_BANNER else TYPE_BANNER
        }
        return TYPE_LIVE
    }

    /**
     * Each view type gets its own layout, wrapped in CommonVH with the matching binding class.
     * onBindViewHolder casts back to that same class, so the two when blocks must stay in step.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_BANNER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_live_subs, parent, false)
                CommonVH<ItemLiveSubsBinding>(view)
            }
            TYPE_ONE_BANNER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_one_subs, parent, false)
                CommonVH<ItemOneSubsBinding>(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_live_video, parent, false)
                CommonVH<ItemLiveVideoBinding>(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed from position, so it matches the holder's layout only while
        // bannerList keeps the size it had when the holder was created.
        when (getItemViewType(position)) {
            TYPE_ONE_BANNER -> {
                (holder as CommonVH<ItemOneSubsBinding>).binding?.run {
                    val model = bannerList[0]
                    // Passes the first cover URL when there is one, or an empty string otherwise,
                    // with R.drawable.loading in either case.
                    ivCover.load(
                        if (model.nmCoverUrls != null && model.nmCoverUrls.isNotEmpty()) tryGet(
                            model.nmCoverUrls,
                            0
                        ) else "", R.drawable.loading
                    )
                    tvTitle.text = model.nmTitle
                    tvPublisher.text =
                        if (model.nickname != null && model.nickname.isNotEmpty()) model.nickname else ""
                    root.onDebouncedClick {
                        onItemClick.invoke(model)
                    }
                    tvMore.onDebouncedClick {
                        subsMoreListener.invoke()
                    }
                    // When liveOrder is true, the button shows the selected "已预约" state and a
                    // click reports false; otherwise a click reports true. The position passed
                    // here is always 0.
                    if (model.liveOrder) {
                        tvSubscribe.isSelected = true
                        tvSubscribe.text = "已预约"
                        tvSubscribe.onDebouncedClick {
                            subscribeListener.invoke(false, position)
                        }
                    } else {
                        tvSubscribe.isSelected = false
                        tvSubscribe.text = "预约"
                        tvSubscribe.onDebouncedClick {
                            subscribeListener.invoke(true, position)
                        }
                    }
                    tvTime.text = "${model.startDay} ${model.startPoint}"
                }
            }
            TYPE_BANNER -> {
                (holder as CommonVH<ItemLiveSubsBinding>).binding?.run {
                    // A new LiveBannerAdapter over the full bannerList is created on every bind
                    // and receives subscribeListener unchanged.
                    val adapter = LiveBannerAdapter(bannerList, subscribeListener)
                    banner.horizontal()
                    banner.adapter = adapter
                    banner.divider(0, 12.dp)
                    // Taps in the nested list go to subsItemClickListener, not to onItemClick as
                    // in the single-card layout.
                    adapter.onItemClick = {
                        subsItemClickListener.invoke(it)
                    }
                    tvMore.onDebouncedClick {
                        subsMoreListener.invoke()
                    }
                    if (bannerList.isEmpty()) {
                        layoutSubscribe.gone()
                    } else {
                        layoutSubscribe.visible()
                    }
                }
            }
            TYPE_LIVE -> {
                (holder as CommonVH<ItemLiveVideoBinding>).binding?.run {
                    // Skips over the header row. With 3 banners and 5 live items, there are 6 rows
                    // and position 3 reads data[2]; with no banners, position 3 reads data[3].
                    val newPos = if (bannerList.isNotEmpty()) position - 1 else position
                    val model = data[newPos]
                    ivCover.load(
                        if (model.nmCoverUrls != null && model.nmCoverUrls.isNotEmpty()) model.nmCoverUrls[0]
                        else "", R.drawable.loading
                    )
                    tvTitle.text = model.nmTitle
                    // A missing publisher or a zero viewer count hides the view. The views are
                    // made visible again explicitly because holders are reused.
                    if (model.nickname == null || model.nickname.isEmpty()) tvPublisher.gone() else {
                        tvPublisher.text = model.nickname
                        tvPublisher.visible()
                    }
                    if (model.virtualOnline == 0) tvViewNum.gone() else {
                        tvViewNum.visible()
                        tvViewNum.text = "${model.virtualOnline.transformNumForW()}人观看"
                    }
                    // Statuses 2, 3 and 4 each set both the label and the icon; any other value
                    // leaves both as the layout or an earlier bind left them.
                    when (model.liveStatus) {
                        2 -> { //直播中
                            tvLiveStatus.text = "直播中"
                            ivLiveStatus.load(R.drawable.ic_live_ing)
                        }
                        3 -> { //已结束
                            tvLiveStatus.text = "已结束"
                            ivLiveStatus.load(R.drawable.ic_live_over)
                        }
                        4 -> { //回放
                            tvLiveStatus.text = "回放"
                            ivLiveStatus.load(R.drawable.ic_live_replay)
                        }
                    }
                    root.onDebouncedClick {
                        onItemClick.invoke(model)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Adds one row for the header only when bannerList has entries, matching the offset used
        // in onBindViewHolder.
        return if (bannerList.isEmpty()) this.data.size else this.data.size + 1
    }


    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding: ItemLiveVideoBinding? = DataBindingUtil.bind(itemView)
    }


}
