/*
 * Lists the user's bank cards, followed by one trailing add-card row. getItemCount reports one row
 * more than the list, and getItemViewType gives the position equal to list.size the add type.
 * onCreateViewHolder and onBindViewHolder both pick the layout and cast from that same type.
 * Long-pressing a card reports its position to onLongClick, and tapping the last row calls
 * onAddClick with debounce.
 */
package com.ralnenor.module_main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemAddBankCardBinding
import com.ralnenor.module_main.databinding.ItemBankCardBinding
import com.ralnenor.module_main.model.MyBankInfoModel

import me.drarebex.utils.ktx.onDebouncedClick

/**
 * These view type ids only need to differ from each other.
 */
private const val TYPE_BANK_CARD = 0
private const val TYPE_ADD_BANK_CARD = 1

class MyBankCardAdapter(
    private val list: List<MyBankInfoModel>,
    private val onLongClick: (position: Int) -> Unit,
    private val onAddClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // For example, with 2 cards, positions 0 and 1 are cards and position 2 is the add row,
        // and an empty list yields only the add row.
        return if (position == list.size) {
            TYPE_ADD_BANK_CARD
        } else {
            TYPE_BANK_CARD
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_ADD_BANK_CARD) {
            CommonVH<ItemAddBankCardBinding>(LayoutInflater.from(parent.context).inflate(R.layout.item_add_bank_card, parent, false))
        } else {
            CommonVH<ItemBankCardBinding>(LayoutInflater.from(parent.context).inflate(R.layout.item_bank_card, parent, false))
        }
    }

    override fun getItemCount(): Int {
        return list.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_BANK_CARD -> {
                // This cast depends on onCreateViewHolder having built this holder for the same
                // view type.
                val binding = (holder as CommonVH<ItemBankCardBinding>).binding?: return

                val model = list[position]
                binding.ivLogo.load(model.bankInfo?.logo_circle , R.drawable.default_avatar)
                binding.tvName.text = model.bank_name ?: ""
                binding.tvCard.text = model.bankcard_num ?: ""
                binding.root.setOnLongClickListener {
                    onLongClick.invoke(position)
                    // Returning true consumes the long press, so no click follows it.
                    return@setOnLongClickListener true
                }
            }
            TYPE_ADD_BANK_CARD -> {
                val binding = (holder as CommonVH<ItemAddBankCardBinding>).binding?: return
                binding.root.onDebouncedClick {
                    onAddClick()
                }
            }
        }
    }


}

