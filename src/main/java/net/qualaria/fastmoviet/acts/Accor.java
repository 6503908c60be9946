/*
 * Main screen: a two-page ViewPager2 with matching tabs, a toolbar search view that opens
 * SearchAct with the submitted query, an about dialog from the options menu, and a full-screen ad
 * dialog holding an AdWebView. onCreate must run first; it builds the dialogs and pager in a fixed
 * order and starts a background request to baseUrl. onCreateOptionsMenu assigns searchView, which
 * onBackPressed and onPause read. onRestart picks the next of three urls using a counter in shared
 * preferences, loads it, and shows the ad dialog. Fields read before assignment throw
 * UninitializedPropertyAccessException instead of returning null.
 */
package net.qualaria.fastmoviet.acts;

import android.app.Dialog;
import android.app.SearchManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TypeCastException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.jsoup.Jsoup;

import java.util.ArrayList;
import java.util.HashMap;

import nav.launch.core.Navigator;
import app.genre.ui.MovieListFragment;
import app.genre.ui.NewMoviesFragment;
import app.genre.ui.SearchFragment;
import app.strings.BlankStrings;
import net.qualaria.fastmoviet.R;
import net.qualaria.fastmoviet.helpers.AdWebView;
import net.qualaria.fastmoviet.helpers.NukeSSLCerts;
import net.qualaria.fastmoviet.helpers.SharedPrefs;
import net.qualaria.fastmoviet.helpers.ThreadHelperKt;

public final class Accor extends AppCompatActivity {
    /**
     * Built in onCreate and shown only from the about_app menu item.
     */
    private Dialog aboutDialog;
    /**
     * Taken from the ad dialog's wv_ad view. Its listener closes the dialog after a load succeeds
     * or fails, and onRestart loads a new url into it.
     */
    private AdWebView adWebView;
    private Dialog adDialog;
    /**
     * Requested once on a background thread at the end of onCreate; the response is discarded.
     */
    private final String baseUrl = BlankStrings.decode(56);
    /**
     * Lazy view lookups are used because findViewById before setContentView returns null. Kotlin's
     * lazy caches its first result, so the first access must happen after setContentView in
     * onCreate.
     */
    private final Lazy tabLayoutLazy;
    private final Lazy viewPagerLazy;
    /**
     * Indexed by tab position in onConfigureTab, so it needs at least as many entries as fragments
     * has.
     */
    private final String[] titles;
    /**
     * The pager adapter returns these same pre-built instances instead of creating new fragments
     * per position.
     */
    private Fragment[] fragments;
    private final String urlPrimary = BlankStrings.decode(59);
    private final String urlAlternate = BlankStrings.decode(57);
    private final String urlBackup = BlankStrings.decode(58);
    /**
     * List order is the rotation order used by onRestart, with indices 0 to 2.
     */
    private final ArrayList<String> urls = CollectionsKt.arrayListOf(new String[]{this.urlPrimary, this.urlAlternate, this.urlBackup});
    private SearchView searchView;
    /**
     * Map from resource id to view, created on first use by findViewCached.
     */
    private HashMap viewCache;

    public final Fragment[] getFragments() {
        return this.fragments;
    }

    /**
     * Fragments are created with the activity. The two view lookups are wrapped as lazy providers,
     * so nothing touches the layout here.
     */
    public Accor() {
        final class TabLayoutProvider extends Lambda<TabLayout> implements Function0<TabLayout> {
            TabLayoutProvider() {
                super(0);
            }

            @Override
            public final TabLayout invoke() {
                return (TabLayout) Accor.this.findViewById(R.id.accor_tab_layout);
            }
        }
        this.tabLayoutLazy = LazyKt.lazy(new TabLayoutProvider());
        final class ViewPagerProvider extends Lambda<ViewPager2> implements Function0<ViewPager2> {
            ViewPagerProvider() {
                super(0);
            }

            @Override
            public final ViewPager2 invoke() {
                return (ViewPager2) Accor.this.findViewById(R.id.accor_view_pager);
            }
        }
        this.viewPagerLazy = LazyKt.lazy(new ViewPagerProvider());
        this.titles = new String[]{BlankStrings.decode(60), BlankStrings.decode(61)};
        this.fragments = new Fragment[]{new NewMoviesFragment(), new MovieListFragment()};
    }

    /**
     * Static accessor the inner listeners use to reach adDialog. It throws if onCreate has not
     * assigned the dialog yet.
     */
    public static final Dialog getAdDialog(Accor accor) {
        Dialog dialog = accor.adDialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException(BlankStrings.decode(62));
            throw null;
        }
        return dialog;
    }

    public static final String getBaseUrl(Accor accor) {
        return accor.baseUrl;
    }

    public static final String[] getTitles(Accor accor) {
        return accor.titles;
    }

    private final TabLayout getMTabLayout() {
        return (TabLayout) this.tabLayoutLazy.getValue();
    }

    private final ViewPager2 getMViewPager() {
        return (ViewPager2) this.viewPagerLazy.getValue();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, BlankStrings.decode(38));
        super.onAttachFragment(fragment);
    }

    /**
     * Looks up each id at most once while it resolves. A null result is stored too, but reading it
     * back gives null again, so that id is looked up again on the next call.
     */
    public View findViewCached(int resourceId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(resourceId));
        if (view == null) {
            view = findViewById(resourceId);
            this.viewCache.put(Integer.valueOf(resourceId), view);
        }
        return view;
    }

    @Override
    public void onBackPressed() {
        // Throws if the options menu has not been created yet. An expanded search view is
        // collapsed; otherwise back goes on to super.onBackPressed.
        SearchView searchView = this.searchView;
        if (searchView != null) {
            if (searchView.isIconified()) {
                super.onBackPressed();
            } else {
                searchView.onActionViewCollapsed();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException(BlankStrings.decode(51));
            throw null;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NukeSSLCerts.instance.disableCertificateChecks();
        // setContentView must precede the toolbar lookup below and any access to the lazy tab
        // layout and pager.
        setContentView(R.layout.activity_accor);
        setSupportActionBar((Toolbar) findViewCached(R.id.toolbar_main));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(BlankStrings.decode(22));
        }
        // The full-screen, no-title dialog can be closed by back, by touching outside, or by the
        // ib_close button.
        this.adDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Dialog dialog = this.adDialog;
        if (dialog != null) {
            dialog.setContentView(R.layout.ad_dia);
            Dialog dialog2 = this.adDialog;
            if (dialog2 != null) {
                dialog2.setCancelable(true);
                Dialog dialog3 = this.adDialog;
                if (dialog3 != null) {
                    dialog3.setCanceledOnTouchOutside(true);
                    Dialog dialog4 = this.adDialog;
                    if (dialog4 != null) {
                        View findViewById = dialog4.findViewById(R.id.wv_ad);
                        // Throws right away if the ad_dia layout has no wv_ad view, instead of
                        // failing later in onRestart.
                        Intrinsics.checkExpressionValueIsNotNull(findViewById, BlankStrings.decode(27));
                        this.adWebView = (AdWebView) findViewById;
                        Dialog dialog5 = this.adDialog;
                        if (dialog5 != null) {
                            ((ImageButton) dialog5.findViewById(R.id.ib_close)).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    Accor.getAdDialog(Accor.this).dismiss();
                                }
                            });
                            AdWebView adWebView2 = this.adWebView;
                            if (adWebView2 != null) {
                                // A successful load keeps the ad visible for 3000 ms before
                                // dismissing it; a failed load hides the dialog immediately.
                                adWebView2.setListener(new AdWebView.OnTaskCompleted() {
                                    @Override
                                    public void onTaskCompleted() {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public final void run() {
                                                Accor.getAdDialog(Accor.this).dismiss();
                                            }
                                        }, 3000L);
                                    }

                                    @Override
                                    public void onTaskFailed(String url) {
                                        Intrinsics.checkParameterIsNotNull(url, BlankStrings.decode(18));
                                        Accor.getAdDialog(Accor.this).hide();
                                    }
                                });
                                // About dialog: no title bar, transparent window background, and
                                // 0.7 dim behind it.
                                this.aboutDialog = new Dialog(this);
                                Dialog dialog6 = this.aboutDialog;
                                if (dialog6 != null) {
                                    // Android requires window features to be requested before
                                    // content is set, so this call must stay ahead of
                                    // setContentView below.
                                    dialog6.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    Dialog dialog7 = this.aboutDialog;
                                    if (dialog7 != null) {
                                        Window window = dialog7.getWindow();
                                        if (window != null) {
                                            window.setBackgroundDrawableResource(android.R.color.transparent);
                                        }
                                        Dialog dialog8 = this.aboutDialog;
                                        if (dialog8 != null) {
                                            Window window2 = dialog8.getWindow();
                                            if (window2 != null) {
                                                window2.setDimAmount(0.7f);
                                            }
                                            Dialog dialog9 = this.aboutDialog;
                                            if (dialog9 != null) {
                                                dialog9.setContentView(R.layout.about_dialog);
                                                Dialog dialog10 = this.aboutDialog;
                                                if (dialog10 != null) {
                                                    dialog10.setCancelable(true);
                                                    Dialog dialog11 = this.aboutDialog;
                                                    if (dialog11 != null) {
                                                        dialog11.setCanceledOnTouchOutside(true);
                                                        ViewPager2 mViewPager = getMViewPager();
                                                        if (mViewPager != null) {
                                                            // Each page comes straight from the fragments array,
                                                            // so the page count equals its length, which is 2.
                                                            mViewPager.setAdapter(new FragmentStateAdapter(this) {
                                                                @Override
                                                                public int getItemCount() {
                                                                    return Accor.this.getFragments().length;
                                                                }

                                                                @Override
                                                                public Fragment createFragment(int position) {
                                                                    return Accor.this.getFragments()[position];
                                                                }
                                                            });
                                                            Intrinsics.checkExpressionValueIsNotNull(mViewPager, BlankStrings.decode(36));
                                                            // The limit of 6 exceeds the two pages, so neither
                                                            // page is destroyed when the user swipes away from
                                                            // it.
                                                            mViewPager.setOffscreenPageLimit(6);
                                                            Intrinsics.checkExpressionValueIsNotNull(mViewPager, BlankStrings.decode(37));
                                                            mViewPager.setUserInputEnabled(true);
                                                            // TabLayoutMediator.attach requires the pager to
                                                            // have an adapter, so this must follow setAdapter.
                                                            // Each tab gets the title at its position.
                                                            new TabLayoutMediator(getMTabLayout(), getMViewPager(), new TabLayoutMediator.TabConfigurationStrategy() {
                                                                @Override
                                                                public final void onConfigureTab(TabLayout.Tab tab, int position) {
                                                                    Intrinsics.checkParameterIsNotNull(tab, BlankStrings.decode(19));
                                                                    tab.setText(Accor.getTitles(Accor.this)[position]);
                                                                }
                                                            }).attach();
                                                            // The request runs off the main thread because
                                                            // Android rejects network calls on it. Any exception
                                                            // is swallowed and the fetched document is dropped.
                                                            final class BaseUrlFetcher extends Lambda<Unit> implements Function0<Unit> {
                                                                BaseUrlFetcher() {
                                                                    super(0);
                                                                }

                                                                @Override
                                                                public Unit invoke() {
                                                                    fetch();
                                                                    return Unit.INSTANCE;
                                                                }

                                                                public final void fetch() {
                                                                    try {
                                                                        Jsoup.connect(String.valueOf(Accor.getBaseUrl(Accor.this))).get();
                                                                    } catch (Exception e) {
                                                                        // failures are ignored
                                                                    }
                                                                }
                                                            }
                                                            // The request is handed to
                                                            // ThreadHelperKt.runOnNewThread. Reaching this
                                                            // return is the only path through onCreate that does
                                                            // not throw.
                                                            ThreadHelperKt.runOnNewThread(new BaseUrlFetcher());
                                                            return;
                                                        }
                                                        // Reached only when the lazy pager lookup returned
                                                        // null, for example when the layout lacks
                                                        // accor_view_pager.
                                                        Intrinsics.throwNpe();
                                                        throw null;
                                                    }
                                                    // Each else branch from here outward throws for a
                                                    // dialog field that was assigned just above on the
                                                    // same thread.
                                                    Intrinsics.throwUninitializedPropertyAccessException(BlankStrings.decode(35));
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException(BlankStrings.decode(34));
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException(BlankStrings.decode(33));
                                            throw null;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException(BlankStrings.decode(32));
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException(BlankStrings.decode(31));
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException(BlankStrings.decode(30));
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException(BlankStrings.decode(29));
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException(BlankStrings.decode(28));
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException(BlankStrings.decode(26));
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(BlankStrings.decode(25));
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(BlankStrings.decode(24));
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException(BlankStrings.decode(23));
            throw null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkParameterIsNotNull(menu, BlankStrings.decode(39));
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.main, menu);
        // The service is looked up under a decoded name and cast to SearchManager. A null result
        // ends in the TypeCastException at the bottom.
        Object systemService = getSystemService(BlankStrings.decode(40));
        if (systemService != null) {
            SearchManager searchManager = (SearchManager) systemService;
            MenuItem findItem = menu.findItem(R.id.search_view_ac);
            View actionView = findItem != null ? findItem.getActionView() : null;
            if (actionView != null) {
                // Assigning searchView here is what onBackPressed and onPause depend on. A menu
                // item without an action view throws the TypeCastException below.
                this.searchView = (SearchView) actionView;
                SearchView searchView2 = this.searchView;
                if (searchView2 != null) {
                    // Removing the width cap lets the expanded search field span the toolbar.
                    searchView2.setMaxWidth(Integer.MAX_VALUE);
                    SearchView searchView3 = this.searchView;
                    if (searchView3 != null) {
                        searchView3.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
                        SearchView searchView4 = this.searchView;
                        if (searchView4 != null) {
                            searchView4.setOnSearchClickListener(NoOpClickListener.instance);
                            SearchView searchView5 = this.searchView;
                            if (searchView5 != null) {
                                // Typing returns false, leaving SearchView's default handling in
                                // place. Submitting returns true, so only this listener acts on
                                // the query.
                                searchView5.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                                    @Override
                                    public boolean onQueryTextChange(String newText) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onQueryTextSubmit(String query) {
                                        Bundle bundle = new Bundle();
                                        // The query is sent under a decoded key, then Navigator
                                        // opens SearchAct hosting SearchFragment, and the search
                                        // item collapses.
                                        bundle.putString(BlankStrings.decode(20), query);
                                        Navigator navigator = Navigator.Companion.with(Accor.this, Reflection.getOrCreateKotlinClass(SearchAct.class), Reflection.getOrCreateKotlinClass(SearchFragment.class));
                                        navigator.putExtras(bundle);
                                        navigator.start();
                                        findItem.collapseActionView();
                                        return true;
                                    }
                                });
                                return true;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException(BlankStrings.decode(46));
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException(BlankStrings.decode(45));
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException(BlankStrings.decode(44));
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException(BlankStrings.decode(43));
                throw null;
            }
            throw new TypeCastException(BlankStrings.decode(42));
        }
        throw new TypeCastException(BlankStrings.decode(41));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(menuItem, BlankStrings.decode(47));
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            return true;
        }
        if (itemId != R.id.about_app) {
            return super.onOptionsItemSelected(menuItem);
        }
        Dialog dialog = this.aboutDialog;
        if (dialog != null) {
            dialog.show();
            return true;
        }
        Intrinsics.throwUninitializedPropertyAccessException(BlankStrings.decode(48));
        throw null;
    }

    /**
     * A visible search view is collapsed before pausing. This throws if the options menu has not
     * been created yet.
     */
    @Override
    protected void onPause() {
        SearchView searchView2 = this.searchView;
        if (searchView2 != null) {
            if (searchView2.isShown()) {
                SearchView searchView3 = this.searchView;
                if (searchView3 != null) {
                    searchView3.onActionViewCollapsed();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(BlankStrings.decode(50));
                    throw null;
                }
            }
            super.onPause();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException(BlankStrings.decode(49));
        throw null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        // The preferences name must be set before init so that the counter is read from and saved
        // to that file.
        SharedPrefs.Companion.setPrefsName(BlankStrings.decode(52));
        // rotate through the three ad urls, one per restart
        int index = SharedPrefs.Companion.init(this).getInt(BlankStrings.decode(53), 0);
        // A stored value of 2 loads urls[2] and saves 3. Next time, 3 is reset to 0, urls[0]
        // loads, and 1 is saved.
        if (index == 3) {
            index = 0;
        }
        SharedPrefs.Companion.init(this).saveInt(BlankStrings.decode(54), index + 1);
        WebView adWebView2 = this.adWebView;
        if (adWebView2 != null) {
            adWebView2.loadUrl(this.urls.get(index));
            // The dialog appears while the page loads; the AdWebView listener set in onCreate
            // closes or hides it.
            getAdDialog(this).show();
            super.onRestart();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException(BlankStrings.decode(55));
        throw null;
    }
}
