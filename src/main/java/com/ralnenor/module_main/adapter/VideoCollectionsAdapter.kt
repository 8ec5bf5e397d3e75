/*
 * Shows a numbered list of video collection entries in a RecyclerView. Each row has an index, a
 * subtitle with play count and time, a cover and a title. setData replaces the whole backing list
 * and refreshes everything, while addData appends and notifies only the inserted range. Row clicks
 * are debounced and passed to onClickItem with that row's item.
 */
package com.ralnenor.module_main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.getTransformText
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemVideoCollectionsBinding
import com.ralnenor.module_main.model.HomeNewsBean
import me.drarebex.utils.ktx.onDebouncedClick

class VideoCollectionsAdapter(private var onClickItem: (HomeNewsBean) -> Unit) :
    RecyclerView.Adapter<CommonVH<ItemVideoCollectionsBinding>>() {
    private var list: ArrayList<HomeNewsBean> = arrayListOf()
    fun setData(d: ArrayList<HomeNewsBean>) {
        list.clear()
        list.addAll(d)
        notifyDataSetChanged()
    }

    fun addData(d: ArrayList<HomeNewsBean>) {
        // The old size is the first inserted position: with 10 items, adding 5 notifies positions
        // 10 to 14.
        val index = list.size
        list.addAll(d)
        notifyItemRangeInserted(index, d.size)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommonVH<ItemVideoCollectionsBinding> {
        return CommonVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_video_collections, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: CommonVH<ItemVideoCollectionsBinding>,
        position: Int
    ) {
        // Rows whose binding could not be created are left unbound.
        val binding = holder.binding ?: return
        val item = list[position]
        // Displayed numbers are 1-based, so position 0 shows 1.
        binding.tvIndex.text = (position + 1).toString()
        // Joins the formatted play count and the display time with " · ", using an empty string
        // when the time is null.
        binding.newsSubtitle.text =
            arrayListOf(
                "${item.watch_num?.getTransformText()}人次播放",
                item.display_time ?: ""
            ).joinToString(
                separator = " · "
            )
        binding.ivCover.load(item.n_cover_url.tryGet(0))
        binding.newsTitle.text = item.n_title
        // The listener is registered again on every bind, so a recycled row reports its current
        // item and not the one it showed before.
        binding.root.onDebouncedClick { onClickItem(item) }
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
