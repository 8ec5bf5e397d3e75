/*
 * Shows a list of point records, one row each, with a title, a signed and coloured score, a time,
 * and a month header. Each row compares its own month with the month of the row before it to
 * decide whether to show the header. Tapping a row passes its position to onItemClick.
 */
package com.ralnenor.module_main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.formatTime
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemPointRecordBinding
import com.ralnenor.module_main.model.PointRecordModel
import me.drarebex.utils.ktx.colorOf
import me.drarebex.utils.ktx.onDebouncedClick

class PointRecordAdapter(
    private val list: List<PointRecordModel>,
    private val onItemClick: (pos: Int) -> Unit
) : RecyclerView.Adapter<CommonVH<ItemPointRecordBinding>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommonVH<ItemPointRecordBinding> {
        return CommonVH(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_point_record, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: CommonVH<ItemPointRecordBinding>, position: Int) {
        with(holder.binding ?: return) {
            tvName.text = list[position].title ?: ""
            // A null type counts as "00". Type "00" with score 5 shows "+5". Any other type shows
            // the score as it is, with no sign added.
            tvNum.text = (if ((list[position].type ?: "00") == "00") "+" else "") + list[position].score
            // The same type test as the line above chooses the colour, so the "+" sign and the
            // primary colour always appear together.
            if ((list[position].type ?: "00") == "00") {
                tvNum.setTextColor(colorOf(R.color.task_color_primary))
            } else {
                tvNum.setTextColor(colorOf(R.color.common_333))
            }
            val time = list[position].createTime ?: ""
            tvTime.text = time
            // Row 0 always shows the header, on a transparent background. Each later row shows it,
            // on the f5f5f5 colour, only when its "yyyy年MM月" month differs from the row before.
            // For months March, March, April, headers appear on rows 0 and 2. This grouping only
            // holds if records from the same month sit next to each other in the list.
            if (position == 0) {
                tvTitle.visible()
                tvTitle.text = formatTime(time, "yyyy年MM月")
                tvTitle.setBackgroundResource(R.color.transparent)
            } else {
                val last = list[position - 1].createTime ?: ""

                if (formatTime(last, "yyyy年MM月") != formatTime(
                        time,
                        "yyyy年MM月"
                    )
                ) {
                    tvTitle.visible()
                    tvTitle.text = formatTime(time, "yyyy年MM月")
                    tvTitle.setBackgroundColor(tvTitle.resources.getColor(R.color.color_f5f5f5))
                } else {
                    // The header must be hidden here because a recycled view may still have it
                    // visible from an earlier bind.
                    tvTitle.gone()
                }
            }

            layoutItem.onDebouncedClick {
                onItemClick(position)
            }
        }
    }

    override fun getItemCount(): Int = list.size


}
