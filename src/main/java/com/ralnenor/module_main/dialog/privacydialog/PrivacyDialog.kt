package com.ralnenor.module_main.dialog.privacydialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.ralnenor.lib_base.utils.setDialogPopupColorIsGray
import com.ralnenor.module_main.R
import me.drarebex.utils.ktx.onDebouncedClick

/**
 * Privacy consent dialog; agree and disagree are only reported to mInterface, which decides
 * whether to dismiss.
 */
class PrivacyDialog(
    var mContext: Context,
    themeResId: Int,
    val title: String,         //标题
    val content: String,       //内容
    val cancelStr: String,     //取消按钮文字
    val mInterface: PrivacyDialogInterface    //回调
) : Dialog(mContext, themeResId) {

    lateinit var titleText: TextView
    lateinit var contentText: TextView
    lateinit var disagreeText: TextView
    lateinit var agreeText: TextView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_dialog_privacy)
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        initView()
        val res = context.resources
    }

    private fun initView() {
        findViewById<View>(R.id.ll_root).setDialogPopupColorIsGray()
        titleText = findViewById(R.id.tv_title)
        contentText = findViewById(R.id.tv_content)
        agreeText = findViewById(R.id.tv_agree)
        disagreeText = findViewById(R.id.tv_disagree)
        titleText.text = title
        contentText.text = content
        disagreeText.text = cancelStr

        // When the content mentions the privacy policy, the shown text is replaced with
        // getPrivacyContent, so the content argument is then used only for this check.
        if (content.contains("隐私政策")) {
            contentText.setClickText(
                mContext.getPrivacyContent(),
                listOf(
                    Pair("《用户协议》", mInterface::onClickUserAgreement),
                    Pair("《隐私政策》", mInterface::onClickPrivacyAgreement)
                )
            )
        }

        agreeText.onDebouncedClick {
            mInterface.onClickAgree()
        }
        disagreeText.onDebouncedClick {
            mInterface.onClickDisagree()
        }
    }

    /**
     * 设置点击文本的方法
     * @param content 要显示的文本
     * @param clicks 要点击的文字的集合对
     */
    private fun TextView.setClickText(
        content: String,
        clicks: List<Pair<String, () -> Unit>>
    ) {
        val spanString = SpannableStringBuilder(content)
        clicks.forEach {
            // Each phrase is linked only at its first occurrence; a phrase missing from content
            // gives indexOf -1 and setSpan throws.
            spanString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        it.second()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Only the colour is set and super is not called, so links are blue
                        // without the default underline.
                        ds.color = Color.parseColor("#007eff")
                    }
                },
                content.indexOf(it.first),
                content.indexOf(it.first) + it.first.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        movementMethod = LinkMovementMethod.getInstance()
        text = spanString
//        去除背景
        highlightColor = android.graphics.Color.TRANSPARENT
    }

    /**
     * The two link callbacks default to no-ops, so implementers only need agree and disagree.
     */
    interface PrivacyDialogInterface {
        fun onClickAgree()
        fun onClickDisagree()
        fun onClickUserAgreement() {}
        fun onClickPrivacyAgreement() {}
    }
}
