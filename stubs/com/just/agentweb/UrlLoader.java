// Stand-in for the AgentWeb library (not served here): loads pages into the WebView.
package com.just.agentweb;

public interface UrlLoader {
    void loadUrl(String url);

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);
}
