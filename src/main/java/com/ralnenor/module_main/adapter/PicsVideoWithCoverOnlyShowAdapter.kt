/*
 * Shows covers followed by one tile per resource URL, with no add tile and no visible delete
 * button. Positions below maxCoverNum are covers, and every later position maps to resourceUrl at
 * position minus maxCoverNum. onCreateViewHolder sizes the cover layout and, for video, reshapes
 * it to 16:9, while onBindViewHolder loads images and attaches click handlers. The lists are read
 * at bind time, so changes need an adapter notification.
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
 * 封面+图集或视频适配器，仅展示
 *
 * 1.视频
 *
 * 2.图集
 */
class PicsVideoWithCoverOnlyShowAdapter(
    private val coverList: ArrayList<String>?,//封面列表
    private val resourceUrl: ArrayList<String>?,//视频或图集地址
    private var mOnItemClickListener: (position: Int) -> Unit,
    private var mOnItemDeleteListener: (position: Int) -> Unit,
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
                // Cover tiles are 145dp wide for video and 109dp otherwise, set on the inflated
                // params before the holder is built.
                params.width = (if (isVideo) 145 else 109).dp
                inflater.layoutParams = params
                if (isVideo) {
                    //修改宽高比例
                    val cloneConstraint = ConstraintSet()
                    // The clone keeps the existing constraints so only the ivCover ratio changes;
                    // "h,16:9" computes height from width.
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
                // Cover position p reads coverList[p], so a non-empty coverList must hold at least
                // maxCoverNum entries.
                if (!coverList.isNullOrEmpty() && coverList[position].isNotEmpty()) {
                    binding.ivCover.load(coverList[position])
                }
            }

            TYPE_RESOURCE -> {
                val binding =
                    (holder as CommonVH<*>).binding as ItemRcvRectangleImgBinding?
                        ?: return
                // With maxCoverNum 1, position 2 shows resourceUrl index 1.
                val index = position - maxCoverNum
                // The delete button stays hidden on every resource tile here.
                binding.btnDelete.gone()
                binding.tv.gone()
                var url: String? = resourceUrl?.get(index)
                if (isVideo) {
                    // Video tiles show the first cover image and a video badge in place of the
                    // resource URL.
                    if (!coverList.isNullOrEmpty()) url = coverList[0]
                    binding.icVideo.visible()
                } else {
                    binding.icVideo.gone()
                }
                // Glide skips the memory cache and caches both source and transformed data on
                // disk.
                Glide.with(binding.img.context)
                    .load(url)
                    .apply(
                        RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                    )
                    .into(binding.img)
                binding.btnDelete.onDebouncedClick {
                    mOnItemDeleteListener.invoke(index)
                }
            }
        }
        // The captured value is the adapter position at bind time, covers included.
        holder.itemView.onDebouncedClick {
            mOnItemClickListener.invoke(position)
        }
    }

    /**
     * There is no cap or add slot: maxCoverNum 1 with four URLs gives five tiles.
     */
    override fun getItemCount() =
        maxCoverNum + (resourceUrl?.size ?: 0)

    override fun getItemViewType(position: Int): Int {
        if (position < maxCoverNum) return TYPE_COVER
        return TYPE_RESOURCE
    }

}
