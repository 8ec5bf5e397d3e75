/*
 * Shows a dialog of share and complaint options and passes the chosen option to the caller. The
 * init block inflates and binds the layout, sets the window size, then runs initView to wire the
 * buttons. Each option button calls mInterface with its ShareEnum and then dismisses the dialog.
 * The cancel button only dismisses.
 */
package com.ralnenor.module_community.util

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ralnenor.lib_base.ext.invisible
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.DialogCircleUserDetailBinding
import com.ralnenor.module_main.model.UserInfoModel
import com.ralnenor.module_main.utils.share.ShareEnum
import me.drarebex.utils.ktx.onDebouncedClick

class CircleUserDetailShareDialog(
    context: Context,
    themeResId: Int,
    var mInterface: (ShareEnum) -> Unit,
    var circleUserInfoModel: UserInfoModel?,
    var isShowComplaint: Boolean = true //是否要展示投诉或拉黑圈子用户
) :
    Dialog(context, themeResId) {
    private lateinit var binding: DialogCircleUserDetailBinding

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_circle_user_detail, null)
        // initView reads binding right away, so bind must return non-null here or the lateinit
        // access fails.
        DataBindingUtil.bind<DialogCircleUserDetailBinding>(view)?.let { binding = it }
        setContentView(view)
        // The dialog takes the full width, and its height wraps the option rows.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        initView()
    }

    fun initView() {
        binding.textview.text = "更多"
        // When isShowComplaint is false, the complaint item is hidden, but its click handler below
        // is still set.
        if (isShowComplaint) {
            binding.tvComplaint.visible()
        } else {
            binding.tvComplaint.invisible()
        }
        // The callback runs before dismiss, so the caller acts while the dialog is still showing.
        binding.tvComplaint.onDebouncedClick {
            mInterface.invoke(ShareEnum.COMPLAINT)
            dismiss()
        }
        binding.tvWechat.onDebouncedClick {
            mInterface.invoke(ShareEnum.WECHAT)
            dismiss()
        }
        binding.tvWechatCircle.onDebouncedClick {
            mInterface.invoke(ShareEnum.WECHAT_CIRCLE)
            dismiss()
        }
        binding.tvSina.onDebouncedClick {
            mInterface.invoke(ShareEnum.WEIBO)
            dismiss()
        }
        binding.tvQQ.onDebouncedClick {
            mInterface.invoke(ShareEnum.QQ)
            dismiss()
        }
        binding.tvDingding.onDebouncedClick {
            mInterface.invoke(ShareEnum.DINGDING)
            dismiss()
        }
        binding.tvCopy.onDebouncedClick {
            mInterface.invoke(ShareEnum.COPY)
            dismiss()
        }
        // Cancel closes the dialog without calling mInterface, so the caller gets no callback.
        binding.btnCancel.onDebouncedClick { dismiss() }
    }
}
