/*
 * Shows a consent dialog with a title, a body and a configurable cancel label, and forwards the
 * agree and disagree taps to a PrivacyDialogInterface. If the given content contains the
 * privacy-policy phrase, the body is replaced with text built by getPrivacyContent. In that text,
 * the user-agreement and privacy-policy titles become blue tappable links. Those links call the
 * interface's optional callbacks.
 */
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

class PrivacyDialog(
    var mContext: Context,
    themeResId: Int,
    val title: String,         //标题
    val content: String,       //内容
    val cancelStr: String,     //取消按钮文字
    val mInterface: PrivacyDialogInterface    //回调
) : Dialog(mContext, themeResId) {

    /**
     * These are assigned only in initView, so reading them before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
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

        // The content string only triggers this branch. The text shown becomes getPrivacyContent,
        // and the content text set just above is overwritten.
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
        // Each phrase is located by its first occurrence. For example, "《用户协议》" found at index i
        // is spanned over i to i+6. A phrase that is missing gives indexOf -1, which is not a
        // valid span range, so both phrases must appear in content.
        val spanString = SpannableStringBuilder(content)
        clicks.forEach {
            spanString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        it.second()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Because super is not called, the link color is fixed here and the
                        // default underline is never applied.
                        ds.color = Color.parseColor("#007eff")
                    }
                },
                content.indexOf(it.first),
                content.indexOf(it.first) + it.first.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpans.
        movementMethod = LinkMovementMethod.getInstance()
        text = spanString
//        去除背景
        highlightColor = android.graphics.Color.TRANSPARENT
    }

    /**
     * Implementers must handle agree and disagree. The two link callbacks default to doing
     * nothing.
     */
    interface PrivacyDialogInterface {
        fun onClickAgree()
        fun onClickDisagree()
        fun onClickUserAgreement() {}
        fun onClickPrivacyAgreement() {}
    }
}

/**
 * Builds the consent text, with the app name taken from a string resource. The text must keep both
 * bracketed titles, because setClickText searches for them.
 */
fun Context.getPrivacyContent(): String {
    return "感谢你信任并使用" + resources.getString(R.string.current_flavor_app_name) + "APP，" +
        "我们希望通过《用户协议》和《隐私政策》，帮助你更好的了解我们如何收集、处理个人信息。\n" +
        "1、我们可能会申请系统设备权限收集移动设备识别码、以及其他设备信息如网络设备硬件地址、日志信息，" +
        "用于识别设备，进行信息推送和安全风控，" +
        "并申请存储权限，用以下载及缓存相关文件。\n" +
        "2、我们可能会申请位置权限，用于帮助你在发布的信息中展示位置或丰富信息推荐维度。\n" +
        "3、上述权限以及摄像头、麦克风、相册(存储)、GPS等权限均不会默认或强制开启收集信息。" +
        "你有权拒绝开启，拒绝授权不会影响APP提供基本服务功能。"
}

// Also called with the context as first argument.
@JvmName("getPrivacyContentOf") fun getPrivacyContent(context: Context) = context.getPrivacyContent()
