/*
 * Shows a fixed list of reply models as rows holding the message title and the reply text, and
 * reports taps by adapter position through onItemClick.
 */
package com.ralnenor.module_main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemListAtMessageReplyBinding
import com.ralnenor.module_main.model.AtMessageReplyModel
import me.drarebex.utils.ktx.onDebouncedClick

class AtMessageReplyAdapter(private val list: List<AtMessageReplyModel>) : RecyclerView.Adapter<CommonVH<ItemListAtMessageReplyBinding>>() {
    /**
     * Kotlin callers can pass a lambda here; the property setter is renamed for the JVM so it does
     * not clash with this method's signature.
     */
    fun setOnItemClick(value: (Int) -> Unit) { onItemClick = value }
    @set:JvmName("assignOnItemClick")
    var onItemClick: (Int) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonVH<ItemListAtMessageReplyBinding> {
        return CommonVH(LayoutInflater.from(parent.context).inflate(R.layout.item_list_at_message_reply, parent, false))
    }

    override fun onBindViewHolder(holder: CommonVH<ItemListAtMessageReplyBinding>, position: Int) {
        // A row whose view has no binding is left as it is.
        val binding = holder.binding ?: return
        binding.tvMessage.text = list[position].leaveMessageTitle ?: ""
        binding.tvReply.text = list[position].context ?: ""
        binding.root.onDebouncedClick {
            onItemClick(position)
        }
    }

    override fun getItemCount(): Int = list.size
}
