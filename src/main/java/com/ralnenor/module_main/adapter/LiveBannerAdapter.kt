/*
 * Binds live-stream banner cards that show a cover, title, start day and time, and a subscribe
 * toggle. Tapping the toggle calls subscribeListener with the requested new state and the card's
 * position. Tapping the card passes its model to onItemClick. The list is a public var that
 * callers can replace.
 */
package com.ralnenor.module_main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemLiveBannerBinding
import com.ralnenor.module_main.model.LiveDetailModel
import me.drarebex.utils.ktx.onDebouncedClick

class LiveBannerAdapter(var list: List<LiveDetailModel>, val subscribeListener:(isSubscribe: Boolean, position: Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onItemClick: (LiveDetailModel) -> Unit = {}
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_live_banner, parent, false)
        return CommonVH<ItemLiveBannerBinding>(view)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Holders always come from onCreateViewHolder as CommonVH, so the cast holds. A null
        // binding, or tryGet yielding nothing for the position, skips the bind.
        val dataBinding = (holder as CommonVH<ItemLiveBannerBinding>).binding ?: return
        val data = list.tryGet(position) ?: return
        // The cover is the first URL when the list is non-empty; otherwise an empty string is
        // passed.
        dataBinding.ivCover.load(data.nmCoverUrls?.takeIf { it.isEmpty().not() }?.tryGet(0) ?: "", R.drawable.loading, 0, false, false, 4.dp)
        dataBinding.tvTitle.text = data.nmTitle
        // A booked item shows the selected state, and its click asks to cancel (false). An
        // unbooked item asks to book (true).
        if(data.liveOrder){
            dataBinding.tvSubscribe.isSelected = true
            dataBinding.tvSubscribe.text = "已预约"
            dataBinding.tvSubscribe.onDebouncedClick {
                subscribeListener.invoke(false,position)
            }
        }else{
            dataBinding.tvSubscribe.isSelected = false
            dataBinding.tvSubscribe.text = "预约观看"
            dataBinding.tvSubscribe.onDebouncedClick {
                subscribeListener.invoke(true,position)
            }
        }
        // Day and time are joined with a single space.
        dataBinding.tvTime.text = "${data.startDay} ${data.startPoint}"
        dataBinding.root.onDebouncedClick {
            onItemClick.invoke(data)
        }
    }
}
