package com.ralnenor.module_main.view

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import cn.sharesdk.framework.Platform
import com.ralnenor.lib_base.constant.Constant
import com.ralnenor.module_main.R
import com.ralnenor.module_main.config.DEFAULT_LOGO_URL
import com.ralnenor.module_main.js.InJavaScriptLocalObj
import com.ralnenor.module_main.utils.share.basicShare
import com.ralnenor.module_main.view.webview.VideoWebChromeClient
import com.just.agentweb.AgentWeb
import com.just.agentweb.MiddlewareWebClientBase
import me.drarebex.uix.pages.web.WebviewFragment

class AppWebFragment(var fullVideo: FrameLayout) : WebviewFragment() {

    var callback: ((String) -> Unit)? = null

    override fun getAgentWeb(
        container: ViewGroup,
        errorView: View,
        webView: WebView?
    ): AgentWeb {
        // A missing or empty url makes the load below fall back to the "html" argument.
        val url = arguments?.getString("url")
        // Missing arguments or a missing key leave sharing on, so fragments made by buildWithHtml
        // still show the share item.
        showShare = arguments?.getBoolean("showShare", true) ?: true

        val preAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                container,
                -1,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            )
            .useDefaultIndicator(resources.getColor(R.color.color_primary), 2)
            .setWebChromeClient(VideoWebChromeClient(fullVideo))
            .setWebViewClient(webViewClient)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .useMiddlewareWebChrome(middlewareWebChrome)
            .useMiddlewareWebClient(object : MiddlewareWebClientBase() {

                // This is the String overload; the WebResourceRequest overload below checks the
                // same prefix, so the callback is caught whichever variant the WebView calls.
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    urlRequest: String
                ): Boolean {
                    if (urlRequest.startsWith("http://callback.html")) {
                        callback?.invoke(urlRequest)
                        return true
                    }
                    return super.shouldOverrideUrlLoading(view, urlRequest)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    // Hands the page source to the injected "java_obj" interface
                    view?.loadUrl("javascript:window.java_obj.getSource(document.documentElement.outerHTML);void(0)")
                    super.onPageFinished(view, url)
                    htmlCurrentTitle = view?.title

                    if (!TextUtils.isEmpty(htmlCurrentTitle)
                        && TextUtils.isEmpty(requireActivity().title)) {
                        if (!htmlCurrentTitle!!.startsWith("http")) {
                            requireActivity().title = htmlCurrentTitle
                        }
                    }
                }

                override fun onPageStarted(
                    view: WebView?,
                    url: String?,
                    favicon: Bitmap?
                ) {
                    super.onPageStarted(view, url, favicon)

                    // Cleared on every page start so that a share on the new page does not reuse
                    // the previous page's text or image.
                    Constant.ShareHtmlContent = null
                    Constant.ShareHtmlImg = null
                    htmlCurrentUrl = url
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest
                ): Boolean {
                    val urlStr = request.url.toString()
                    if (urlStr.startsWith("http://callback.html")) {
                        callback?.invoke(urlStr)
                        return true
                    }
                    return super.shouldOverrideUrlLoading(view, request)
                }
            })
            .setMainFrameErrorView(errorView)
            .setOpenOtherPageWays(null)
            .apply {
                // Uses the WebView passed in only when one is given; otherwise the builder's own
                // view is used.
                if (webView != null) setWebView(webView)
            }
            .interceptUnkownUrl()
            .createAgentWeb()
            .ready()

        val agentWeb = if (url.isNullOrEmpty()) {
            val htmlContent = arguments?.getString("html")
            // The base URL is null here, and htmlContent is null when neither "url" nor "html" was
            // set.
            preAgentWeb.get().urlLoader.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null)
            preAgentWeb.get()
        } else {
            preAgentWeb.go(url)
        }
        // Registered under the same name that the javascript call in onPageFinished uses.
        agentWeb.jsInterfaceHolder.addJavaObject("java_obj", InJavaScriptLocalObj())
        return agentWeb
    }

    var htmlCurrentUrl: String? = null
    var htmlCurrentTitle: String? = null
    private var showShare: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (showShare) {
            inflater.inflate(R.menu.menu_share_black, menu)
        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_share -> {
                // No page has started yet, so the tap is handled without sharing.
                if (htmlCurrentUrl.isNullOrEmpty()) return true
                val params = Platform.ShareParams()
                params.title = htmlCurrentTitle
                params.text = Constant.ShareHtmlContent

                // A null or empty page image falls back to DEFAULT_LOGO_URL.
                if (!TextUtils.isEmpty(Constant.ShareHtmlImg)) {
                    params.setImageUrl(Constant.ShareHtmlImg)
                } else {
                    params.setImageUrl(DEFAULT_LOGO_URL)
                }
                params.url = htmlCurrentUrl
                requireActivity().basicShare(params)
            }
        }
        // Returns true for every item, including unknown ones, so each item is treated as handled
        // here.
        return true
    }

    /**
     * url and showShare go into the arguments. The callback and fullVideo are held only on the new
     * instance.
     */
    fun build(url: String, callback:(result: String) -> Unit, fullVideo: FrameLayout, showShare: Boolean = true): AppWebFragment {
        return AppWebFragment(fullVideo).apply {
            this.callback = callback
            arguments = Bundle().apply {
                putString("url", url)
                putBoolean("showShare", showShare)
            }
        }
    }

    /**
     * Only "html" is set, so getAgentWeb takes the HTML branch, sharing stays on by default and
     * callback stays null.
     */
    fun buildWithHtml(html: String, fullVideo: FrameLayout): AppWebFragment {
        return AppWebFragment(fullVideo).apply {
            arguments = Bundle().apply {
                putString("html", html)
            }
        }
    }
}
