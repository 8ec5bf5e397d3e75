/*
 * Lists order records grouped under month headings. Each row computes a heading such as "年…月" from
 * its create_time_cn. The heading is shown only on the first row and wherever the month differs
 * from the previous row's; otherwise a divider line is shown in its place. Clicks are reported
 * through onItemClick, which callers replace with setOnItemClick.
 */
package com.ralnenor.module_main.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.databinding.ItemOrderListBinding
import com.ralnenor.module_main.model.OrderListModel
import me.drarebex.utils.ktx.onDebouncedClick
import java.text.SimpleDateFormat
import java.util.Calendar
import com.ralnenor.module_main.R

class OrderListAdapter(val list: MutableList<OrderListModel>) :
    RecyclerView.Adapter<CommonVH<ItemOrderListBinding>>() {
    /**
     * The default is a no-op, so clicks are ignored until a handler is set.
     */
    var onItemClick: ((position: Int, data: OrderListModel) -> Unit) = { position, data -> }

    /**
     * The JVM name keeps this method from clashing with the property's generated setter of the
     * same signature.
     */
    @JvmName("onItemClickWith")
    fun setOnItemClick(block: (position: Int, data: OrderListModel) -> Unit) { onItemClick = block }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommonVH<ItemOrderListBinding> {
        return CommonVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_order_list, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: CommonVH<ItemOrderListBinding>, position: Int) {
        val binding = holder.binding ?: return
        val result = list[position]
        val titleText = getTitleText(result.create_time_cn)
        binding.tvTime.text = titleText
        // The first row has no predecessor, so it always shows its month heading.
        if (holder.layoutPosition == 0) {
            binding.tvTime.visible()
            binding.line.gone()
        } else {
            //两个title是否相同
            if (TextUtils.equals(
                    titleText,
                    getTitleText(list[position - 1].create_time_cn)
                )
            ) {
                binding.tvTime.gone()
                binding.line.visible()
            } else {
                binding.tvTime.visible()
                binding.line.gone()
            }
        }
        // pay_type 2 gets the common_333 amount colour; every other value gets the primary colour.
        if (result.pay_type == 2) {
            binding.tvMoney.setTextColor(binding.tvMoney.context.resources.getColor(R.color.common_333))
        } else {
            binding.tvMoney.setTextColor(binding.tvMoney.context.resources.getColor(R.color.color_primary))
        }
        binding.tvTypeName.text = result.type_text
        binding.tvDetailTime.text = result.create_time_cn
        binding.tvMoney.text = result.display_amount
        // The position is captured at bind time and passed back along with the record.
        binding.root.onDebouncedClick {
            onItemClick(position, result)
        }
    }

    /**
     * Parses the day-level pattern and keeps only year and month. If parsing fails, the exception
     * is printed and the calendar keeps the current time, so the row is grouped under the current
     * month.
     */
    private fun getTitleText(time: String): String {
        val calendar = Calendar.getInstance()
        try {
            val sdf = SimpleDateFormat("yyyy年MM月dd日")
            calendar.time = sdf.parse(time)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so +1 turns index 0 into "1月". The month is not
        // zero-padded.
        val month = calendar.get(Calendar.MONTH) + 1
        return year.toString() + "年" + month + "月"
    }
}
