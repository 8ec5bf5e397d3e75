/*
 * Lists link strings with a tap handler on the text and a clear handler on a trailing icon. One
 * flag controls the icon for all rows. Screens set the callbacks and the flag either as properties
 * or through the With-named functions. Changing the flag rebinds every row, and clicks report the
 * row position, plus the text for content taps, back to the caller.
 */
package com.ralnenor.module_main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemMediaLinkBinding
import me.drarebex.utils.ktx.gone
import me.drarebex.utils.ktx.onDebouncedClick

class MediaLinkAdapter(private val list: ArrayList<String>) :
    RecyclerView.Adapter<CommonVH<ItemMediaLinkBinding>>() {
    /**
     * Changing this calls notifyDataSetChanged, so every bound row picks up the new icon state
     * without the caller refreshing.
     */
    var isShowClearIcon: Boolean = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Both handlers default to no-ops, so a tap before a handler is set does nothing.
     */
    var onItemClick: ((Int, String) -> Unit) = { _, _ -> }
    var onItemClearClick: ((Int) -> Unit) = { }

    // Call forms the screens use.
    @JvmName("showClearIconWith") fun setShowClearIcon(show: Boolean) { isShowClearIcon = show }
    /**
     * The var's generated setter already has the JVM name setOnItemClick with the same parameter
     * type, so JvmName gives these functions distinct names for Java callers.
     */
    @JvmName("onItemClickWith") fun setOnItemClick(block: (Int, String) -> Unit) { onItemClick = block }
    @JvmName("onItemClearClickWith") fun setOnItemClearClick(block: (Int) -> Unit) { onItemClearClick = block }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommonVH<ItemMediaLinkBinding> {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_media_link,
            parent,
            false
        )
        return CommonVH(view)
    }

    override fun onBindViewHolder(holder: CommonVH<ItemMediaLinkBinding>, position: Int) {
        val binding = holder.binding ?: return
        binding.tvContent.text = list[position]
        // Each handler gets the position captured when this row was bound, and the content handler
        // also gets that row's string.
        binding.tvContent.onDebouncedClick { onItemClick.invoke(position, list[position]) }
        binding.ivClear.onDebouncedClick { onItemClearClick.invoke(position) }
        // Both branches set visibility because a recycled holder may still carry the other state.
        if (isShowClearIcon) binding.ivClear.visibility = View.VISIBLE else binding.ivClear.gone()
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
