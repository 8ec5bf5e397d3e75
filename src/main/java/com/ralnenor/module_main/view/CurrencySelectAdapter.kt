/*
 * A RecyclerView adapter for a grid of image and video attachments with an optional leading add
 * tile. When isShowAdd is on and data holds fewer than maxShowCount items, position 0 is the add
 * tile and data[i] sits at position i+1. The bind, delete and click code all apply that same
 * one-slot offset. Every configuration setter triggers a full notifyDataSetChanged. Add-tile taps
 * go to onClickAddImgItemListener, and media taps open a video preview or PicPreviewActivity.
 */
package com.ralnenor.module_main.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.ralnenor.lib_base.model.GlideSelectorEngine
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.PicPreviewActivity
import com.ralnenor.module_main.activity.previewMediaActivity
import com.ralnenor.module_main.databinding.ItemGridImageBinding
import com.ralnenor.module_main.model.LeaderMsgMediaModel
import com.ralnenor.module_main.model.LeaderMsgMediaType
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.DateUtils
import androidx.recyclerview.widget.RecyclerView

class CurrencySelectAdapter(val context: Context) : RecyclerView.Adapter<VH>() {
    var data: MutableList<LeaderMsgMediaModel> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var isEdit: Boolean = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var isShowAdd: Boolean = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var maxShowCount: Int = 5
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var addIconResource: Int = R.drawable.dd_image_add_icon
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onClickAddImgItemListener: OnClickAddImgItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(context).inflate(R.layout.item_grid_image, null)
        return VH(view)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: VH, position: Int) {
        val binding = holder.binding ?: return
        // The delete badge shows only in edit mode and never on the add tile: with isShowAdd on, 2
        // items and a max of 5, it is hidden at position 0 and shown at positions 1 and 2.
        binding.ivClear.visibility = if (isEdit && !(isShowAdd && position == 0 && data.size != maxShowCount)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // 初始化视频图标
        binding.tvDuration.visibility = View.GONE
        // Both video markers are reset on every bind because holders are recycled, and
        // initVideoStatus turns them back on only for video items.
        binding.ivPlay.visibility = View.GONE
        // The add tile is absent once the list is full or isShowAdd is off, so the position is the
        // data index directly.
        if (data.size == maxShowCount || !isShowAdd) {// 显示普通图片
            initItem(position, binding)
            initVideoStatus(position, binding)
        } else {
            // 选择图
            if (position == 0) {
                binding.ivItem.setImageResource(addIconResource)
            } else {
                // With the add tile in front, position 3 shows data[2].
                val index = position - 1
                initItem(index, binding)
                initVideoStatus(index, binding)
            }
        }
        binding.ivClear.setOnClickListener { _ ->
            if (isShowAdd && maxShowCount != data.size) {
                // With the add tile in front, the item one slot back is removed: tapping delete at
                // position 2 removes data[1].
                data.removeAt(position - 1)
            } else {
                data.removeAt(position)
            }
            notifyDataSetChanged()
        }
        binding.ivItem.setOnClickListener { _ ->
            if (data.size < maxShowCount && position == 0 && isShowAdd) {// 选择图
                // 添加
                onClickAddImgItemListener?.onClickAddIcon()
            } else if (data.size != maxShowCount && isShowAdd) {// 选择，去掉第一个预览
                // The add-tile offset is removed before previewing, so tapping position 2 previews
                // data[1].
                goBigPicPreview(position - 1, data)
            } else {
                goBigPicPreview(position, data)
            }
        }
    }

    private fun initItem(position: Int, binding: ItemGridImageBinding) {
        // A video with a non-empty coverUrl shows its cover, and anything else loads path
        // directly.
        if (data[position].type == LeaderMsgMediaType.VIDEO.type && !TextUtils.isEmpty(data[position].coverUrl)) {
            Glide.with(context).load(data[position].coverUrl)
                .placeholder(R.drawable.loading).into(binding.ivItem)
        } else {
            Glide.with(context).load(data[position].path)
                .placeholder(R.drawable.loading).into(binding.ivItem)
        }
    }

    private fun initVideoStatus(position: Int, binding: ItemGridImageBinding) {
        if (data[position].type == LeaderMsgMediaType.VIDEO.type) {
            binding.tvDuration.visibility = View.VISIBLE
            binding.ivPlay.visibility = View.VISIBLE
            binding.tvDuration.text = DateUtils.formatDurationTime(data[position].duration ?: 0L)
            // The duration text is hidden when the duration is null or not positive, while the
            // play icon stays visible.
            binding.tvDuration.visibility = if ((data[position].duration ?: 0L) <= 0L) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * With isShowAdd and a max of 5, an empty list gives 1 cell (just the add tile), 3 items give
     * 4 cells and 5 items give 5 cells; without it, the count equals data.size.
     */
    override fun getItemCount(): Int {
        if (isShowAdd) {
            return if (data.isNotEmpty()) {
                if (data.size == maxShowCount) data.size else data.size + 1
            } else 1
        }
        return if (data.isNotEmpty()) data.size else 0
    }

    private fun goBigPicPreview(position: Int, mediaList: List<LeaderMsgMediaModel>) {
        if (mediaList.isEmpty()) return
        // A video opens the single-media preview with its path and cover and skips the image
        // gallery.
        if (mediaList[position].type == LeaderMsgMediaType.VIDEO.type) {
            context.previewMediaActivity(mediaList[position].path, mediaList[position].coverUrl)
            return
        }
        // Only images go into the gallery, so index is lowered once for each video before the
        // tapped item. For [video, image, video, image], tapping position 3 gives index 1 in a
        // two-image list.
        val selectList: MutableList<LocalMedia> = arrayListOf()
        var index = position
        mediaList.forEachIndexed { tempIndex, model ->
            if (model.type == LeaderMsgMediaType.VIDEO.type) {
                if (tempIndex < position) {
                    index--
                }
                return@forEachIndexed
            }
            val media = LocalMedia()
            media.path = model.path
            // Paths that contain ".gif" are marked as GIF, and other images keep the default mime
            // type.
            if (model.path.contains(".gif")) {
                media.mimeType = PictureMimeType.ofGIF()
            }
            selectList.add(media)
        }
        if (index < 0) index = 0
        PictureSelector.create(context as Activity)
            .themeStyle(R.style.picture_preview_style)
            .isNotPreviewDownload(true) // 是否可预览下载图片、视频、音频
            .imageEngine(GlideSelectorEngine.createGlideEngine())
        // The image list and start index travel as the extras "previewSelectList" and "position".
        val intent = Intent(context, PicPreviewActivity::class.java)
        intent.putParcelableArrayListExtra("previewSelectList", selectList as ArrayList)
        intent.putExtra("position", index)
        context.startActivity(intent)
    }

}
