// Stand-in for the AgentWeb library (not served here): a WebChromeClient link that passes each call on to the next client.
package com.just.agentweb;

import android.view.View;
import android.webkit.WebView;

/**
 * Only four callbacks reach the next client here; AgentWeb's base passes on nearly all of them.
 */
public class MiddlewareWebChromeBase extends WebChromeClient {
    private android.webkit.WebChromeClient next;

    public MiddlewareWebChromeBase() {
    }

    public MiddlewareWebChromeBase(android.webkit.WebChromeClient next) {
        this.next = next;
    }

    final void setNext(android.webkit.WebChromeClient next) {
        this.next = next;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (next != null) {
            next.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (next != null) {
            next.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (next != null) {
            next.onShowCustomView(view, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        if (next != null) {
            next.onHideCustomView();
        }
    }
}
