/*
 * Fills each reply row from the AtMessageReplyModel wrapped in each DDExpandableStatusFix entry.
 * onBindViewHolder uses replyStatus and isManager to pick the name labels, the avatar and whether
 * the text shows. It turns the reply's annex list into LeaderMsgMediaModel items and passes them
 * to initColumnCount, which rebuilds the row's nested media grid on every bind. The manager edit
 * area sends its view id and the row position back through onChildClickListener. Recycled rows are
 * reset by setting each touched view on every bind.
 */
package com.ralnenor.module_main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.view.GridSpacingItemDecoration
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemAtMessageDetailReplyBinding
import com.ralnenor.module_main.manager.userInfo
import com.ralnenor.module_main.model.AtMessageReplyModel
import com.ralnenor.module_main.model.LeaderMsgMediaModel
import com.ralnenor.module_main.model.LeaderMsgMediaType
import com.ralnenor.module_main.model.contentAnnexVideoType
import com.ralnenor.module_main.view.CurrencySelectAdapter
import com.ralnenor.module_main.widget.DDExpandableStatusFix
import me.drarebex.utils.ktx.onDebouncedClick

/**
 * isManager decides whether hidden assign remarks still show and whether the edit area can appear
 * at all.
 */
class AtDetailReplyAdapter(
    private val isManager: Boolean,
    private val context: Context,
    private val list: List<DDExpandableStatusFix<AtMessageReplyModel>>,
    private val onChildClickListener:(viewId:Int,position: Int,)->Unit
):RecyclerView.Adapter<CommonVH<ItemAtMessageDetailReplyBinding>>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommonVH<ItemAtMessageDetailReplyBinding> {
        return CommonVH(
            LayoutInflater.from(context)
                .inflate(R.layout.item_at_message_detail_reply, parent, false)
        )
    }

    override fun onBindViewHolder(holder: CommonVH<ItemAtMessageDetailReplyBinding>, position: Int) {
        val replyData = list[position]
        // A holder without a binding is left as it is and shows whatever it was last bound with.
        val binding = holder.binding ?: return
        val reply = replyData.reply
        // Cleared first because a recycled row may still show the hidden-remark notice from an
        // earlier status-3 reply.
        binding.tvGiveNotShowDesc.text = ""
        binding.tvContent.text = reply.context
        binding.tvTime.text  = reply.replyTime
        var isShowReply = true
        // replyStatus 3: assigned to another user
        if(reply.replyStatus == 3){
            binding.tvName.text = reply.assignUserNickname
            binding.tvName2.text = "已交办"
            binding.tvName3.visibility = View.VISIBLE
            binding.tvName3.text = reply.assignToUserNickname
            // The remark text shows when the reply allows it or the viewer is a manager. For
            // example, showAssignRemark=false and isManager=false hides it.
            isShowReply = reply.showAssignRemark || isManager
            // The notice shows only to managers, only when the remark is hidden from others, and
            // only when there is remark text to hide.
            if(!reply.showAssignRemark && isManager && !reply.context.isNullOrEmpty()){
                binding.tvGiveNotShowDesc.text = "该交办备注不对外展示"
            }
        }else {
            binding.tvName.text = reply.replyNickname
            binding.tvName2.text = "回复"
            binding.tvName3.visibility = View.GONE
        }
        // Only the text is cleared here; the media grid below is still filled for hidden remarks.
        if (!isShowReply){
            binding.tvContent.text = ""
        }
        val rvImages = binding.rvImages
        //媒体列表
        val medias = mutableListOf<LeaderMsgMediaModel>().apply {
            reply.contentAnnexList?.forEach {
                if (it.type == contentAnnexVideoType) {
                    add(LeaderMsgMediaModel(it.url?:"", LeaderMsgMediaType.VIDEO.type,it.coverImg?:"", 0L))
                } else {
                    add(LeaderMsgMediaModel(it.url?:"", LeaderMsgMediaType.IMAGE.type, "", 0L))
                }
            }
        }
        val moreMediaThanFlag = medias.size
        // The content area is hidden when there is neither text nor media. Otherwise it shows,
        // unless the text is hidden and there is no media. For example, a hidden remark with two
        // images still shows the area with the images.
        if(reply.context.isNullOrEmpty() && medias.isNullOrEmpty()){
            binding.llContent.visibility = View.GONE
        }else if (isShowReply){
            binding.llContent.visibility = View.VISIBLE
        }else if (medias.isNullOrEmpty()){
            binding.llContent.visibility = View.GONE
        }else{
            binding.llContent.visibility = View.VISIBLE
        }
        val ivAvatar = binding.ivAvatar
        // Status 3 loads the assigning user's avatar; every other status uses the fixed reply
        // avatar drawable.
        when(reply.replyStatus){
            3 -> {
                ivAvatar.load(reply.assignUserAvatar)
            }
            else -> {
                ivAvatar.load(R.drawable.ic_at_detail_reply_avatar)
            }
        }
        // The divider is hidden only on the last row.
        binding.viewLine.visibility = if (position == list.size - 1) View.GONE else View.VISIBLE
        // Exactly four media use two columns, giving a 2x2 grid. Every other count, including
        // zero, uses three columns.
        when (moreMediaThanFlag) {
            in 1..3 -> {
                initColumnCount(column = 3, rv = rvImages, mediaList = medias)
            }
            4 -> {
                initColumnCount(column = 2, rv = rvImages, mediaList = medias)
            }
            else -> {
                initColumnCount(column = 3, rv = rvImages, mediaList = medias)
            }
        }
        // The edit area shows only to managers who are either the reply's assigner or its replier.
        binding.llManagerEdit.visibility = if (isManager && (reply.assignUserId == userInfo.u_id || reply.replyUserId == userInfo.u_id)){
            View.VISIBLE
        }else{
            View.GONE
        }
        // Set again on each bind so the callback gets this bind's position together with the
        // clicked view's id.
        binding.llManagerEdit.onDebouncedClick {
            onChildClickListener(it.id,position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Replaces the layout manager, spacing decoration and adapter on each call, because recycled
     * rows reuse the same nested RecyclerView.
     */
    private fun initColumnCount(column: Int, rv: RecyclerView, mediaList: List<LeaderMsgMediaModel>) {
        rv.layoutManager = GridLayoutManager(context, column)
        // Each call adds one decoration, so removing index 0 first keeps spacing from stacking
        // across repeated binds.
        if (rv.itemDecorationCount > 0) {
            rv.removeItemDecorationAt(0)
        }
        rv.addItemDecoration(
            GridSpacingItemDecoration(column, 8.dp, false)
        )
        // The grid is display-only: editing and the add tile are turned off and maxShowCount is
        // 12.
        val adapter = CurrencySelectAdapter(context)
        adapter.isEdit = false
        adapter.isShowAdd = false
        adapter.maxShowCount = 12
        adapter.data = mediaList.toMutableList()
        rv.adapter = adapter
    }
}
