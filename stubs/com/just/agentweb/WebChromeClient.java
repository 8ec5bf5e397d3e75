// Stand-in for the AgentWeb library (not served here): the WebChromeClient base callers extend.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
