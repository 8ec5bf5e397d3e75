// Stand-in for the AgentWeb library (not served here): puts a real WebView in a parent, chains its clients, loads pages.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder puts the WebView in a FrameLayout with an optional top progress bar and error view. It
 * wraps the given clients in middleware chains under FrameClient and ProgressChrome and adds the
 * frame to the parent; the getters all return this same object. JavaScript and DOM storage are
 * always on.
 */
public class AgentWeb implements UrlLoader, JsInterfaceHolder, WebCreator, WebLifeCycle {

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final WebView webView;
    private final View frame;

    private AgentWeb(WebView webView, View frame) {
        this.webView = webView;
        this.frame = frame;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached.
     */
    public static Builder with(Fragment fragment) {
        return new Builder(fragment.requireActivity());
    }

    public UrlLoader getUrlLoader() {
        return this;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return this;
    }

    public WebCreator getWebCreator() {
        return this;
    }

    public WebLifeCycle getWebLifeCycle() {
        return this;
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        // The page is the data in hand (nothing to fetch): it is finished once loaded, as the WebView then tells its client.
        String url = historyUrl != null ? historyUrl : "about:blank";
        webView.post(() -> webView.getWebViewClient().onPageFinished(webView, url));
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public JsInterfaceHolder addJavaObject(String name, Object object) {
        webView.addJavascriptInterface(object, name);
        return this;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public void onResume() {
        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    public void onPause() {
        webView.onPause();
    }

    @Override
    public void onDestroy() {
        ViewGroup parent = (ViewGroup) frame.getParent();
        if (parent != null) {
            parent.removeView(frame);
        }
        webView.stopLoading();
        webView.destroy();
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private int index = -1;
        private ViewGroup.LayoutParams layoutParams;
        private boolean indicator;
        private int indicatorColor;
        private int indicatorHeightDp = 2;
        private android.webkit.WebViewClient webViewClient;
        private android.webkit.WebChromeClient webChromeClient;
        private final List<MiddlewareWebClientBase> middlewareClients = new ArrayList<>();
        private final List<MiddlewareWebChromeBase> middlewareChromes = new ArrayList<>();
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;
        private View errorView;
        private boolean interceptUnknownUrl;
        private WebView webView;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            return setAgentWebParent(parent, -1, lp);
        }

        public Builder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams lp) {
            this.parent = parent;
            this.index = index;
            this.layoutParams = lp;
            return this;
        }

        /** A thin progress bar along the top of the page, in color, heightDp high. */
        public Builder useDefaultIndicator(int color, int heightDp) {
            indicator = true;
            indicatorColor = color;
            indicatorHeightDp = heightDp;
            return this;
        }

        public Builder closeIndicator() {
            indicator = false;
            return this;
        }

        public Builder setWebViewClient(android.webkit.WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public Builder setWebChromeClient(android.webkit.WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        /** Middlewares see each call before the WebViewClient, in the order added. */
        public Builder useMiddlewareWebClient(MiddlewareWebClientBase middleware) {
            middlewareClients.add(middleware);
            return this;
        }

        public Builder useMiddlewareWebChrome(MiddlewareWebChromeBase middleware) {
            middlewareChromes.add(middleware);
            return this;
        }

        /**
         * Kept but never read, so no check is made on JavaScript objects added here.
         */
        public Builder setSecurityType(SecurityType type) {
            securityType = type;
            return this;
        }

        /** Shown in place of the page when the main frame fails to load. */
        public Builder setMainFrameErrorView(View view) {
            errorView = view;
            return this;
        }

        /** Other apps are never opened for links here; the argument is kept for the callers. */
        public Builder setOpenOtherPageWays(Object ways) {
            return this;
        }

        /** Links with a scheme other than http(s), file, about, data or javascript are not followed. */
        public Builder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public Builder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        @SuppressLint("SetJavaScriptEnabled")
        public PreAgentWeb createAgentWeb() {
            Context context = activity;
            WebView web = webView != null ? webView : new WebView(context);
            // A supplied WebView still in a layout is detached first, since addView rejects a
            // child that already has a parent.
            if (web.getParent() != null) {
                ((ViewGroup) web.getParent()).removeView(web);
            }
            WebSettings settings = web.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);

            FrameLayout frame = new FrameLayout(context);
            frame.addView(web, new FrameLayout.LayoutParams(-1, -1));
            ProgressBar bar = null;
            if (indicator) {
                bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                bar.setMax(100);
                bar.setProgressTintList(android.content.res.ColorStateList.valueOf(indicatorColor));
                int h = (int) (indicatorHeightDp * context.getResources().getDisplayMetrics().density);
                // At least 1 px high; 2 dp at density 3 gives 6 px.
                frame.addView(bar, new FrameLayout.LayoutParams(-1, Math.max(h, 1), Gravity.TOP));
            }
            if (errorView != null) {
                if (errorView.getParent() != null) {
                    ((ViewGroup) errorView.getParent()).removeView(errorView);
                }
                errorView.setVisibility(View.GONE);
                frame.addView(errorView, new FrameLayout.LayoutParams(-1, -1));
            }

            android.webkit.WebViewClient client = webViewClient != null ? webViewClient : new WebViewClient();
            // Built from the last middleware back, so for A then B added the order is FrameClient,
            // A, B, then the client.
            for (int i = middlewareClients.size() - 1; i >= 0; i--) {
                middlewareClients.get(i).setNext(client);
                client = middlewareClients.get(i);
            }
            web.setWebViewClient(new FrameClient(client, errorView, interceptUnknownUrl));

            android.webkit.WebChromeClient chrome = webChromeClient != null ? webChromeClient : new WebChromeClient();
            for (int i = middlewareChromes.size() - 1; i >= 0; i--) {
                middlewareChromes.get(i).setNext(chrome);
                chrome = middlewareChromes.get(i);
            }
            web.setWebChromeClient(new ProgressChrome(chrome, bar));

            if (parent != null) {
                ViewGroup.LayoutParams lp = layoutParams != null ? layoutParams : new ViewGroup.LayoutParams(-1, -1);
                // The default index -1, or anything past the child count, appends instead.
                if (index >= 0 && index <= parent.getChildCount()) {
                    parent.addView(frame, index, lp);
                } else {
                    parent.addView(frame, lp);
                }
            }
            return new PreAgentWeb(new AgentWeb(web, frame));
        }
    }

    /** Outermost client: shows the error view for a failed main frame and stops unknown schemes. */
    private static class FrameClient extends MiddlewareWebClientBase {
        private final View errorView;
        private final boolean intercept;

        FrameClient(android.webkit.WebViewClient next, View errorView, boolean intercept) {
            super(next);
            this.errorView = errorView;
            this.intercept = intercept;
        }

        private boolean unknown(String url) {
            if (!intercept || url == null) {
                return false;
            }
            String scheme = Uri.parse(url).getScheme();
            // The match is case-insensitive. A URL with no scheme is followed, while tel:123 is
            // stopped, because returning true keeps the WebView from loading it.
            return scheme != null && !scheme.matches("(?i)https?|file|about|data|javascript");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return unknown(String.valueOf(request.getUrl())) || super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return unknown(url) || super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Errors of subresources leave the page visible.
            if (errorView != null && request != null && request.isForMainFrame()) {
                errorView.setVisibility(View.VISIBLE);
            }
            super.onReceivedError(view, request, error);
        }
    }

    /** Outermost chrome client: moves the indicator with the page's progress. */
    private static class ProgressChrome extends MiddlewareWebChromeBase {
        private final ProgressBar bar;

        ProgressChrome(android.webkit.WebChromeClient next, ProgressBar bar) {
            super(next);
            this.bar = bar;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (bar != null) {
                bar.setProgress(newProgress);
                // Hidden once progress reaches 100, shown again on any lower value.
                bar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
