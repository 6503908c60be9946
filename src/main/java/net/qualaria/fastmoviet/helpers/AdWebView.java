package net.qualaria.fastmoviet.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The ad dialog's WebView: tells its one listener when a page has finished and when a load fails.
 */
public class AdWebView extends WebView {
    private OnTaskCompleted listener;

    public AdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listener is read at each event, so it may be set after construction. With none set,
        // events are dropped.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    listener.onTaskCompleted();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only failures of the main page are reported. Errors of images, scripts or frames
                // are not.
                if (listener != null && request.isForMainFrame()) {
                    listener.onTaskFailed(request.getUrl().toString());
                }
            }
        });
    }

    public void setListener(OnTaskCompleted listener) {
        this.listener = listener;
    }

    public interface OnTaskCompleted {
        void onTaskCompleted();

        void onTaskFailed(String url);
    }
}
