package net.qualaria.fastmoviet.helpers;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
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

import f.n0.m;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.io.ByteArrayInputStream;
import java.util.List;

@Metadata(d1 = "\0J\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b&\n\u0002\u0018\u0002\n\u0002\b\u0010\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0010\u000b\n\u0002\b\u0003\b\u0007\u0018\u00002\u00020\u0001:\u0002VWB\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u000e\u0010N\u001a\u00020O2\u0006\u00105\u001a\u000206J\u000e\u0010P\u001a\u00020O2\u0006\u0010Q\u001a\u00020\u0006J\u0016\u0010R\u001a\u00020O2\u0006\u0010S\u001a\u00020G2\u0006\u0010Q\u001a\u00020\u0006J\u0010\u0010T\u001a\u00020U2\u0006\u0010Q\u001a\u00020\u0006H\u0002R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0006X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\tX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u0006X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\u0006X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u0006X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\u000fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0010\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0011\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0012\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0013\u001a\u00020\u0006X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0014\u001a\u00020\u0006X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0015\u001a\u00020\u0006X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0016\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0017\u001a\u00020\u0006X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0018\u001a\u00020\u0006X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0019\u001a\u00020\u0006X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u001a\u001a\u00020\u0006X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u001b\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u001c\u001a\u00020\u0006X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u001d\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u001e\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u001f\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010 \u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010!\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\"\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010#\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010$\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010%\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010&\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010'\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010(\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010)\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010*\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010+\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010,\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010-\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010.\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010/\u001a\u00020\u0006X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u00100\u001a\u00020\u0006X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u00101\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u00102\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u00103\u001a\u00020\u0006X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u00104\u001a\u00020\u0006X\u0082D\u00a2\u0006\u0002\n\0R\u0010\u00105\u001a\u0004\u0018\u000106X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u00107\u001a\u00020\u0006X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u00108\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u00109\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010:\u001a\u00020\u0006X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010;\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010<\u001a\u00020\u0006X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010=\u001a\u00020\u0006X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010>\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010?\u001a\u00020\u0006X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010@\u001a\u00020\u0006X\u0082D\u00a2\u0006\u0002\n\0R\u001a\u0010A\u001a\u00020\u0006X\u0080\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bB\u0010C\"\u0004\bD\u0010ER\u0011\u0010F\u001a\u00020G\u00a2\u0006\b\n\0\u001a\u0004\bH\u0010IR\u000e\u0010J\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010K\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010L\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010M\u001a\u00020\u0006X\u0082D\u00a2\u0006\u0002\n\0\u00a8\u0006X", d2 = {"Lnet/qualaria/fastmoviet/helpers/DocRipper;",
        "", "context", "Landroid/app/Activity;", "(Landroid/app/Activity;)V", "IPP", "", "apiSrc", "blocked",
        "Landroid/webkit/WebResourceResponse;", "cdnApiDevIcu", "cineMatik", "cineMatikSourcesPhp", "deurl",
        "emptyBAIS", "Ljava/io/ByteArrayInputStream;", "fembed", "feurlJsFunPrefix", "feurlJsFunSuffix", "fvsReToken",
        "gdriveCdnRedir", "goUnLmtd", "gomovies", "googleVideo", "hlsMp4Token", "http", "jetload", "js9XBUDFun",
        "js9xbudFun", "jsCineMatikEnd", "jsCineMatikFun", "jsCineMatikStart", "jsClapprPlayerFun", "jsClipWatchFun",
        "jsFembedFun", "jsGomoviesFun", "jsIframeSrcFun", "jsJetloadFun", "jsJwPlayerFun", "jsK2sFun", "jsMetaVidFun",
        "jsOlFun", "jsOpenloadFun", "jsStreamangoFun", "jsVeryStremFun", "jsVideoBeeFun", "jsYoutubeFun", "k2scc",
        "k2sccVideo", "olGlobal", "oloadTv", "olstream", "olstreamMime", "onComplete",
        "Lnet/qualaria/fastmoviet/helpers/DocRipper$OnTaskCompleted;", "onlystream", "openload", "putlockervip",
        "rapidvid", "streamango", "theVideoBee", "uaChromeDesktop", "videoMeta", "vidloxMe", "vioozCfFun", "wUrl",
        "getWUrl$app_release", "()Ljava/lang/String;", "setWUrl$app_release", "(Ljava/lang/String;)V", "webView",
        "Landroid/webkit/WebView;", "getWebView", "()Landroid/webkit/WebView;", "x9bud", "xlink", "xmovies", "youTube",
        "onFinish", "", "rip", "url", "runJs", "view", "toBlock", "", "MyJavaScriptInterface", "OnTaskCompleted",
        "app_release"}, mv = {1, 1, 16})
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
        public final void processHTML(String str) {
            if (str == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            OnTaskCompleted onTaskCompleted;
            if (str.length() > 0 && !m.a((CharSequence) str, (CharSequence) e.a.a.a.a(816), false, 2, (Object) null)) {
                VideoLinkRipper.this.lastUrl = str;
                onTaskCompleted = VideoLinkRipper.this.callback;
                if (onTaskCompleted == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    onTaskCompleted.onResult(str);
                }
            } else if (!m.a((CharSequence) str, (CharSequence) e.a.a.a.a(817), false, 2, (Object) null)) {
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

        void onResult(String str);
    }

    public VideoLinkRipper(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, e.a.a.a.a(832));
        WebView view;
        try {
            view = new WebView(activity);
        } catch (Resources.NotFoundException ex) {
            view = new WebView(activity.getApplicationContext());
        }
        this.webView = view;
        e.a.a.a.a(833);
        this.ipUrl = e.a.a.a.a(834);
        this.apiSrcUrl = e.a.a.a.a(835);
        this.deurlUrl = e.a.a.a.a(836);
        this.feurlUrl = e.a.a.a.a(837);
        this.fvsUrl = e.a.a.a.a(838);
        e.a.a.a.a(839);
        e.a.a.a.a(840);
        e.a.a.a.a(841);
        e.a.a.a.a(842);
        this.gdriveUrl = e.a.a.a.a(843);
        this.goUnLmtd = e.a.a.a.a(844);
        e.a.a.a.a(845);
        e.a.a.a.a(846);
        this.playerHost = e.a.a.a.a(847);
        this.jsSuffix = e.a.a.a.a(848);
        e.a.a.a.a(849);
        this.cdnUrl = e.a.a.a.a(850);
        this.olstreamUrl = e.a.a.a.a(851);
        this.openloadUrl = e.a.a.a.a(852);
        e.a.a.a.a(853);
        this.streamangoUrl = e.a.a.a.a(854);
        e.a.a.a.a(855);
        e.a.a.a.a(856);
        e.a.a.a.a(857);
        e.a.a.a.a(858);
        e.a.a.a.a(859);
        this.matchMarkerIpp = e.a.a.a.a(860);
        this.matchMarkerApi = e.a.a.a.a(861);
        this.matchMarkerFvs = e.a.a.a.a(862);
        this.matchMarkerDeurl = e.a.a.a.a(863);
        this.matchMarkerSource = e.a.a.a.a(864);
        this.matchMarkerVideoBee = e.a.a.a.a(865);
        this.matchMarkerYoutube = e.a.a.a.a(866);
        this.matchMarkerGoogle = e.a.a.a.a(867);
        this.matchMarkerCdn = e.a.a.a.a(868);
        this.matchMarkerHls = e.a.a.a.a(869);
        this.matchMarkerOpenload = e.a.a.a.a(870);
        this.matchMarkerVidlox = e.a.a.a.a(871);
        this.matchMarkerStream = e.a.a.a.a(872);
        e.a.a.a.a(873);
        this.matchMarkerStreamango = e.a.a.a.a(874);
        e.a.a.a.a(875);
        e.a.a.a.a(876);
        e.a.a.a.a(877);
        e.a.a.a.a(878);
        e.a.a.a.a(879);
        e.a.a.a.a(880);
        this.interceptMarker = e.a.a.a.a(881);
        byte[] bytes = e.a.a.a.a(882).getBytes(Charsets.UTF_8);
        Intrinsics.checkExpressionValueIsNotNull(bytes, e.a.a.a.a(883));
        this.emptyBAIS = new ByteArrayInputStream(bytes);
        this.blocked = new WebResourceResponse(e.a.a.a.a(884), e.a.a.a.a(885), this.emptyBAIS);
        this.lastUrl = e.a.a.a.a(886);
        this.userAgent = e.a.a.a.a(887);
        this.primaryLinkMarker = e.a.a.a.a(888);
        this.secondaryLinkMarker = e.a.a.a.a(889);
        this.quaternaryLinkMarker = e.a.a.a.a(890);
        this.quinaryLinkMarker = e.a.a.a.a(891);
        e.a.a.a.a(892);
        e.a.a.a.a(893);
        this.tertiaryLinkMarker = e.a.a.a.a(894);
        WebSettings settings = this.webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, e.a.a.a.a(895));
        settings.setJavaScriptEnabled(true);
        settings = this.webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, e.a.a.a.a(896));
        settings.setDomStorageEnabled(true);
        settings = this.webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, e.a.a.a.a(897));
        settings.setBlockNetworkImage(true);
        settings = this.webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, e.a.a.a.a(898));
        settings.setLoadsImagesAutomatically(false);
        settings = this.webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, e.a.a.a.a(899));
        settings.setCacheMode(1);
        settings = this.webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, e.a.a.a.a(900));
        settings.setDatabaseEnabled(true);
        settings = this.webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, e.a.a.a.a(901));
        settings.setLoadWithOverviewMode(true);
        settings = this.webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, e.a.a.a.a(902));
        settings.setUserAgentString(this.userAgent);
        if (Build.VERSION.SDK_INT >= 21) {
            settings = this.webView.getSettings();
            Intrinsics.checkExpressionValueIsNotNull(settings, e.a.a.a.a(903));
            settings.setMixedContentMode(0);
            this.webView.setLayerType(2, null);
        } else if (Build.VERSION.SDK_INT < 19) {
            this.webView.setLayerType(1, null);
        } else {
            this.webView.setLayerType(2, null);
        }
        this.webView.addJavascriptInterface(new HtmlBridge(), e.a.a.a.a(904));
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                if (url == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // A loaded resource that carries one of the link markers is reported as the result
                if (m.a((CharSequence) url, (CharSequence) primaryLinkMarker, false, 2, (Object) null)
                        || m.a((CharSequence) url, (CharSequence) secondaryLinkMarker, false, 2, (Object) null)
                        || m.a((CharSequence) url, (CharSequence) tertiaryLinkMarker, false, 2, (Object) null)
                        || m.a((CharSequence) url, (CharSequence) e.a.a.a.a(800), false, 2, (Object) null)
                        || m.a((CharSequence) url, (CharSequence) quaternaryLinkMarker, false, 2, (Object) null)
                        || m.a((CharSequence) url, (CharSequence) quinaryLinkMarker, false, 2, (Object) null)) {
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
                if (getWebView().getProgress() == 100) {
                    loadSourceFor(view, url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Intrinsics.checkParameterIsNotNull(view, e.a.a.a.a(801));
                Intrinsics.checkParameterIsNotNull(handler, e.a.a.a.a(802));
                Intrinsics.checkParameterIsNotNull(error, e.a.a.a.a(803));
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                Intrinsics.checkParameterIsNotNull(view, e.a.a.a.a(804));
                Intrinsics.checkParameterIsNotNull(request, e.a.a.a.a(805));
                String requestUrl = request.getUrl().toString();
                Intrinsics.checkExpressionValueIsNotNull(requestUrl, e.a.a.a.a(806));
                if (toBlock(requestUrl)) {
                    return blocked;
                }
                String url = request.getUrl().toString();
                Intrinsics.checkExpressionValueIsNotNull(url, e.a.a.a.a(807));
                boolean found = m.a((CharSequence) url, (CharSequence) e.a.a.a.a(808), false, 2, (Object) null);
                if (!found) {
                    String sameUrl = request.getUrl().toString();
                    Intrinsics.checkExpressionValueIsNotNull(sameUrl, e.a.a.a.a(809));
                    found = m.a((CharSequence) sameUrl, (CharSequence) interceptMarker, false, 2, (Object) null);
                }
                if (found) {
                    if (callback == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    String resultUrl = request.getUrl().toString();
                    Intrinsics.checkExpressionValueIsNotNull(resultUrl, e.a.a.a.a(810));
                    callback.onResult(resultUrl);
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Intrinsics.checkParameterIsNotNull(view, e.a.a.a.a(811));
                Intrinsics.checkParameterIsNotNull(url, e.a.a.a.a(812));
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
                Intrinsics.checkExpressionValueIsNotNull(message, e.a.a.a.a(814));
                if (m.a((CharSequence) message, (CharSequence) e.a.a.a.a(815), false, 2, (Object) null)) {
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
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Intrinsics.checkParameterIsNotNull(view, e.a.a.a.a(813));
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    public final WebView getWebView() {
        return this.webView;
    }

    private final boolean toBlock(String str) {
        return m.a((CharSequence) str, (CharSequence) e.a.a.a.a(825), false, 2, (Object) null) || m.a((CharSequence) str, (CharSequence) e.a.a.a.a(826), false, 2, (Object) null) || m.a((CharSequence) str, (CharSequence) e.a.a.a.a(827), false, 2, (Object) null) || m.a((CharSequence) str, (CharSequence) e.a.a.a.a(828), false, 2, (Object) null) || m.a((CharSequence) str, (CharSequence) e.a.a.a.a(829), false, 2, (Object) null) || m.a((CharSequence) str, (CharSequence) e.a.a.a.a(830), false, 2, (Object) null) || m.a((CharSequence) str, (CharSequence) e.a.a.a.a(831), false, 2, (Object) null);
    }

    // Loads the URL and reloads it later while no link has been found yet
    public final void loadWithRetry(final String str) {
        Intrinsics.checkParameterIsNotNull(str, e.a.a.a.a(819));
        this.webView.loadUrl(str);
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (lastUrl.length() == 0) {
                    getWebView().loadUrl(str);
                }
            }
        }, 10000L);
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (lastUrl.length() == 0) {
                    getWebView().loadUrl(str);
                }
            }
        }, 50000L);
    }

    // Picks the follow-up URL for the finished page and loads it into the given view
    public final void loadSourceFor(WebView webView, String str) {
        String str2;
        String str3;
        Intrinsics.checkParameterIsNotNull(webView, e.a.a.a.a(820));
        Intrinsics.checkParameterIsNotNull(str, e.a.a.a.a(821));
        if (m.a((CharSequence) str, (CharSequence) this.matchMarkerIpp, false, 2, (Object) null)) {
            str2 = this.ipUrl;
        } else if (m.a((CharSequence) str, (CharSequence) this.matchMarkerApi, false, 2, (Object) null)) {
            str2 = this.apiSrcUrl;
        } else if (m.a((CharSequence) str, (CharSequence) this.matchMarkerFvs, false, 2, (Object) null) || m.a((CharSequence) str, (CharSequence) this.matchMarkerStream, false, 2, (Object) null)) {
            str2 = this.fvsUrl;
        } else if (m.a((CharSequence) str, (CharSequence) this.matchMarkerDeurl, false, 2, (Object) null)) {
            str2 = this.deurlUrl;
        } else if (m.a((CharSequence) str, (CharSequence) this.matchMarkerCdn, false, 2, (Object) null)) {
            str2 = this.cdnUrl;
        } else if (m.a((CharSequence) str, (CharSequence) this.matchMarkerSource, false, 2, (Object) null)) {
            List parts = m.a(str, new String[]{e.a.a.a.a(822)}, false, 0, 6, null);
            str3 = this.playerHost;
            String str4 = (String) parts.get(1);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(str3);
            stringBuilder.append(str4);
            stringBuilder.append(this.jsSuffix);
            str2 = stringBuilder.toString();
        } else if (m.a((CharSequence) str, (CharSequence) this.matchMarkerVideoBee, false, 2, (Object) null) || m.a((CharSequence) str, (CharSequence) this.matchMarkerVidlox, false, 2, (Object) null) || m.a((CharSequence) str, (CharSequence) this.matchMarkerYoutube, false, 2, (Object) null)) {
            str2 = this.olstreamUrl;
        } else if (m.a((CharSequence) str, (CharSequence) this.matchMarkerGoogle, false, 2, (Object) null)) {
            str2 = this.gdriveUrl;
        } else if (m.a((CharSequence) str, (CharSequence) this.matchMarkerHls, false, 2, (Object) null)) {
            str2 = this.goUnLmtd;
        } else if (m.a((CharSequence) str, (CharSequence) this.matchMarkerOpenload, false, 2, (Object) null)) {
            str2 = this.openloadUrl;
        } else if (m.a((CharSequence) str, (CharSequence) this.matchMarkerStreamango, false, 2, (Object) null)) {
            str2 = this.streamangoUrl;
        } else if (!m.a((CharSequence) str, (CharSequence) e.a.a.a.a(823), false, 2, (Object) null)) {
            return;
        } else {
            str2 = this.feurlUrl;
        }
        webView.loadUrl(str2);
    }

    public final void setCallback(OnTaskCompleted onTaskCompleted) {
        Intrinsics.checkParameterIsNotNull(onTaskCompleted, e.a.a.a.a(824));
        this.callback = onTaskCompleted;
    }
}
