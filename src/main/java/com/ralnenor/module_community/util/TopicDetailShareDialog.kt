/*
 * Shows a share picker dialog built from dialog_circle_user_detail and reports the chosen target
 * through the mInterface callback. The constructor inflates and binds the layout, sets it as
 * content, widens the window, then wires the buttons in initView. Every listener is therefore in
 * place as soon as the dialog is constructed.
 */
package com.ralnenor.module_community.util

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.DialogCircleUserDetailBinding
import com.ralnenor.module_main.utils.share.ShareEnum
import me.drarebex.utils.ktx.onDebouncedClick

/**
 * mInterface is read at click time, so assigning it after construction changes which callback
 * later clicks reach.
 */
class TopicDetailShareDialog(
    context: Context,
    themeResId: Int,
    var mInterface: ((ShareEnum) -> Unit)
) : Dialog(context, themeResId) {


    private lateinit var binding: DialogCircleUserDetailBinding

    init {
        val dialogLayout =
            LayoutInflater.from(context).inflate(R.layout.dialog_circle_user_detail, null)

        // initView reads binding, so it relies on this bind returning a non-null binding.
        DataBindingUtil.bind<DialogCircleUserDetailBinding>(dialogLayout)?.let {
            binding = it
        }
        setContentView(dialogLayout)

        // This runs after setContentView so the dialog spans the full width and sizes its height
        // to its content.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        initView()
    }

    fun initView() {
        binding.textview.text = "分享到"
        // The complaint entry is hidden, but its listener is still wired below.
        binding.tvComplaint.gone()
        binding.tvComplaint.onDebouncedClick {
            mInterface(ShareEnum.COMPLAINT)
            dismiss()
        }
        binding.tvWechat.onDebouncedClick {
            mInterface(ShareEnum.WECHAT)
            dismiss()
        }
        binding.tvWechatCircle.onDebouncedClick {
            mInterface(ShareEnum.WECHAT_CIRCLE)
            dismiss()
        }
        binding.tvSina.onDebouncedClick {
            mInterface(ShareEnum.WEIBO)
            dismiss()
        }
        binding.tvQQ.onDebouncedClick {
            mInterface(ShareEnum.QQ)
            dismiss()
        }
        binding.tvDingding.onDebouncedClick {
            mInterface(ShareEnum.DINGDING)
            dismiss()
        }
        binding.tvCopy.onDebouncedClick {
            mInterface(ShareEnum.COPY)
            dismiss()
        }
        // Cancel only dismisses the dialog; no ShareEnum is reported.
        binding.btnCancel.onDebouncedClick {
            dismiss()
        }

    }
}
