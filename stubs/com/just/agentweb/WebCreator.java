// Stand-in for the AgentWeb library (not served here): gives the WebView that was made.
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
