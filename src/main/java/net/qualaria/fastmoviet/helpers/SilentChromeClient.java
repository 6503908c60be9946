package net.qualaria.fastmoviet.helpers;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client that swallows JavaScript alerts and console messages
 */
public final class SilentChromeClient extends WebChromeClient {
    /**
     * Package-private, so only this package can create it.
     */
    SilentChromeClient() {}

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
        // Returning true marks the alert handled, so WebView shows no dialog; confirming it lets
        // the page's script go on.
        result.confirm();
        return true;
    }
    

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
    }
    
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        consoleMessage.message();
        // Returning true marks the message handled, so it is not logged.
        return true;
    }
}
