/*
 * Binds a carbon-copy step of an approval stream. A nested five-column grid shows each copied user
 * with an avatar or a short name fallback, plus a read marker. Header texts give the number of
 * users copied and the number who have read it. The nested adapter and the spacing decoration are
 * replaced on each bind because the holder may be recycled.
 */
package com.ralnenor.module_main.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.view.GridSpacingItemDecoration
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.OADisplayStyleType
import com.ralnenor.module_main.model.OAStreamModel

class OAApproveCarbonCopyProvider : BaseItemProvider<OAStreamModel>() {

    override val itemViewType: Int
        get() = OADisplayStyleType.APPROVE_COPY.value
    override val layoutId: Int
        get() = R.layout.item_oa_approve_carbon_copy

    override fun convert(helper: BaseViewHolder, item: OAStreamModel) {
        val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
        // A null carbonCopy gives an empty list, so the grid is empty and both counts show 0.
        val list = item.carbonCopy?.toMutableList() ?: mutableListOf()
        recyclerView.layoutManager = GridLayoutManager(context, 5, RecyclerView.VERTICAL, false)
        recyclerView.adapter = getAdapter<OAStreamModel>(R.layout.item_oa_carbon_copy_item, { holder, copyUser ->
            val imageView = holder.getView<ImageView>(R.id.ivAvatar)
            // The text avatar is hidden whenever an avatar URL exists. Without a URL it is shown
            // over a plain circle.
            holder.setGone(R.id.tvAvatar, !copyUser.avatar.isNullOrEmpty())
            if (copyUser.avatar.isNullOrEmpty()) {
                // Names longer than two characters keep only their last two, so "ABCD" shows "CD".
                // Shorter names are shown whole.
                holder.setText(R.id.tvAvatar,
                        if ((copyUser.username?.length ?: 0) > 2) copyUser.username?.substring(
                                (copyUser.username?.length ?: 0) - 2
                        ) else copyUser.username)
                imageView.load(R.drawable.circle_e9f8ff)
            } else {
                imageView.load(copyUser.avatar, R.drawable.default_avatar)
            }
            holder.setText(R.id.tvName, copyUser.username)
            holder.setGone(R.id.ivRead, !copyUser.read)
        }, list)
        // Removes the decoration added on an earlier bind. Without this step the spacing would
        // stack each time the holder is reused.
        if(recyclerView.itemDecorationCount>0) {
            recyclerView.removeItemDecorationAt(0)
        }
        recyclerView.addItemDecoration(
                GridSpacingItemDecoration(5, 16.getDp(), 4.getDp(), false)
        )
        helper.setText(R.id.tvCopyNum, "已抄送" + list.size + "人")
        // Counts the entries marked read. For example, 3 read out of 5 gives "3人已读" beside
        // "已抄送5人".
        var read = 0
        for (stream in list) {
            if (stream.read) {
                read += 1
            }
        }
        helper.setText(R.id.tvReadNum, "$read" + "人已读")
        helper.setText(R.id.tvTime, item.auditTime)
    }


}
