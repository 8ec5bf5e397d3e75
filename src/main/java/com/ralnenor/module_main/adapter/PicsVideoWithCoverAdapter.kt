/*
 * Lays out covers first, then one tile per resource URL, then a single add tile while resources
 * are below maxResourceNum. getItemViewType maps each position to a type constant,
 * onCreateViewHolder inflates the cover layout or the shared image layout, and onBindViewHolder
 * fills the tile and wires clicks. Item clicks report the adapter position, while delete taps
 * report the index into resourceUrl. Both lists are read at bind time, so the caller must notify
 * the adapter after changing them.
 */
package com.ralnenor.module_main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemArticleCoverBinding
import com.ralnenor.module_main.databinding.ItemRcvRectangleImgBinding
import me.drarebex.utils.ktx.onDebouncedClick

/**
 * View type constants shared by both cover adapters in this package; the resource and add types
 * inflate the same layout.
 */
const val TYPE_COVER = 0
const val TYPE_RESOURCE = 1
const val TYPE_ADD_RESOURCE = 2

/**
 * 封面+图集或视频适配器
 *
 * 1.视频
 *
 * 2.图集
 */
class PicsVideoWithCoverAdapter(
    private val coverList: ArrayList<String>?,//封面列表
    private val resourceUrl: ArrayList<String>?,//视频或图集地址
    private var mOnItemClickListener: (position: Int) -> Unit,
    private var mOnItemDeleteListener: (position: Int) -> Unit,
    private val maxResourceNum: Int = 1,//最大资源数量
    private val maxCoverNum: Int = 1,//最大封面数量
    private val isVideo: Boolean = false//是否是视频，是=封面是16:9
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder = when (viewType) {
            TYPE_COVER -> {
                val inflater: View =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_article_cover, parent, false)
                val rootView = inflater as ConstraintLayout
                val params = inflater.layoutParams as RecyclerView.LayoutParams
                // Cover tiles are 145dp wide for video and 109dp otherwise.
                params.width = (if (isVideo) 145 else 109).dp
                inflater.layoutParams = params
                if (isVideo) {
                    //修改宽高比例
                    val cloneConstraint = ConstraintSet()
                    // Cloning copies the root's current constraints so that applying the set back
                    // changes only the ivCover ratio; "h,16:9" derives height from width.
                    cloneConstraint.clone(rootView)
                    cloneConstraint.setDimensionRatio(R.id.ivCover, "h,16:9")
                    cloneConstraint.applyTo(rootView)
                    //设置背景为16:9
                    rootView.findViewById<ImageView>(R.id.ivCover)
                        .setBackgroundResource(R.drawable.bg_article_cover_16_9)
                }
                CommonVH<ItemArticleCoverBinding>(inflater)
            }

            else -> {//大图展示
                val inflater: View =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_rcv_rectangle_img, parent, false)
                CommonVH<ItemRcvRectangleImgBinding>(inflater)
            }

        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_COVER -> {
                val binding =
                    (holder as CommonVH<*>).binding as ItemArticleCoverBinding?
                        ?: return
                // Cover position p reads coverList[p], so a non-empty coverList needs at least
                // maxCoverNum entries; an empty entry keeps the layout's default image.
                if (!coverList.isNullOrEmpty() && coverList[position].isNotEmpty()) {
                    binding.ivCover.load(coverList[position])
                }
            }

            TYPE_RESOURCE -> {
                val binding =
                    (holder as CommonVH<*>).binding as ItemRcvRectangleImgBinding?
                        ?: return
                // Resources start after the cover block: with maxCoverNum 1, position 3 maps to
                // resourceUrl index 2.
                val index = position - maxCoverNum
                // Holders are reused between resource and add tiles, so each branch sets delete,
                // text and badge visibility itself.
                binding.btnDelete.visible()
                binding.tv.gone()
                var url: String? = resourceUrl?.get(index)
                // For video, the tile shows the first cover instead of the resource URL.
                if (isVideo) {
                    if (!coverList.isNullOrEmpty()) url = coverList[0]
                    binding.icVideo.visible()
                } else {
                    binding.icVideo.gone()
                }
                Glide.with(binding.img.context)
                    .load(url)
                    .apply(
                        RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                    )
                    .into(binding.img)
                // The delete callback gets the resourceUrl index, not the adapter position.
                binding.btnDelete.onDebouncedClick {
                    mOnItemDeleteListener.invoke(index)
                }
            }

            TYPE_ADD_RESOURCE -> {
                val binding =
                    (holder as CommonVH<*>).binding as ItemRcvRectangleImgBinding?
                        ?: return
                binding.img.setImageResource(R.drawable.dd_image_add_icon)
                binding.btnDelete.gone()
                binding.icVideo.gone()
                binding.tv.gone()
            }
        }
        holder.itemView.onDebouncedClick {
            mOnItemClickListener.invoke(position)
        }
    }

    /**
     * With maxCoverNum 1, maxResourceNum 9 and three URLs the count is 4, below 10, so five items
     * show with the add tile last; at nine URLs the count is 10 and no add tile appears.
     */
    override fun getItemCount() =
        (maxCoverNum + (resourceUrl?.size ?: 0)).let { count ->
            if (count < (maxCoverNum + maxResourceNum)) {
                count + 1
            } else {
                count
            }
        }

    override fun getItemViewType(position: Int): Int {
        if (position < maxCoverNum) return TYPE_COVER//0
        // The first position after the last resource is where getItemCount places the add tile.
        val index = maxCoverNum + (resourceUrl?.size ?: 0)
        return if (position == index) TYPE_ADD_RESOURCE else TYPE_RESOURCE
    }

}
