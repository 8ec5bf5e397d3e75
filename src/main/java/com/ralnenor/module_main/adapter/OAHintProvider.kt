/*
 * Binds a hint row that shows either the item's name as plain text or, when showString is true,
 * summary lines of approvers and copied users built from the item's stream and carbonCopy lists.
 */
package com.ralnenor.module_main.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.OADisplayStyleModel
import com.ralnenor.module_main.model.OADisplayStyleType

class OAHintProvider : BaseItemProvider<OADisplayStyleModel>() {
    override val itemViewType: Int
        get() = OADisplayStyleType.HINT.value
    override val layoutId: Int
        get() = R.layout.item_oa_hint


    override fun convert(helper: BaseViewHolder, item: OADisplayStyleModel) {
        helper.setText(R.id.tvHint, item.name)
        helper.setGone(R.id.tvHint, item.showString)
        helper.setGone(R.id.tvApprove, !item.showString)
        helper.setGone(R.id.tvCopy, !item.showString)
        if(item.showString){
            val approvers = mutableListOf<String>()
            val copyUsers = mutableListOf<String>()
            item.stream?.forEach{
                 // Stream entries with type 1 are left out of the approver line; a null username
                 // still adds an empty entry.
                 if(it.type != 1){
                     approvers.add(it.username ?: "")
                 }
            }
            item.carbonCopy?.forEach{
                copyUsers.add(it.username ?: "")
            }

            // Approvers are chained with arrows, e.g. A and B give A→B; each summary line is
            // hidden again when its list ends up empty.
            helper.setText(R.id.tvApprove,"审批：" + approvers.joinToString("→") )
            helper.setGone(R.id.tvApprove, approvers.isEmpty())

            helper.setText(R.id.tvCopy,"抄送：" + copyUsers.joinToString("、") )
            helper.setGone(R.id.tvCopy, copyUsers.isEmpty())
        }

    }
}
