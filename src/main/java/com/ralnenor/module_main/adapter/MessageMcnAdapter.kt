/*
 * Shows MCN identify messages from a list the caller owns. Each row gets its title, time and
 * content. Its status then picks one of three action areas: agree and disagree buttons, a fixed
 * result text, or a view or modify link. Taps go back through the two constructor callbacks with
 * the row's position. Updating the list and notifying the adapter is left to the caller.
 */
package com.ralnenor.module_main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.setDrawableLeft
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemMessageMcnBinding
import com.ralnenor.module_main.model.MessageMcnModel
import com.ralnenor.module_main.model.STATUS_IDENTIFY_INVITE_
import com.ralnenor.module_main.model.STATUS_IDENTIFY_INVITE_AGREE
import com.ralnenor.module_main.model.STATUS_IDENTIFY_INVITE_DISAGREE
import com.ralnenor.module_main.model.STATUS_IDENTIFY_NOTICE_FAIL
import com.ralnenor.module_main.model.STATUS_IDENTIFY_NOTICE_MCN_INVITE
import com.ralnenor.module_main.model.STATUS_IDENTIFY_NOTICE_SUCCESS
import me.drarebex.utils.ktx.onDebouncedClick

/**
 * The list is held by reference, so the caller's changes show once it notifies the adapter.
 * handleInvite gets true for agree or false for disagree, plus the position. toIdentifyPage gets
 * only the position.
 */
class MessageMcnAdapter(
    private val list: ArrayList<MessageMcnModel>,
    private val handleInvite: (Boolean, Int) -> Unit,
    private val toIdentifyPage: (Int) -> Unit
) : RecyclerView.Adapter<CommonVH<ItemMessageMcnBinding>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommonVH<ItemMessageMcnBinding> {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_message_mcn, parent, false)
        return CommonVH(view)
    }

    override fun onBindViewHolder(holder: CommonVH<ItemMessageMcnBinding>, position: Int) {
        // With no binding the row is left as inflated, with no text and no listeners.
        val binding = holder.binding ?: return
        val item = list.get(position)
        binding.tvTitle.text = item.n_title ?: ""
        binding.tvTime.text = item.format_time ?: ""
        // Null content becomes an empty string. Any other value is shown through its toString().
        binding.tvContent.text = item.n_content?.toString() ?: ""
        // There is no else branch. A status not listed here leaves the visibility and listeners
        // from the view's previous bind.
        when (item.status) {
            STATUS_IDENTIFY_INVITE_ -> { // 待处理
                binding.layoutInviteAction.visible()
                binding.tvInviteResult.gone()
                binding.tvIdentifyAction.gone()
                // Each bind replaces these listeners, so the lambdas carry the position of the
                // latest bind.
                binding.tvAgree.onDebouncedClick {
                    handleInvite.invoke(true, position)
                }
                binding.tvDisagree.onDebouncedClick {
                    handleInvite.invoke(false, position)
                }
            }

            STATUS_IDENTIFY_INVITE_AGREE, STATUS_IDENTIFY_INVITE_DISAGREE -> { // 已同意、已拒绝
                binding.layoutInviteAction.gone()
                binding.tvInviteResult.visible()
                binding.tvIdentifyAction.gone()
                // Both statuses share this layout and differ only in the text. For example, AGREE
                // shows "您已同意邀请".
                binding.tvInviteResult.text = if (item.status == STATUS_IDENTIFY_INVITE_AGREE) "您已同意邀请" else "您已拒绝邀请"
            }

            STATUS_IDENTIFY_NOTICE_MCN_INVITE, STATUS_IDENTIFY_NOTICE_FAIL -> { // 查看或修改认证
                binding.layoutInviteAction.gone()
                binding.tvInviteResult.gone()
                binding.tvIdentifyAction.visible()
                // The MCN-invite notice gets a view label and icon, and the fail notice gets a
                // modify label and icon. Both open the identify page.
                if (item.status == STATUS_IDENTIFY_NOTICE_MCN_INVITE) {
                    binding.tvIdentifyAction.text = "去查看"
                    binding.tvIdentifyAction.setDrawableLeft(R.drawable.ic_identify_view)
                } else {
                    binding.tvIdentifyAction.text = "去修改"
                    binding.tvIdentifyAction.setDrawableLeft(R.drawable.ic_identify_modify)
                }
                binding.tvIdentifyAction.onDebouncedClick {
                    toIdentifyPage.invoke(position)
                }
            }

            STATUS_IDENTIFY_NOTICE_SUCCESS -> { // 无动作
                binding.layoutInviteAction.gone()
                binding.tvInviteResult.gone()
                binding.tvIdentifyAction.gone()
                // Success rows show no action and also hide the divider line.
                binding.viewLine.gone()
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
