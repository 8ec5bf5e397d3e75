/*
 * Lists live-stream entries grouped by startDay, with a subscribe button on each row. Each row
 * shows its cover, title and publisher, then sets its status area from liveStatus. It compares
 * startDay with the rows before and after it to choose whether to show a day header and which
 * bottom background to use, so rows from the same day read as one block. Taps on the row and on
 * the subscribe button are reported by position, and the adapter never changes the list or
 * liveOrder itself.
 */
package com.ralnenor.module_main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.formatTime
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemSubsBinding
import com.ralnenor.module_main.model.LiveDetailModel
import me.drarebex.utils.ktx.onDebouncedClick

class SubscribeAdapter(
    private val list: ArrayList<LiveDetailModel>,
    private val onItemClick: (Int) -> Unit,
    private val subscribeListener: (Boolean, Int) -> Unit
) : RecyclerView.Adapter<SubscribeAdapter.VH>() {
    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemSubsBinding? = DataBindingUtil.bind(itemView)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_subs, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // A row without a binding is returned as inflated, and no click listeners are set on it.
        val binding = holder.binding ?: return
        val model = list[position]

        // Only the first cover URL is used, and a null or empty list is passed on as an empty
        // string.
        binding.ivCover.load(
            if (model.nmCoverUrls.isNullOrEmpty()) "" else model.nmCoverUrls!![0],
            R.drawable.loading,
        )
        binding.tvTitle.text = model.nmTitle
        if (model.nickname.isNullOrEmpty()) {
            binding.tvPublisher.gone()
        } else {
            binding.tvPublisher.text = model.nickname
            binding.tvPublisher.visible()
        }

        binding.root.onDebouncedClick {
            onItemClick.invoke(position)
        }
        // Status 1 shows the scheduled time and the subscribe button, while 2, 3 and 4 hide both
        // and show a label and an icon. Any other value touches none of these views, so a recycled
        // row keeps its earlier state.
        when (model.liveStatus) {
            1 -> {
                binding.tvSubscribe.visible()
                binding.tvTime.visible()
                binding.tvTime.text = model.startDay + " " + model.startPoint
                binding.llLiveStatus.gone()
                // 预约
                if (model.liveOrder) {
                    binding.tvSubscribe.isSelected = true
                    binding.tvSubscribe.text = "已预约"
                    binding.tvSubscribe.onDebouncedClick {
                        subscribeListener.invoke(false, position)
                    }
                } else {
                    binding.tvSubscribe.isSelected = false
                    binding.tvSubscribe.text = "预约"
                    binding.tvSubscribe.onDebouncedClick {
                        subscribeListener.invoke(true, position)
                    }
                }
            }

            2 -> {
                binding.tvSubscribe.gone()
                binding.llLiveStatus.visible()
                binding.tvTime.gone()
                binding.tvLiveStatus.text = "直播中"
                binding.ivLiveStatus.load(R.drawable.ic_live_ing)
            }

            3 -> {
                binding.tvSubscribe.gone()
                binding.llLiveStatus.visible()
                binding.tvTime.gone()
                binding.tvLiveStatus.text = "已结束"
                binding.ivLiveStatus.load(R.drawable.ic_live_over)
            }

            4 -> {
                binding.tvSubscribe.gone()
                binding.llLiveStatus.visible()
                binding.tvTime.gone()
                binding.tvLiveStatus.text = "回放中"
                binding.ivLiveStatus.load(R.drawable.ic_live_replay)
            }
        }

        // At position 0 the value -1 is outside the range, so the first row always shows its day
        // header. A later row hides the header when the row before it has the same startDay.
        if (position - 1 in 0..list.size && list[position - 1].startDay == list[position].startDay) {
            binding.llDay.gone()
        } else {
            binding.llDay.visible()
            binding.tvDay.text = list[position].startDay
        }
        if (position - 1 in 0..list.size && list[position - 1].startDay == list[position].startDay) {
            binding.llDay.gone()
        } else {
            binding.llDay.visible()
            binding.tvDay.text = list[position].startDay
            // For these two labels the concrete date is appended, taken from timestamp in seconds
            // times 1000, or from the current time when timestamp is null.
            if (list[position].startDay == "今天" || list[position].startDay == "明天") {
                binding.tvDayAppend.visible()
                binding.tvDayAppend.text =
                    ((list[position].timestamp ?: (System.currentTimeMillis() / 1000)) * 1000).formatTime("yyyy-MM-dd")
            } else {
                binding.tvDayAppend.gone()
            }
        }
        // 判断如果是分割的相同时间，就让背景是同一个
        if (position + 1 in 0 until list.size && list[position + 1].startDay == list[position].startDay) {
            binding.bottomLine.setBackgroundResource(R.color.white)
            binding.grayLine.gone()
        } else {
            binding.bottomLine.setBackgroundResource(R.drawable.bg_white_bottom_corner_8)
            binding.grayLine.visible()
        }
    }

    override fun getItemCount(): Int = list.size
}
