/*
 * Renders a ranked hot-content list in which each row shows its rank, title, nickname, optional
 * heat and first cover image, and a tap reports the row's position to the caller. The rank comes
 * only from the adapter position. Positions 0 to 2 map to badge images and later positions to a
 * number. The list is supplied through the constructor and has no update methods here, so the
 * owner must notify the adapter when it changes.
 */
package com.ralnenor.module_main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.getTransformText
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemVideoHotBinding
import com.ralnenor.module_main.model.HomeNewsBean

class VideoHotAdapter(
    private val list: ArrayList<HomeNewsBean>,
    private val onItemClick: (position: Int) -> Unit
) :
    RecyclerView.Adapter<CommonVH<ItemVideoHotBinding>>() {

    // Badge images for the first three ranks
    private val indexRes = arrayOf(
        R.drawable.ic_video_hot_index_1,
        R.drawable.ic_video_hot_index_2,
        R.drawable.ic_video_hot_index_3
    )

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommonVH<ItemVideoHotBinding> {
        return CommonVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_video_hot, parent, false)
        )
    }

    override fun onBindViewHolder(holder: CommonVH<ItemVideoHotBinding>, position: Int) {
        holder.binding?.let { b ->
            if (position in 0..2) {
                b.ivIndex.visible()
                b.tvIndex.gone()
                b.ivIndex.setImageResource(indexRes[position])
            } else {
                b.ivIndex.gone()
                b.tvIndex.visible()
                b.tvIndex.text = "${position + 1}"
            }

            val data = list[position]
            b.tvTitle.text = data.n_title ?: ""
            b.tvNickName.text = "${data.u_nickname}"
            if (data.hot ?: 0 > 0) {
                b.tvWatchNum.text = " · 热度 ${data.hot?.getTransformText()}"
            } else {
                // Clearing the text keeps a recycled holder from showing the previous row's heat.
                b.tvWatchNum.text = ""
            }
            // The first cover URL is taken with tryGet(0), and the loading drawable is passed for
            // both remaining image arguments.
            b.ivCover.load(data.n_cover_url.tryGet(0), R.drawable.loading, R.drawable.loading)
            b.root.setOnClickListener {
                // This reports the position captured when the row was bound, not one read at click
                // time.
                onItemClick.invoke(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
