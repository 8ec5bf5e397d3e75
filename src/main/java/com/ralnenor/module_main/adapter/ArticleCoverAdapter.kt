package com.ralnenor.module_main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemArticleCoverBinding
import me.drarebex.utils.ktx.onDebouncedClick

/**
 * 编辑文章选择封面
 */
class ArticleCoverAdapter(private val data: ArrayList<String>, private val onItemClick: (pos: Int) -> Unit) :
    RecyclerView.Adapter<CommonVH<ItemArticleCoverBinding>>() {

    /**
     * The number of rows comes only from this value, not from the size of data. It can be larger
     * than data, and the extra rows show no image.
     */
    var coverNum = 0
    /**
     * The JvmName keeps this method from clashing with the setter the JVM already generates for
     * coverNum. Changing the count alone does not refresh the list, so the caller must notify the
     * adapter.
     */
    @JvmName("coverNumTo") fun setCoverNum(num: Int) { coverNum = num }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonVH<ItemArticleCoverBinding> {
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.item_article_cover, parent, false)
        return CommonVH(inflate)
    }

    override fun onBindViewHolder(holder: CommonVH<ItemArticleCoverBinding>, position: Int) {
        holder.binding?.apply {
            // The bounds check keeps rows past the end of data from reading data directly.
            if (position in 0 until data.size) {
                // Covers are drawn with 8 dp rounded corners, converted to pixels.
                ivCover.load(data[position], roundedCorners = 8.getDp())

            }
            // A position beyond data is treated as an empty cover string here.
            tvOneCover.isVisible = data.getOrNull(position)?.isNotEmpty() == true
            // Every row is clickable and reports its position, including empty rows past the end
            // of data.
            root.onDebouncedClick {
                onItemClick(position)
            }
        }
    }


    override fun getItemCount(): Int {
        return coverNum
    }
}
