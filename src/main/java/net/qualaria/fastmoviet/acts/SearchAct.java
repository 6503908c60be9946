package net.qualaria.fastmoviet.acts;

import android.app.Dialog;
import android.app.SearchManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.massivedisaster.afm.activity.BaseActivity;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.Interstitial;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.InterstitialRequestError;

import app.base.TransactionBuilder;

import app.genre.ui.SearchFragment;

import org.jsoup.Jsoup;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import net.qualaria.fastmoviet.R;
import net.qualaria.fastmoviet.helpers.AdWebView;
import net.qualaria.fastmoviet.helpers.SharedPrefs;
import net.qualaria.fastmoviet.helpers.ThreadHelperKt;
import app.strings.BlankStrings;

/**
 * Activity with a search action. Each query handled by the listener replaces the content with a
 * new SearchFragment.
 */
public final class SearchAct extends BaseActivity {
    private final String adjoMain;
    private String apkEdPtchSgntrFx;
    private String apkPtchRmvAds;
    private EventListener adListener;
    private Dialog adDialog;
    private AdWebView adWebView;
    private final String offerUrlSecond;
    private final String offerUrlThird;
    private final String offerUrlFirst;
    private final ArrayList<String> offerUrls;
    private SearchView searchView;
    private HashMap viewCache;

    public SearchAct() {
        this.adjoMain = BlankStrings.decode(422);
        this.apkEdPtchSgntrFx = BlankStrings.decode(423);
        // probeClasses treats these two strings as class names. adjoMain is the argument of the
        // background request in onCreate.
        this.apkPtchRmvAds = BlankStrings.decode(424);
        this.offerUrlSecond = BlankStrings.decode(425);
        this.offerUrlThird = BlankStrings.decode(426);
        this.offerUrlFirst = BlankStrings.decode(427);
        // Order is first, second, third, so index 0 in onAdFailedToLoad picks offerUrlFirst.
        this.offerUrls = CollectionsKt.arrayListOf(new String[]{this.offerUrlFirst, this.offerUrlSecond, this.offerUrlThird});
        this.adListener = new EventListener() {
            @Override
            public void onAdClicked(InterstitialAd ad) {
            }

            @Override
            public void onAdClosed(InterstitialAd ad) {
            }

            @Override
            public void onAdError(InterstitialAd ad, InterstitialError error) {
            }

            @Override
            public void onAdFailedToLoad(InterstitialRequestError error) {
                SharedPrefs.Companion.setPrefsName(BlankStrings.decode(393));
                SharedPrefs prefs = SharedPrefs.Companion.init(SearchAct.this);
                String key = BlankStrings.decode(394);
                // cycle through the offer pages, starting over after the third
                int index = 0;
                // Stored 0 loads the first page and writes 1. Stored 1 loads the second page and
                // writes 2. Stored 3 wraps to index 0 and writes 1.
                int stored = prefs.getInt(key, 0);
                if (stored != 3) {
                    index = stored;
                }
                SharedPrefs.Companion.init(SearchAct.this).saveInt(BlankStrings.decode(395), index + 1);
                adWebView.loadUrl(offerUrls.get(index));
                adDialog.show();
            }

            @Override
            public void onAdImpression(InterstitialAd ad) {
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // Packed ARGB colour written as a signed int.
                ad.setBackgroundColor(-15584170);
                // Shown right after loading, with no separate trigger.
                ad.showAd(SearchAct.this);
            }

            @Override
            public void onAdOpened(InterstitialAd ad) {
            }

            @Override
            public void onAdTTLExpired(InterstitialAd ad) {
            }
        };
    }

    /**
     * Only the fragment's class reaches the navigator. The instance passed in is not used further,
     * so any state set on it is lost. The query travels in the argument Bundle under the key from
     * decode(413).
     */
    private final void replaceFragment(Fragment fragment, String query) {
        Bundle args = new Bundle();
        args.putString(BlankStrings.decode(413), query);
        TransactionBuilder navigator = TransactionBuilder.Companion.init(this, Reflection.getOrCreateKotlinClass(fragment.getClass()));
        navigator.setTransactionType(TransactionBuilder.TransactionType.REPLACE);
        navigator.addToBackStack(false);
        navigator.setAnimation(new SlideAnimations());
        navigator.setBundle(args);
        navigator.commit();
    }

    // Throws when either class name can be loaded.
    private final void probeClasses() {
        boolean found;
        try {
            // Any Throwable from loading, including linkage errors, counts as not found.
            Class.forName(this.apkEdPtchSgntrFx);
            found = true;
        } catch (Throwable th) {
            found = false;
        }
        if (found) {
            // The exception message is the class name that was found.
            throw new NullPointerException(this.apkEdPtchSgntrFx);
        }
        boolean found2;
        try {
            Class.forName(this.apkPtchRmvAds);
            found2 = true;
        } catch (Throwable th2) {
            found2 = false;
        }
        if (found2) {
            throw new NullPointerException(this.apkPtchRmvAds);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    public View findViewCached(int resourceId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cachedView = (View) this.viewCache.get(resourceId);
        if (cachedView != null) {
            return cachedView;
        }
        View view = findViewById(resourceId);
        this.viewCache.put(resourceId, view);
        return view;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewCached(R.id.toolbar_sr);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setDisplayShowHomeEnabled(true);
        }
        // Runs on a new thread because get() blocks until the result arrives. Every Exception is
        // swallowed, so a failure ends the task quietly.
        ThreadHelperKt.runOnNewThread(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // the request is skipped when probeClasses throws
                try {
                    probeClasses();
                    Jsoup.connect(String.valueOf(adjoMain)).get();
                } catch (Exception e) {
                }
                return Unit.INSTANCE;
            }
        });
        // The interstitial request starts before the dialog and web view exist.
        Interstitial.loadAd(BlankStrings.decode(404), this.adListener);
        this.adDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.adDialog.setContentView(R.layout.ad_dia);
        this.adDialog.setCancelable(true);
        this.adDialog.setCanceledOnTouchOutside(true);
        this.adWebView = (AdWebView) this.adDialog.findViewById(R.id.wv_ad);
        ((ImageButton) this.adDialog.findViewById(R.id.ib_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                adDialog.dismiss();
            }
        });
        this.adWebView.setListener(new AdWebView.OnTaskCompleted() {
            @Override
            public void onTaskCompleted() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        adDialog.dismiss();
                    }
                }, 3000L);
            }

            @Override
            public void onTaskFailed(String url) {
                adDialog.hide();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_sr, menu);
        // The result is cast to SearchManager, so the decoded name must name that service.
        SearchManager searchManager = (SearchManager) getSystemService(BlankStrings.decode(415));
        MenuItem findItem = menu.findItem(R.id.search_view_sa);
        View actionView;
        if (findItem != null) {
            actionView = findItem.getActionView();
        } else {
            actionView = null;
        }
        this.searchView = (SearchView) actionView;
        SearchView searchView2 = this.searchView;
        // Integer.MAX_VALUE removes the width cap, so the expanded view can fill the toolbar.
        searchView2.setMaxWidth(Integer.MAX_VALUE);
        SearchView searchView3 = this.searchView;
        searchView3.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        SearchView searchView4 = this.searchView;
        // Text changes are ignored (false). A submitted query replaces the content and returns
        // true.
        searchView4.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.onActionViewCollapsed();
                SearchFragment fragment = new SearchFragment();
                // A null query throws here, so replaceFragment never receives null.
                if (query == null) {
                    throw new NullPointerException();
                }
                replaceFragment(fragment, query);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only home is handled here. Every other item goes to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Same slide-in-left and slide-out-right pair as Gnr.onPause.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public int getContainerViewId() {
        return R.id.frmContainer;
    }

    @Override
    protected int layoutToInflate() {
        return R.layout.activity_search;
    }
}
