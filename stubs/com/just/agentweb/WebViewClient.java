// Stand-in for the AgentWeb library (not served here): the WebViewClient base callers extend.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
