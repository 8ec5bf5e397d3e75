/*
 * Lists @-messages as rows with the sender nickname, a date-and-reply-count line, a title whose
 * classify prefix is styled, and a colored status label. Row taps are forwarded by position to
 * onItemClick. The callback can be set by assigning onItemClick or by calling setOnItemClick. Both
 * write the same property, and taps do nothing until one is used.
 */
package com.ralnenor.module_main.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.toStyleSpan
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemListAtMessageBinding
import com.ralnenor.module_main.model.AtMessageDetailModel
import me.drarebex.utils.ktx.onDebouncedClick

class AtMessageListAdapter(
    private val list: List<AtMessageDetailModel>
) :RecyclerView.Adapter<CommonVH<ItemListAtMessageBinding>>() {
    fun setOnItemClick(value: (position:Int)->Unit) { onItemClick = value }
    /**
     * The JVM setter is renamed so it does not clash with the explicit setOnItemClick function of
     * the same signature.
     */
    @set:JvmName("assignOnItemClick")
    var onItemClick:(position:Int)->Unit = {}
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommonVH<ItemListAtMessageBinding> {
        return CommonVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_list_at_message, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: CommonVH<ItemListAtMessageBinding>,
        position: Int
    ) {
        val binding = holder.binding?:return
        val detailModel = list[position]
        binding.tvName.text = detailModel.nickname
        // The reply count is appended only when replyNum is positive. With replyNum 5 the line is
        // the date, a space, then 5 and the label; with 0 only the date remains.
        binding.tvBaseInfo.text = buildList {
            add(detailModel.dateFormat)
            if(detailModel.replyNum > 0){
                add("${detailModel.replyNum}评论")
            }
        }.joinToString(" ")
        // The prefix is the classify name followed by a full-width bar, or empty when there is no
        // name.
        val prefix = if(detailModel.classifyName.isNullOrEmpty()){
            ""
        }else{
            "${detailModel.classifyName}｜"
        }
        // The span range passed starts at 0 and ends at prefix.length, so it covers the prefix.
        // With no classify name it is 0..0.
        binding.tvTitle.text = (prefix+detailModel.title).toStyleSpan(range = IntRange(0,
            prefix.length
        ))
        // Statuses 0 to 3 each show a label in a fixed color, with 2 and 3 sharing one color
        // value. Any other value hides the label, so recycled rows never keep a stale label.
        binding.tvReplyStatus.apply {
            // replyStatus: 0 pending, 1 following, 2 replied, 3 assigned
            when(detailModel.replyStatus){
                0 ->{
                    visible()
                    text = "待回复"
                    setTextColor(Color.parseColor("#F26D63"))
                }
                1 ->{
                    visible()
                    text = "跟进中"
                    setTextColor(Color.parseColor("#F2B749"))
                }
                2 ->{
                    visible()
                    text = "已回复"
                    setTextColor(Color.parseColor("#16C227"))
                }
                3 ->{
                    visible()
                    text = "已交办"
                    setTextColor(Color.parseColor("#16C227"))
                }
                else ->{
                    gone()
                }
            }
        }
        // The whole row is the tap target and passes the position captured at bind time.
        binding.root.onDebouncedClick {
            onItemClick(position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
