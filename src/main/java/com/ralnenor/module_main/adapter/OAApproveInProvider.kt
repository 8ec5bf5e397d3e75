/*
 * Binds one approver row: a status icon, an avatar or short name fallback, the name with a status
 * suffix, the time, a remark and a remark image. Status values 0 to 4 set both the icon and the
 * suffix. A status-4 entry whose userId matches GlobalData.threeCheckUserId is shown as "我". The
 * divider is hidden on the last row.
 */
package com.ralnenor.module_main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.OADisplayStyleType
import com.ralnenor.module_main.model.OAStreamModel
import com.ralnenor.module_main.utils.GlobalData

class OAApproveInProvider : BaseItemProvider<OAStreamModel>() {

    override val itemViewType: Int
        get() = OADisplayStyleType.APPROVE_IN.value
    override val layoutId: Int
        get() = R.layout.item_oa_approve_start

    override fun convert(helper: BaseViewHolder, item: OAStreamModel) {
        val imageView = helper.getView<ImageView>(R.id.ivRead)
        // Statuses 0 to 3 each get their own icon. Status 4 and any other value hide the icon.
        when {
            item.status == 2 -> {
                //驳回
                imageView.load(R.drawable.oa_approve_detail_reject_icon)
                helper.setGone(R.id.ivRead, false)
            }
            item.status == 1 -> {
                //同意
                imageView.load(R.drawable.oa_approve_detail_select_icon)
                helper.setGone(R.id.ivRead, false)
            }
            item.status == 0 -> {
                //审批中
                imageView.load(R.drawable.oa_approve_detail_approve_in_icon)
                helper.setGone(R.id.ivRead, false)
            }
            item.status == 3 -> {
                //转交给
                imageView.load(R.drawable.oa_approve_detail_pass_on_icon)
                helper.setGone(R.id.ivRead, false)
            }
            else -> {
                //其它状态 都没有代办图标
                helper.setGone(R.id.ivRead, true)
            }
        }
        helper.setGone(R.id.tvAvatar, !item.avatar.isNullOrEmpty())
        if (item.avatar.isNullOrEmpty()) {
            // As in the carbon-copy grid, a longer name is cut to its last two characters.
            helper.setText(R.id.tvAvatar,
                    if ((item.username?.length ?: 0) > 2) item.username?.substring(
                            (item.username?.length ?: 0) - 2
                    ) else item.username)
            helper.getView<ImageView>(R.id.ivAvatar)
                    .load(R.drawable.circle_e9f8ff)
        } else {
            helper.getView<ImageView>(R.id.ivAvatar)
                    .load(item.avatar)
        }
        // Type 3 marks an approver who received the task by transfer.
        helper.setText(R.id.tvHint, if (item.type == 3) "审批人(转交)" else "审批人")
        // The label is hidden only for the withdrawn (status 4) entry of threeCheckUserId.
        helper.setGone(
                R.id.tvHint,
                item.status==4 && item.userId==GlobalData.threeCheckUserId
        )
        // An unknown status leaves this empty, so the name is shown without brackets.
        var status = ""
        when (item.status) {
            0 -> {
                status = "待审批"
            }
            1 -> {
                status = "已同意"
            }
            2 -> {
                status = "已拒绝"
            }
            3 -> {
                status = "已转交给${item.nextUsername}"
            }
            4 -> {
                status = "已撤销"
            }
        }

        var username=item.username
        if(item.status==4 && item.userId== GlobalData.threeCheckUserId){
            username="我"
        }

        // For example, status 1 with username "Wang" gives "Wang(已同意)". A status-4 entry of
        // threeCheckUserId gives "我(已撤销)".
        username = if (status.isNotEmpty()) "$username($status)" else username

        helper.setText(R.id.tvName, username)
        helper.setText(R.id.tvTime, item.auditTime)
        helper.setGone(R.id.tvRemak, item.remark.isNullOrEmpty())
        helper.setText(R.id.tvRemak, item.remark)
        helper.setGone(R.id.llImage, item.remarkImg.isNullOrEmpty())
        helper.getView<ImageView>(R.id.ivImage)
                .load(item.remarkImg)
        // Hides the line on the final row. With no adapter the size counts as 0, so the target
        // position is -1 and the line stays visible.
        helper.setGone(
                R.id.line,
                helper.layoutPosition == (getAdapter()?.data?.size ?: 0) - 1
        )
    }

}
