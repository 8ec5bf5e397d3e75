/*
 * Shows the account-deletion notice page in a WebView and only lets the user move on to the reason
 * screen after ticking an agreement checkbox. initView configures the WebView, loads the fixed
 * notice URL, and links the checkbox state to the continue button. Both overloads of
 * shouldOverrideUrlLoading route through handleOverride. That method decides whether the WebView
 * keeps the navigation or the activity consumes it.
 */
package com.ralnenor.module_main.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.app.ActivityCompat
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.toColorSpan
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.config.DD_DELETE_ACCOUNT_URL
import com.ralnenor.module_main.databinding.ActivityDeleteAccountBinding
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.start
import me.drarebex.utils.ktx.toast

@SuppressLint("SetJavaScriptEnabled")
class DeleteAccountActivity : BaseActivity<EmptyViewModel, ActivityDeleteAccountBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_delete_account)

    override fun initView() {
        // The button starts disabled. Only the checkbox listener below enables it.
        mBinding.btn.isEnabled = false
        mBinding.webView.settings.apply {
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            domStorageEnabled = true
            setSupportZoom(true)
            builtInZoomControls = true
            // The suffix is appended to the existing default user agent, so the page still
            // receives the normal browser string.
            userAgentString = userAgentString + "; DingduannewsNative"
        }
        mBinding.webView.webViewClient = object : WebViewClient() {
            // When handleOverride returns true, the WebView does not load the URL. When it returns
            // false, the decision falls to the default client, which lets the WebView load it.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // 获取加载的 URL
                val url: String? = request?.url?.toString()
                return handleOverride(url) || super.shouldOverrideUrlLoading(view, request)
            }

            // This is the older string-based overload. It uses the same rule, so both callback
            // paths treat URLs alike.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return handleOverride(url) || super.shouldOverrideUrlLoading(view, url)
            }
        }
        mBinding.webView.loadUrl(DD_DELETE_ACCOUNT_URL)

        mBinding.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            mBinding.btn.isEnabled = isChecked
        }
        val agreement =
            "《${resources.getString(R.string.current_flavor_app_name)}用户注销服务协议》"
        val content = "我已阅读并同意$agreement"
        // The agreement title is the suffix of content, so the span starts where it begins.
        // "我已阅读并同意" is 7 characters, so the start index is 7.
        val range = IntRange(content.indexOf(agreement), content.length)
        mBinding.checkbox.text =
            content.toColorSpan(range, resources.getColor(R.color.ff007eff))
        mBinding.btn.onDebouncedClick {
            // This check repeats the button's disabled state as a second guard before opening the
            // reason screen.
            if (!mBinding.checkbox.isChecked) {
                "请阅读注销须知并同意注销该账号".toast()
                return@onDebouncedClick
            }
            start(DeleteAccountReasonActivity::class.java)
        }
    }

    /**
     * Returns true when the activity consumes the URL and false when the WebView should load it. A
     * null URL falls to the last branch.
     */
    private fun handleOverride(url: String?): Boolean {
        when {
            url?.startsWith("tel:") == true -> {
                // 电话跳转
                if (ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.CALL_PHONE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // Opens the dialer with the number from the tel: URI filled in.
                    val intent = Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse(url)
                    )
                    startActivity(intent)
                } else {
                    // When permission is not granted, this requests it with code 100. The link is
                    // still consumed, so the user has to tap it again after granting.
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.CALL_PHONE),
                        100
                    )
                }
                return true
            }
            // The "http" prefix also matches https, so both load inside the WebView.
            url?.startsWith("http") == true -> {
                return false
            }
            // File URLs also load inside the WebView. Any other scheme is consumed and ignored.
            url?.startsWith("file") == true -> {
                return false
            }
            else -> return true
        }
    }

    override fun pageTitle(): String {
        return "注销账号"
    }
}
