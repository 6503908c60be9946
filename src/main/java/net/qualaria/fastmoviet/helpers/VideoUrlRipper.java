/*
 * Loads a page into a configured WebView and answers any request whose URL contains one of six
 * substrings with a fixed empty-bodied response. After each page finishes, it loads the stored
 * script into the page. Page script can call processHTML on the registered bridge; that method
 * keeps the text, URL-decodes it and passes it to the callback, or reports an error. loadWithRetry
 * reloads the page at fixed delays while no text has been kept. A callback must be set before any
 * page reaches the bridge.
 */
package net.qualaria.fastmoviet.helpers;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.strings.BlankStrings;
import kotlin.text.StringsKt;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public final class VideoUrlRipper {
    private final WebView webView;
    private final String userAgent;
    private String script;
    private final ByteArrayInputStream emptyStream;
    private final WebResourceResponse blockedResponse;
    private UrlCallback callback;
    /**
     * The last text accepted by processHTML; loadWithRetry reloads only while this has zero
     * length.
     */
    private String pageHtml;

    /**
     * If building the WebView on the activity throws Resources.NotFoundException, it is built on
     * the application context, and every setting below applies to whichever one was built.
     */
    public VideoUrlRipper(Activity context) {
        WebView tempWebView;
        try {
            tempWebView = new WebView(context);
        } catch (Resources.NotFoundException e) {
            // Fall back to the application context
            tempWebView = new WebView(context.getApplicationContext());
        }
        webView = tempWebView;
        BlankStrings.decode(1115);
        userAgent = BlankStrings.decode(1116);
        
        script = BlankStrings.decode(1117);
        
        byte[] emptyBytes = BlankStrings.decode(1118).getBytes(StandardCharsets.UTF_8);
        emptyStream = new ByteArrayInputStream(emptyBytes);
        blockedResponse = new WebResourceResponse(BlankStrings.decode(1120), BlankStrings.decode(1121), emptyStream);
        pageHtml = BlankStrings.decode(1122);

        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setDomStorageEnabled(true);

        // Cached copies are used even when expired, and the network is used only when there is no
        // cached copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webView.getSettings().setDatabaseEnabled(true);

        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setUserAgentString(userAgent);

        // Software rendering is used only below KitKat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // HTTP subresources load on HTTPS pages.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        
        JsBridge jsBridge = new JsBridge();
        
        // The bridge is added before any load, because a new interface only becomes visible to
        // pages loaded after the call.
        webView.addJavascriptInterface(jsBridge, BlankStrings.decode(1130));
        webView.setWebViewClient(new WebViewClient() {
            
            @Override
            public void onLoadResource(WebView webView, String url) {
                super.onLoadResource(webView, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // The script runs once per finished page.
                webView.loadUrl(script);
            }

            // On API 21 and up WebView calls this overload. Blocked URLs get the shared
            // blockedResponse, and all others fall through to the default, which loads them
            // normally.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (isBlockedUrl(url)) {
                    return blockedResponse;
                }
                return super.shouldInterceptRequest(webView, request);
            }

            // Older WebViews call this string overload, so it repeats the same check.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                if (isBlockedUrl(url)) {
                    return blockedResponse;
                }
                return super.shouldInterceptRequest(webView, url);
            }

        });
        webView.setWebChromeClient(new SilentChromeClient());
    }

    /**
     * This is a case-sensitive substring test, and a match on any one of the six patterns is
     * enough to block the URL.
     */
    private final boolean isBlockedUrl(String url) {
        return StringsKt.contains(url, BlankStrings.decode(1108), false) ||
               StringsKt.contains(url, BlankStrings.decode(1109), false) ||
               StringsKt.contains(url, BlankStrings.decode(1110), false) ||
               StringsKt.contains(url, BlankStrings.decode(1111), false) ||
               StringsKt.contains(url, BlankStrings.decode(1112), false) ||
               StringsKt.contains(url, BlankStrings.decode(1113), false);
    }

    public final WebView getWebView() {
        return webView;
    }

    /**
     * The delays of 10000 and 50000 ms both count from this call. For example, if text arrives at
     * 30 s, the 10 s reload has already run and the 50 s one does nothing. new Handler() binds to
     * the calling thread's Looper, so this method must run on a thread that has one.
     */
    public final void loadWithRetry(final String url) {
        webView.loadUrl(url);
        
        // Reload the page if nothing has been extracted yet
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (pageHtml.length() == 0) {
                    getWebView().loadUrl(url);
                }
            }
        }, 10000);
        
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (pageHtml.length() == 0) {
                    getWebView().loadUrl(url);
                }
            }
        }, 50000);
    }

    public final void setCallback(UrlCallback callback) {
        this.callback = callback;
    }

    public final class JsBridge {
        @JavascriptInterface
        public final void processHTML(String html) throws UnsupportedEncodingException {
            // Empty text, or text that contains the marker, counts as a failure. pageHtml is left
            // unchanged in that case, so later retries still fire.
            if (html.length() > 0
                    && !StringsKt.contains(html, BlankStrings.decode(1102), false)) {
                pageHtml = html;
                // URLDecoder turns '+' into a space and decodes %XX escapes in the named charset.
                // An unknown charset name throws UnsupportedEncodingException.
                String decoded = URLDecoder.decode(html, BlankStrings.decode(1103));
                callback.onUrlFound(decoded);
            } else {
                callback.onError();
            }
        }
    }
    
    public interface UrlCallback {
        void onUrlFound(String url);
        void onError();
    }
}
