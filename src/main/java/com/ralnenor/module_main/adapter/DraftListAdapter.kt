/*
 * Binds a list of draft news items to a RecyclerView, choosing one of four row layouts per item
 * from its news type and filling in the title, the time subtitle and the cover images.
 * getItemViewType maps each item's app_news_type to a view type, and onCreateViewHolder inflates
 * the layout for that type. onBindViewHolder then casts the holder to the binding for that same
 * view type. Taps on a row and on its delete icon report the bound position through the two
 * optional callbacks, and the adapter never changes data itself.
 */
package com.ralnenor.module_main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemDraftBigPicBinding
import com.ralnenor.module_main.databinding.ItemDraftNoPicBinding
import com.ralnenor.module_main.databinding.ItemDraftRightPicBinding
import com.ralnenor.module_main.databinding.ItemDraftThreePicBinding
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.N_TYPE_VIDEO

import me.drarebex.utils.ktx.onDebouncedClick

/**
 * Both callbacks receive indexes into data; either may be null, in which case the tap does
 * nothing.
 */
class DraftListAdapter(
    private val data: List<HomeNewsBean>,
    private val onItemClick: ((Int) -> Unit)? = null,
    private val onItemDelete: ((Int) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Any view type outside the four HomeNewsType values, including the -1 returned for a missing
     * type, falls through to the empty layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == HomeNewsType.NoImage.value) {
            val inflate = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_draft_no_pic, parent, false)
            return CommonVH<ItemDraftNoPicBinding>(inflate)
        } else if (viewType == HomeNewsType.OneImage.value) {
            val inflate = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_draft_right_pic, parent, false)
            return CommonVH<ItemDraftRightPicBinding>(inflate)
        } else if (viewType == HomeNewsType.ThreeImage.value) {
            val inflate = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_draft_three_pic, parent, false)
            return CommonVH<ItemDraftThreePicBinding>(inflate)
        } else if (viewType == HomeNewsType.BigImage.value) {
            val inflate = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_draft_big_pic, parent, false)
            return CommonVH<ItemDraftBigPicBinding>(inflate)
        }
        val inflate = LayoutInflater.from(parent.context)
            .inflate(com.ralnenor.module_main.R.layout.item_empty_layout, parent, false)
        return CommonVH<ViewDataBinding>(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position is captured at bind time, so the callbacks get the index the row was bound
        // with; the listener is attached to every row, empty-layout rows included.
        holder.itemView.onDebouncedClick {
            onItemClick?.invoke(position)
        }
        val newsItem = data[position]
        // The casts below depend on onCreateViewHolder having built the holder for the same view
        // type; a view type outside these branches gets no content.
        when (getItemViewType(position)) {
            HomeNewsType.NoImage.value -> {
                val binding = (holder as CommonVH<ItemDraftNoPicBinding>).binding
                    ?: return
                binding.apply {
                    // A null or empty n_title shows the placeholder text instead.
                    newsTitle.text = if (newsItem.n_title.isNullOrEmpty()) "[无标题]" else newsItem.n_title
                    newsSubtitle.text = newsItem.getSubTitle()
                    ivDelete.onDebouncedClick {
                        onItemDelete?.invoke(position)
                    }
                }
            }

            HomeNewsType.OneImage.value -> {
                val binding = (holder as CommonVH<ItemDraftRightPicBinding>).binding
                    ?: return
                binding.apply {
                    newsTitle.text = if (newsItem.n_title.isNullOrEmpty()) "[无标题]" else newsItem.n_title
                    newsSubtitle.text = newsItem.getSubTitle()
                    // A null or empty cover list loads an empty string, with the loading drawable
                    // passed as the placeholder.
                    newsPic.load(
                        newsItem.n_cover_url?.getOrNull(0) ?: "",
                        R.drawable.loading
                    )
                    ivDelete.onDebouncedClick {
                        onItemDelete?.invoke(position)
                    }
                }
            }

            HomeNewsType.ThreeImage.value -> {
                val binding = (holder as CommonVH<ItemDraftThreePicBinding>).binding
                    ?: return
                binding.apply {
                    newsTitle.text = if (newsItem.n_title.isNullOrEmpty()) "[无标题]" else newsItem.n_title
                    newsSubtitle.text = newsItem.getSubTitle()
                    threeImageLoad(
                        newsItem.n_cover_url?.take(3),
                        ivPic1,
                        ivPic2,
                        ivPic3
                    )
                    ivDelete.onDebouncedClick {
                        onItemDelete?.invoke(position)
                    }
                }
            }

            HomeNewsType.BigImage.value -> {
                // Unlike the other branches, a null binding here skips the block through the safe
                // call instead of returning.
                val binding = (holder as CommonVH<ItemDraftBigPicBinding>).binding
                binding?.apply {
                    var isImage = false
                    // Videos are fitted inside the frame with the play icon shown. Everything else
                    // is center-cropped with the icon hidden, and isImage carries that choice into
                    // load's centerCrop flag.
                    if (newsItem.n_type == N_TYPE_VIDEO) {
                        // 视频
                        newsPic.scaleType = ImageView.ScaleType.FIT_CENTER
                        newsPlay.visible()
                    } else {
                        newsPic.scaleType = ImageView.ScaleType.CENTER_CROP
                        newsPlay.gone()
                        isImage = true
                    }
                    newsTitle.text = if (newsItem.n_title.isNullOrEmpty()) "[无标题]" else newsItem.n_title
                    newsSubtitle.text = newsItem.getSubTitle()
                    newsPic.load(
                        newsItem.n_cover_url?.getOrNull(0) ?: "",
                        R.drawable.ic_loading_big_16_9,
                        centerCrop = isImage
                    )
                    ivDelete.onDebouncedClick {
                        onItemDelete?.invoke(position)
                    }
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Items with a null app_news_type map to -1, which selects the empty layout.
        return data[position].app_news_type?.value ?: -1
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Only display_time contributes, so the result is either that time alone, such as "10:30",
     * because joining a single element adds no separator, or an empty string.
     */
    private fun HomeNewsBean.getSubTitle(): String {
        val result = arrayListOf<String>()
        val displayTime = this.display_time
        if (!displayTime.isNullOrEmpty()) {
            result.add(displayTime)
        }
        return result.joinToString(" · ")
    }
}
