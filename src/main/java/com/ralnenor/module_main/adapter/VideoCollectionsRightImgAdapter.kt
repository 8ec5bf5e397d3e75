/*
 * Shows video collections as rows with a cover, a title, a subtitle and a video count, and hands
 * the tapped row's model to the constructor callback. Data comes in two ways. Assigning list
 * replaces every row and redraws them all. addData appends to the current list and notifies only
 * the new range, so existing rows are not rebound.
 */
package com.ralnenor.module_main.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralnenor.lib_base.ext.getTransformText
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemVideoCollectionRightImgBinding
import com.ralnenor.module_main.model.MineVideoCollectionModel
import androidx.recyclerview.widget.RecyclerView
import me.drarebex.utils.ktx.onDebouncedClick

class VideoCollectionsRightImgAdapter(private var onClickListener: (data: MineVideoCollectionModel) -> Unit) :
    RecyclerView.Adapter<CommonVH<ItemVideoCollectionRightImgBinding>>() {

    /**
     * Only assignment triggers a redraw; changing the list's contents in place notifies nothing
     * unless it goes through addData.
     */
    var list: ArrayList<MineVideoCollectionModel> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun addData(d: ArrayList<MineVideoCollectionModel>) {
        // The old size is where the insert starts: with 10 rows and 5 new ones, rows 10 to 14 are
        // announced as inserted.
        val formerSize = list.size
        list.addAll(d)
        notifyItemRangeInserted(formerSize, d.size)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommonVH<ItemVideoCollectionRightImgBinding> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_video_collection_right_img, parent, false)
        return CommonVH(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: CommonVH<ItemVideoCollectionRightImgBinding>,
        position: Int
    ) {
        // When the holder has no binding, nothing is drawn for this row.
        holder.binding?.let { binding ->
            val data = list[position]
            binding.newsPic.load(url = data.cover_url)
            binding.newsTitle.text = data.title
            val subList: ArrayList<String> = arrayListOf()
            subList.add("${data.watch_num.getTransformText()}人次播放")
            subList.add(data.create_time)
            // The play-count text and the creation time are joined by a middle dot, giving
            // "<count>人次播放 · <time>".
            binding.newsSubtitle.text = subList.joinToString(" · ")
            binding.tvCount.text = "共${data.video_num}个视频"
            // The listener is set again on every bind so it captures this row's model rather than
            // one from an earlier use of the holder.
            binding.root.onDebouncedClick {
                onClickListener.invoke(data)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
