// Stand-in for the drarebex uix library (not served here): a Fragment that hosts the AgentWeb page its subclass builds.
package me.drarebex.uix.pages.web

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.just.agentweb.AgentWeb
import com.just.agentweb.MiddlewareWebChromeBase
import com.just.agentweb.WebViewClient

abstract class WebviewFragment : Fragment() {
    protected var agentWeb: AgentWeb? = null

    /** A client that passes page events to the fragment's open hooks below. */
    val webViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            this@WebviewFragment.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            this@WebviewFragment.onPageFinished(view, url)
        }
    }

    /** Puts the page title on the activity when it has none. */
    val middlewareWebChrome: MiddlewareWebChromeBase = object : MiddlewareWebChromeBase() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            val activity = activity ?: return
            if (activity.title.isNullOrEmpty() && !title.isNullOrEmpty()) activity.title = title
        }
    }

    /** Builds the AgentWeb in container; errorView is shown when the page fails; webView, when given, is reused. */
    abstract fun getAgentWeb(container: ViewGroup, errorView: View, webView: WebView?): AgentWeb

    open fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {}

    open fun onPageFinished(view: WebView?, url: String?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        val errorView = TextView(inflater.context).apply {
            text = "页面加载失败，点击重试"
            gravity = Gravity.CENTER
            setOnClickListener { agentWeb?.webCreator?.webView?.reload() }
        }
        agentWeb = getAgentWeb(root, errorView, null)
        return root
    }

    override fun onResume() {
        super.onResume()
        agentWeb?.webLifeCycle?.onResume()
    }

    override fun onPause() {
        agentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        agentWeb?.webLifeCycle?.onDestroy()
        agentWeb = null
        super.onDestroyView()
    }
}
