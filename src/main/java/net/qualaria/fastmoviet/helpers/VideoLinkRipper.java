package net.qualaria.fastmoviet.helpers;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.strings.BlankStrings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.io.ByteArrayInputStream;
import java.util.List;

public final class VideoLinkRipper {
    private String apiSrcUrl;
    private final WebResourceResponse blocked;
    private OnTaskCompleted callback;
    private String cdnUrl;
    private String deurlUrl;
    private final ByteArrayInputStream emptyBAIS;
    private String feurlUrl;
    private String fvsUrl;
    private String gdriveUrl;
    private String goUnLmtd;
    private final String interceptMarker;
    private String ipUrl;
    private String jsSuffix;
    private String lastUrl;
    private String matchMarkerApi;
    private final String matchMarkerCdn;
    private String matchMarkerDeurl;
    private String matchMarkerFvs;
    private String matchMarkerIpp;
    private String matchMarkerSource;
    private String matchMarkerStreamango;
    private final String matchMarkerStream;
    private final String matchMarkerGoogle;
    private final String matchMarkerHls;
    private final String matchMarkerOpenload;
    private final String matchMarkerVidlox;
    private final String matchMarkerVideoBee;
    private final String matchMarkerYoutube;
    private String olstreamUrl;
    private String openloadUrl;
    private String playerHost;
    private final String primaryLinkMarker;
    private final String quaternaryLinkMarker;
    private final String quinaryLinkMarker;
    private final String secondaryLinkMarker;
    private String streamangoUrl;
    private final String tertiaryLinkMarker;
    private final String userAgent;
    private final WebView webView;

    public final class HtmlBridge {
        @JavascriptInterface
        public final void processHTML(String html) {
            if (html == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            OnTaskCompleted onTaskCompleted;
            if (html.length() > 0 && !StringsKt.contains(html, BlankStrings.decode(816), false)) {
                VideoLinkRipper.this.lastUrl = html;
                onTaskCompleted = VideoLinkRipper.this.callback;
                if (onTaskCompleted == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    onTaskCompleted.onResult(html);
                }
            } else if (!StringsKt.contains(html, BlankStrings.decode(817), false)) {
                onTaskCompleted = VideoLinkRipper.this.callback;
                if (onTaskCompleted == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    onTaskCompleted.onError();
                }
            }
        }
    }

    public interface OnTaskCompleted {
        void onError();

        void onResult(String url);
    }

    public VideoLinkRipper(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, BlankStrings.decode(832));
        WebView view;
        try {
            view = new WebView(activity);
        } catch (Resources.NotFoundException ex) {
            view = new WebView(activity.getApplicationContext());
        }
        this.webView = view;
        BlankStrings.decode(833);
        this.ipUrl = BlankStrings.decode(834);
        this.apiSrcUrl = BlankStrings.decode(835);
        this.deurlUrl = BlankStrings.decode(836);
        this.feurlUrl = BlankStrings.decode(837);
        this.fvsUrl = BlankStrings.decode(838);
        BlankStrings.decode(839);
        BlankStrings.decode(840);
        BlankStrings.decode(841);
        BlankStrings.decode(842);
        this.gdriveUrl = BlankStrings.decode(843);
        this.goUnLmtd = BlankStrings.decode(844);
        BlankStrings.decode(845);
        BlankStrings.decode(846);
        this.playerHost = BlankStrings.decode(847);
        this.jsSuffix = BlankStrings.decode(848);
        BlankStrings.decode(849);
        this.cdnUrl = BlankStrings.decode(850);
        this.olstreamUrl = BlankStrings.decode(851);
        this.openloadUrl = BlankStrings.decode(852);
        BlankStrings.decode(853);
        this.streamangoUrl = BlankStrings.decode(854);
        BlankStrings.decode(855);
        BlankStrings.decode(856);
        BlankStrings.decode(857);
        BlankStrings.decode(858);
        BlankStrings.decode(859);
        this.matchMarkerIpp = BlankStrings.decode(860);
        this.matchMarkerApi = BlankStrings.decode(861);
        this.matchMarkerFvs = BlankStrings.decode(862);
        this.matchMarkerDeurl = BlankStrings.decode(863);
        this.matchMarkerSource = BlankStrings.decode(864);
        this.matchMarkerVideoBee = BlankStrings.decode(865);
        this.matchMarkerYoutube = BlankStrings.decode(866);
        this.matchMarkerGoogle = BlankStrings.decode(867);
        this.matchMarkerCdn = BlankStrings.decode(868);
        this.matchMarkerHls = BlankStrings.decode(869);
        this.matchMarkerOpenload = BlankStrings.decode(870);
        this.matchMarkerVidlox = BlankStrings.decode(871);
        this.matchMarkerStream = BlankStrings.decode(872);
        BlankStrings.decode(873);
        this.matchMarkerStreamango = BlankStrings.decode(874);
        BlankStrings.decode(875);
        BlankStrings.decode(876);
        BlankStrings.decode(877);
        BlankStrings.decode(878);
        BlankStrings.decode(879);
        BlankStrings.decode(880);
        this.interceptMarker = BlankStrings.decode(881);
        byte[] bytes = BlankStrings.decode(882).getBytes(Charsets.UTF_8);
        Intrinsics.checkExpressionValueIsNotNull(bytes, BlankStrings.decode(883));
        this.emptyBAIS = new ByteArrayInputStream(bytes);
        this.blocked = new WebResourceResponse(BlankStrings.decode(884), BlankStrings.decode(885), this.emptyBAIS);
        this.lastUrl = BlankStrings.decode(886);
        this.userAgent = BlankStrings.decode(887);
        this.primaryLinkMarker = BlankStrings.decode(888);
        this.secondaryLinkMarker = BlankStrings.decode(889);
        this.quaternaryLinkMarker = BlankStrings.decode(890);
        this.quinaryLinkMarker = BlankStrings.decode(891);
        BlankStrings.decode(892);
        BlankStrings.decode(893);
        this.tertiaryLinkMarker = BlankStrings.decode(894);
        WebSettings settings = this.webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, BlankStrings.decode(895));
        settings.setJavaScriptEnabled(true);
        settings = this.webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, BlankStrings.decode(896));
        settings.setDomStorageEnabled(true);
        settings = this.webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, BlankStrings.decode(897));
        settings.setBlockNetworkImage(true);
        settings = this.webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, BlankStrings.decode(898));
        settings.setLoadsImagesAutomatically(false);
        settings = this.webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, BlankStrings.decode(899));
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings = this.webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, BlankStrings.decode(900));
        settings.setDatabaseEnabled(true);
        settings = this.webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, BlankStrings.decode(901));
        settings.setLoadWithOverviewMode(true);
        settings = this.webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, BlankStrings.decode(902));
        settings.setUserAgentString(this.userAgent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings = this.webView.getSettings();
            Intrinsics.checkExpressionValueIsNotNull(settings, BlankStrings.decode(903));
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
            this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        this.webView.addJavascriptInterface(new HtmlBridge(), BlankStrings.decode(904));
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                if (url == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // A loaded resource that carries one of the link markers is reported as the result
                if (StringsKt.contains(url, primaryLinkMarker, false)
                        || StringsKt.contains(url, secondaryLinkMarker, false)
                        || StringsKt.contains(url, tertiaryLinkMarker, false)
                        || StringsKt.contains(url, BlankStrings.decode(800), false)
                        || StringsKt.contains(url, quaternaryLinkMarker, false)
                        || StringsKt.contains(url, quinaryLinkMarker, false)) {
                    lastUrl = url;
                    if (callback == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    callback.onResult(url);
                    if (view == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    view.destroy();
                }
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (view == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                if (url == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                loadSourceFor(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Intrinsics.checkParameterIsNotNull(view, BlankStrings.decode(801));
                Intrinsics.checkParameterIsNotNull(handler, BlankStrings.decode(802));
                Intrinsics.checkParameterIsNotNull(error, BlankStrings.decode(803));
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                Intrinsics.checkParameterIsNotNull(view, BlankStrings.decode(804));
                Intrinsics.checkParameterIsNotNull(request, BlankStrings.decode(805));
                String requestUrl = request.getUrl().toString();
                Intrinsics.checkExpressionValueIsNotNull(requestUrl, BlankStrings.decode(806));
                if (toBlock(requestUrl)) {
                    return blocked;
                }
                String url = request.getUrl().toString();
                Intrinsics.checkExpressionValueIsNotNull(url, BlankStrings.decode(807));
                boolean found = StringsKt.contains(url, BlankStrings.decode(808), false);
                if (!found) {
                    String sameUrl = request.getUrl().toString();
                    Intrinsics.checkExpressionValueIsNotNull(sameUrl, BlankStrings.decode(809));
                    found = StringsKt.contains(sameUrl, interceptMarker, false);
                }
                if (found) {
                    if (callback == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    String resultUrl = request.getUrl().toString();
                    Intrinsics.checkExpressionValueIsNotNull(resultUrl, BlankStrings.decode(810));
                    lastUrl = resultUrl;
                    callback.onResult(resultUrl);
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Intrinsics.checkParameterIsNotNull(view, BlankStrings.decode(811));
                Intrinsics.checkParameterIsNotNull(url, BlankStrings.decode(812));
                return toBlock(url) ? blocked : super.shouldInterceptRequest(view, url);
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (consoleMessage == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String message = consoleMessage.message();
                Intrinsics.checkExpressionValueIsNotNull(message, BlankStrings.decode(814));
                if (StringsKt.contains(message, BlankStrings.decode(815), false)) {
                    lastUrl = message;
                    if (callback == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    callback.onResult(message);
                    getWebView().destroy();
                }
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                result.confirm();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Intrinsics.checkParameterIsNotNull(view, BlankStrings.decode(813));
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    public final WebView getWebView() {
        return this.webView;
    }

    private final boolean toBlock(String url) {
        return StringsKt.contains(url, BlankStrings.decode(825), false) || StringsKt.contains(url, BlankStrings.decode(826), false) || StringsKt.contains(url, BlankStrings.decode(827), false) || StringsKt.contains(url, BlankStrings.decode(828), false) || StringsKt.contains(url, BlankStrings.decode(829), false) || StringsKt.contains(url, BlankStrings.decode(830), false) || StringsKt.contains(url, BlankStrings.decode(831), false);
    }

    // Loads the URL and reloads it later while no link has been found yet
    public final void loadWithRetry(final String url) {
        Intrinsics.checkParameterIsNotNull(url, BlankStrings.decode(819));
        this.webView.loadUrl(url);
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (lastUrl.length() == 0) {
                    getWebView().loadUrl(url);
                }
            }
        }, 10000L);
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (lastUrl.length() == 0) {
                    getWebView().loadUrl(url);
                }
            }
        }, 50000L);
    }

    // Picks the follow-up URL for the finished page and loads it into the given view
    public final void loadSourceFor(WebView webView, String url) {
        String sourceUrl;
        Intrinsics.checkParameterIsNotNull(webView, BlankStrings.decode(820));
        Intrinsics.checkParameterIsNotNull(url, BlankStrings.decode(821));
        if (StringsKt.contains(url, this.matchMarkerIpp, false)) {
            sourceUrl = this.ipUrl;
        } else if (StringsKt.contains(url, this.matchMarkerApi, false)) {
            sourceUrl = this.apiSrcUrl;
        } else if (StringsKt.contains(url, this.matchMarkerFvs, false) || StringsKt.contains(url, this.matchMarkerStream, false)) {
            sourceUrl = this.fvsUrl;
        } else if (StringsKt.contains(url, this.matchMarkerDeurl, false)) {
            sourceUrl = this.deurlUrl;
        } else if (StringsKt.contains(url, this.matchMarkerCdn, false)) {
            sourceUrl = this.cdnUrl;
        } else if (StringsKt.contains(url, this.matchMarkerSource, false)) {
            List parts = StringsKt.split(url, new String[]{BlankStrings.decode(822)}, false, 0);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.playerHost);
            stringBuilder.append((String) parts.get(1));
            stringBuilder.append(this.jsSuffix);
            sourceUrl = stringBuilder.toString();
        } else if (StringsKt.contains(url, this.matchMarkerVideoBee, false) || StringsKt.contains(url, this.matchMarkerVidlox, false) || StringsKt.contains(url, this.matchMarkerYoutube, false)) {
            sourceUrl = this.olstreamUrl;
        } else if (StringsKt.contains(url, this.matchMarkerGoogle, false)) {
            sourceUrl = this.gdriveUrl;
        } else if (StringsKt.contains(url, this.matchMarkerHls, false)) {
            sourceUrl = this.goUnLmtd;
        } else if (StringsKt.contains(url, this.matchMarkerOpenload, false)) {
            sourceUrl = this.openloadUrl;
        } else if (StringsKt.contains(url, this.matchMarkerStreamango, false)) {
            sourceUrl = this.streamangoUrl;
        } else if (!StringsKt.contains(url, BlankStrings.decode(823), false)) {
            return;
        } else {
            sourceUrl = this.feurlUrl;
        }
        webView.loadUrl(sourceUrl);
    }

    public final void setCallback(OnTaskCompleted onTaskCompleted) {
        Intrinsics.checkParameterIsNotNull(onTaskCompleted, BlankStrings.decode(824));
        this.callback = onTaskCompleted;
    }
}
