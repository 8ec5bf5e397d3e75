/*
 * Renders the sign-in day cells on the points screen, one cell per SevenDaysSignInListItem.
 * onBindViewHolder chooses one of four looks, checked in this order: today's cell, a make-up
 * sign-in cell, a past cell, then an upcoming cell. Past and upcoming are told apart by comparing
 * orderDay with todayOrderDay. Only today's unsigned cell and make-up cells get a debounced click,
 * and that click hands the adapter position to onSignClick.
 */
package com.ralnenor.module_main.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemMinePointSignInBinding
import com.ralnenor.module_main.model.SevenDaysSignInListItem

import me.drarebex.utils.ktx.onDebouncedClick

/**
 * The list is only read by index here, and todayOrderDay is the day number that separates past
 * cells from upcoming ones.
 */
class MinePointSignInAdapter(
    private val list: List<SevenDaysSignInListItem>,
    private val todayOrderDay: Int,  // 今日是第几天签到
    private val onSignClick: (position: Int) -> Unit
) : RecyclerView.Adapter<CommonVH<ItemMinePointSignInBinding>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonVH<ItemMinePointSignInBinding> {
        return CommonVH(LayoutInflater.from(parent.context).inflate(R.layout.item_mine_point_sign_in, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: CommonVH<ItemMinePointSignInBinding>, position: Int) {
        // When CommonVH has no binding, the cell is left unbound.
        val binding = holder.binding?: return
        val item = list[position]

        binding.tvNum.text = "+${item.score}"

        // The nullable flags are compared with true, so null counts as false, and the today branch
        // wins even when canSign is also set.
        if (item.today == true) {
            binding.tvDay.text = "今天"
            binding.tvDay.setTextColor(Color.parseColor("#F62F32"))
            binding.layoutSign.setBackgroundResource(R.drawable.ic_mine_point_bg_today)
            binding.tvNum.setTextColor(Color.WHITE)
            if (item.isSign == true) {
                binding.ivIcon.setImageResource(R.drawable.ic_mine_point_signed_today)
            } else {
                binding.ivIcon.setImageResource(R.drawable.ic_mine_point_to_sign)
                // The click is attached only while today is unsigned, and the callback receives
                // the bound position, not the item.
                binding.root.onDebouncedClick {
                    onSignClick(position)
                }
            }
        } else if (item.canSign == true) {
            // Within canSign, only cells flagged isComplement get the make-up label, styling and
            // click.
            if (item.isComplement == true) {
                binding.tvDay.text = "补签"
                binding.tvDay.setTextColor(binding.tvNum.resources.getColor(R.color.common_333))
                binding.layoutSign.setBackgroundResource(R.drawable.ic_mine_point_bg_to_sign)
                binding.ivIcon.setImageResource(R.drawable.ic_mine_point_to_sign)
                binding.tvNum.setTextColor(binding.tvNum.resources.getColor(R.color.color_primary))

                binding.root.onDebouncedClick {
                    onSignClick(position)
                }
            }
        } else {
            // A null orderDay counts as 0, so with todayOrderDay 3, a cell with orderDay 2 or null
            // takes the past style, and one with 3 or 4 takes the upcoming style.
            if ((item.orderDay ?: 0) < todayOrderDay) {
                binding.tvDay.text = "${item.orderDay}天"
                binding.tvDay.setTextColor(binding.tvNum.resources.getColor(R.color.common_999))
                binding.layoutSign.setBackgroundResource(R.drawable.ic_mine_point_bg_past)
                binding.tvNum.setTextColor(binding.tvNum.resources.getColor(R.color.cccccc))
                if (item.isSign == true) {
                    binding.ivIcon.setImageResource(R.drawable.ic_mine_point_signed)
                } else {
                    binding.ivIcon.setImageResource(R.drawable.ic_mine_point_no_sign)
                }
            } else {
                // Upcoming cells share the to-sign look but get no click listener.
                binding.tvDay.text = "${item.orderDay}天"
                binding.tvDay.setTextColor(binding.tvNum.resources.getColor(R.color.common_333))
                binding.layoutSign.setBackgroundResource(R.drawable.ic_mine_point_bg_to_sign)
                binding.tvNum.setTextColor(binding.tvNum.resources.getColor(R.color.color_primary))
                binding.ivIcon.setImageResource(R.drawable.ic_mine_point_to_sign)
            }
        }
    }

}
