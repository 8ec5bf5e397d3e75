/*
 * Shows a labelled row of user information whose title, content and placeholder come from XML
 * attributes, plus a verification badge that can be toggled. When the content is null or empty,
 * the prompt text is shown instead in the font999 colour, while real content uses common_333.
 * setContent applies the same rule at run time. isShowVerifyStatus reads the badge state back from
 * its visibility.
 */
package com.ralnenor.module_main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ViewUserInfoItemBinding

class UserInfoItemView constructor(
    context: Context, attr: AttributeSet?
) : RelativeLayout(context, attr) {

    private val binding: ViewUserInfoItemBinding
    /**
     * Kept from the promptText attribute so setContent can fall back to it later. It stays null
     * when the attribute is absent.
     */
    private var promptText: String? = null

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.view_user_info_item, this, true
        )
        context.obtainStyledAttributes(attr, R.styleable.UserInfoItemView).apply {
            binding.tvTitle.text = this.getString(R.styleable.UserInfoItemView_title)
            val contentText = this.getString(R.styleable.UserInfoItemView_contentText)
            promptText = this.getString(R.styleable.UserInfoItemView_promptText)
            binding.tvContent.text = if (contentText.isNullOrEmpty()) this.getString(R.styleable.UserInfoItemView_promptText) else contentText
            binding.tvContent.setTextColor(resources.getColor(if (contentText.isNullOrEmpty()) R.color.font999 else R.color.common_333))
            // Returns the typed array to the system, so every attribute must be read before this
            // call.
            recycle()
        }
    }

    fun setContent(content: String?) {
        binding.tvContent.text = if (content.isNullOrEmpty()) promptText else content
        binding.tvContent.setTextColor(resources.getColor(if (content.isNullOrEmpty()) R.color.font999 else R.color.common_333))
    }

    fun setVerifyStatus(isShow: Boolean) {
        binding.tvVerifyStatus.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    val isShowVerifyStatus get() = binding.tvVerifyStatus.visibility == View.VISIBLE

}
