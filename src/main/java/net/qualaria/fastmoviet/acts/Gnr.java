package net.qualaria.fastmoviet.acts;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.massivedisaster.afm.activity.BaseActivity;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.Interstitial;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.InterstitialRequestError;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.collections.CollectionsKt;
import net.qualaria.fastmoviet.R;
import net.qualaria.fastmoviet.helpers.AdWebView;
import net.qualaria.fastmoviet.helpers.SharedPrefs;
import app.strings.BlankStrings;

/**
 * Activity that requests an interstitial on start and, if that request fails, loads an offer page
 * into a fullscreen dialog instead. Its fragments are placed in frmContainer.
 */
public final class Gnr extends BaseActivity {
    private EventListener adListener;
    private Dialog adDialog;
    private AdWebView adWebView;
    private final String offerUrlSecond;
    private final String offerUrlThird;
    private final String offerUrlFirst;
    private final ArrayList<String> offerUrls;
    private HashMap viewCache;

    public Gnr() {
        // these decoded values are not used
        BlankStrings.decode(382);
        BlankStrings.decode(383);
        BlankStrings.decode(384);
        this.offerUrlSecond = BlankStrings.decode(385);
        this.offerUrlThird = BlankStrings.decode(386);
        this.offerUrlFirst = BlankStrings.decode(387);
        // The list order is first, second, third, although the fields are assigned in another
        // order. Index 0 in onAdFailedToLoad therefore loads offerUrlFirst.
        this.offerUrls = CollectionsKt.arrayListOf(new String[]{this.offerUrlFirst, this.offerUrlSecond, this.offerUrlThird});
        BlankStrings.decode(388);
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
                SharedPrefs.Companion.setPrefsName(BlankStrings.decode(360));
                SharedPrefs prefs = SharedPrefs.Companion.init(Gnr.this);
                String key = BlankStrings.decode(361);
                // cycle through the offer pages, starting over after the third
                int index = 0;
                // Stored 0 loads the first page and writes 1. Stored 2 loads the third page and
                // writes 3. Stored 3 wraps to index 0 and writes 1.
                int stored = prefs.getInt(key, 0);
                if (stored != 3) {
                    index = stored;
                }
                SharedPrefs.Companion.init(Gnr.this).saveInt(BlankStrings.decode(362), index + 1);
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
                // The ad is shown as soon as it loads, with no separate trigger.
                ad.showAd(Gnr.this);
            }

            @Override
            public void onAdOpened(InterstitialAd ad) {
            }

            @Override
            public void onAdTTLExpired(InterstitialAd ad) {
            }
        };
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    /**
     * Creates the map on first use. A miss stores whatever findViewById returns. A stored null is
     * not treated as a hit, so that lookup repeats on the next call.
     */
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
        // Finishes at once instead of the default back handling, so fragments in frmContainer are
        // not popped one by one.
        finish();
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewCached(R.id.toolbar_gn);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setDisplayShowHomeEnabled(true);
        }
        Interstitial.loadAd(BlankStrings.decode(371), this.adListener);
        this.adDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.adDialog.setContentView(R.layout.ad_dia);
        // Back and a touch outside also close the dialog, as well as the close button.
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
                // Keeps the finished page on screen for 3000 ms before dismissing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        adDialog.dismiss();
                    }
                }, 3000L);
            }

            @Override
            public void onTaskFailed(String url) {
                // hide keeps the dialog and its web view alive for the next load, unlike dismiss.
                adDialog.hide();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_hm, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;
        int itemId = item.getItemId();
        // Home finishes this activity. go_to_home starts Accor and leaves this one on the stack.
        // Any other item goes to super, and its result is returned.
        if (itemId != android.R.id.home) {
            if (itemId != R.id.go_to_home) {
                retVal = super.onOptionsItemSelected(item);
            } else {
                startActivity(new Intent(this, Accor.class));
            }
        } else {
            finish();
        }
        return retVal;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set as the activity leaves, in time for its transition. The slide-in-left and
        // slide-out-right pair matches the reverse animations in SlideAnimations.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public int getContainerViewId() {
        return R.id.frmContainer;
    }

    @Override
    protected int layoutToInflate() {
        return R.layout.activity_gnr;
    }
}
