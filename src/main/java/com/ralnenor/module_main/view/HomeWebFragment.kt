/*
 * Shows web content in a fragment through AgentWeb and sends every link the page tries to follow
 * to a separate activity. The factory methods put either a "url" or an "html" string into the
 * arguments. getAgentWeb overrides the parent fragment's method: it builds the AgentWeb view and
 * then loads whichever of the two arguments is present.
 */
package com.ralnenor.module_main.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout

import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startAgentWebActivity
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebViewClient

import me.drarebex.uix.pages.web.WebviewFragment

class HomeWebFragment : WebviewFragment() {

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Builds AgentWeb inside container and starts loading content before returning it, so callers
     * get an instance that already has a page or HTML pending.
     */
    override fun getAgentWeb(
        container: ViewGroup,
        errorView: View,
        webView: WebView?
    ): AgentWeb {
        val url = arguments?.getString("url")
        val mAgenWeb = AgentWeb.with(this)//传入Activity or Fragment
            .setAgentWebParent(
                container,
                -1,
                LinearLayout.LayoutParams(-1, -1)
            )//传入AgentWeb 的父控件
            //初始化设置进度条的颜色，使用默认的进度条
            .useDefaultIndicator(
                resources.getColor(R.color.color_primary),
                2
            )
            .setWebViewClient(object :
                WebViewClient() {
                // Both the String overload and the WebResourceRequest overload are overridden, so
                // navigation is redirected on Android versions before and after API 24 alike.
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    url: String
                ): Boolean {
                    activity!!.startAgentWebActivity(
                        "", url
                    )
                    // Returning true stops the WebView from loading the URL itself, so this
                    // fragment keeps its first page while the link opens in the new activity.
                    return true
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    val url = request?.url.toString()
                    activity!!.startAgentWebActivity(
                        "", url
                    )
                    return true
                }
            })
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
            .setMainFrameErrorView(errorView)
            .setOpenOtherPageWays(null)
        if (webView != null) mAgenWeb.setWebView(webView)
        val agentWeb = mAgenWeb.interceptUnkownUrl() //拦截找不到相关页面的Url
            .createAgentWeb()//创建AgentWeb
            .ready()
            .get()
        // An empty url also counts as missing, so build("") takes the HTML branch, where the
        // "html" argument is null.
        if (url.isNullOrEmpty()) {
            agentWeb.urlLoader.loadDataWithBaseURL(
                null,
                arguments?.getString("html"),
                "text/html", "UTF-8", null
            )
        } else {
            agentWeb.urlLoader.loadUrl(url) //load online url
        }

        return agentWeb
    }

    /**
     * Returns a new fragment rather than configuring this one. The URL goes under "url", which
     * getAgentWeb reads.
     */
    fun build(url: String): HomeWebFragment {
        val fragment = HomeWebFragment()
        val bundle = Bundle()
        bundle.putString("url", url)
        fragment.setArguments(bundle)
        return fragment
    }

    /**
     * Stores markup under "html" and leaves "url" unset, so getAgentWeb takes the HTML branch.
     */
    fun buildWithHtml(html: String): HomeWebFragment {
        val fragment = HomeWebFragment()
        val bundle = Bundle()
        bundle.putString("html", html)
        fragment.setArguments(bundle)
        return fragment
    }
}
