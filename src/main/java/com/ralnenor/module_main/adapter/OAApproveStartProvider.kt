/*
 * Binds the approval-start row of an approval stream list. The avatar slot shows either a loaded
 * image or, when there is no image URL, a plain circle under a short text label. Below it come a
 * fixed hint, the name, the time, and optional remark text and image.
 */
package com.ralnenor.module_main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.OADisplayStyleType
import com.ralnenor.module_main.model.OAStreamModel

class OAApproveStartProvider : BaseItemProvider<OAStreamModel>() {
    override val itemViewType: Int
        get() = OADisplayStyleType.APPROVE_START.value
    override val layoutId: Int
        get() = R.layout.item_oa_approve_start


    override fun convert(helper: BaseViewHolder, item: OAStreamModel) {
        // The read marker is always shown in this row.
        helper.setGone(R.id.ivRead, false)

        // Hides the text label exactly when an image URL exists, so only one avatar form is
        // visible.
        helper.setGone(R.id.tvAvatar, !item.avatar.isNullOrEmpty())
        if (item.avatar.isNullOrEmpty()) {
            // Without an avatar image, show the last two characters of the name instead
            helper.setText(R.id.tvAvatar, if ((item.username?.length?:0) > 2) item.username?.let { item.username?.substring((item.username?.length?:0)-2) } else item.username)
            helper.getView<ImageView>(R.id.ivAvatar).load(R.drawable.circle_e9f8ff)
        } else {
            helper.getView<ImageView>(R.id.ivAvatar).load(item.avatar)
        }
        helper.setText(R.id.tvHint, "发起审批")

        helper.setText(R.id.tvName, item.username)
        helper.setText(R.id.tvTime, item.auditTime)
        helper.setGone(R.id.tvRemak, item.remark.isNullOrEmpty())
        helper.setText(R.id.tvRemak, item.remark)
        // The image container hides when remarkImg is null or empty, but the load below runs
        // either way.
        helper.setGone(R.id.llImage, item.remarkImg.isNullOrEmpty())
        helper.getView<ImageView>(R.id.ivImage).load(item.remarkImg)
    }
}
