package net.qualaria.fastmoviet.acts;

import static net.qualaria.fastmoviet.TestSite.requests;
import static net.qualaria.fastmoviet.TestSite.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.massivedisaster.afm.activity.BaseActivity;

import net.qualaria.fastmoviet.R;
import net.qualaria.fastmoviet.TestSite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Collections;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import app.genre.ui.GenreFragment;
import app.genre.ui.MovieListFragment;
import app.genre.ui.NewMoviesFragment;
import app.genre.ui.SearchFragment;
import app.strings.BlankStrings;

/**
 * Robolectric tests that build the app's real activities against TestSite and read some of their
 * fields by reflection.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The site must be up before any activity is built: Accor asks for "/" and SearchAct for
     * "/ping" while starting, and the tests count those requests.
     */
    @Before
    public void startSite() throws Exception {
        TestSite.start();
    }

    /**
     * getDeclaredField looks only at the runtime class, so the field must be declared on the
     * concrete activity; an inherited one fails the test with NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Builds the intent BaseActivity reads: EXTRA_FRAGMENT names the fragment to add. Since all
     * the extras become that fragment's arguments, key and value reach it too.
     */
    private static Intent hosting(Class<?> activity, Class<?> fragment, String key, String value) {
        return new Intent(RuntimeEnvironment.getApplication(), activity)
                .putExtra(BaseActivity.EXTRA_FRAGMENT, fragment.getName()).putExtra(key, value);
    }

    private static SearchView searchView(Toolbar toolbar, int item) {
        // Runs pending main-thread work before the menu is read, so the lookup sees the menu as
        // start-up left it.
        shadowOf(Looper.getMainLooper()).idle();
        // The caller gets the SearchView already expanded, which later tests rely on (isIconified
        // is false).
        toolbar.getMenu().findItem(item).expandActionView();
        return (SearchView) toolbar.getMenu().findItem(item).getActionView();
    }

    @Test
    public void startShowsTheTabbedListsAndRequestsTheSiteOnce() throws Exception {
        Accor accor = Robolectric.buildActivity(Accor.class).setup().get();
        assertEquals(BlankStrings.decode(22), accor.getSupportActionBar().getTitle().toString());
        TabLayout tabs = accor.findViewById(R.id.accor_tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(BlankStrings.decode(60), tabs.getTabAt(0).getText().toString());
        assertEquals(BlankStrings.decode(61), tabs.getTabAt(1).getText().toString());
        ViewPager2 pager = accor.findViewById(R.id.accor_view_pager);
        assertEquals(2, pager.getAdapter().getItemCount());
        // The pager adds its two page fragments after setup() returns, so the test waits rather
        // than asserting at once.
        waitFor(() -> accor.getSupportFragmentManager().getFragments().size() == 2);
        assertTrue(accor.getSupportFragmentManager().getFragments().get(0) instanceof NewMoviesFragment);
        assertTrue(accor.getSupportFragmentManager().getFragments().get(1) instanceof MovieListFragment);
        waitFor(() -> requests().contains("/"));
        // waitFor stops at the first request, so this pause gives a duplicate time to arrive
        // before the count is checked.
        Thread.sleep(200);
        assertEquals(1, Collections.frequency(requests(), "/"));
        // host checks stay on after the start: a host that showed no verified certificate is refused
        SSLSession unverified = (SSLSession) Proxy.newProxyInstance(ScreensTest.class.getClassLoader(),
                new Class<?>[]{SSLSession.class}, (proxy, method, args) -> {
                    // Every method of this session throws, so a verifier that reads the peer
                    // certificates finds none. Methods that don't declare
                    // SSLPeerUnverifiedException, such as getPeerHost, throw
                    // UndeclaredThrowableException instead.
                    throw new SSLPeerUnverifiedException("no peer certificate");
                });
        assertFalse(HttpsURLConnection.getDefaultHostnameVerifier().verify("any.host", unverified));
    }

    @Test
    public void searchActionStartsSearchActWithTheQuery() throws Exception {
        Accor accor = Robolectric.buildActivity(Accor.class).setup().get();
        Toolbar toolbar = accor.findViewById(R.id.toolbar_main);
        // Submitting with true fires the submit listener, as pressing search would.
        searchView(toolbar, R.id.search_view_ac).setQuery("Movie", true);
        Intent started = shadowOf(accor).getNextStartedActivity();
        assertEquals(SearchAct.class.getName(), started.getComponent().getClassName());
        // The query travels under the extra key BlankStrings.decode(20), the same key the later
        // tests pass to hosting.
        assertEquals("Movie", started.getStringExtra(BlankStrings.decode(20)));
        assertFalse(toolbar.getMenu().findItem(R.id.search_view_ac).isActionViewExpanded());
        // the query reaches SearchFragment's arguments
        SearchAct act = Robolectric.buildActivity(SearchAct.class, started).setup().get();
        Fragment fragment = act.getSupportFragmentManager().findFragmentById(R.id.frmContainer);
        assertTrue(fragment instanceof SearchFragment);
        assertEquals("Movie", ((SearchFragment) fragment).getSeaQuery());
    }

    @Test
    public void backCollapsesTheSearchThenLeavesTheMainScreen() throws Exception {
        Accor accor = Robolectric.buildActivity(Accor.class).setup().get();
        SearchView search = searchView(accor.findViewById(R.id.toolbar_main), R.id.search_view_ac);
        assertFalse(search.isIconified());
        // The first back only closes the open search view, and the activity stays.
        accor.onBackPressed();
        assertTrue(search.isIconified());
        assertFalse(accor.isFinishing());
        accor.onBackPressed();
        assertTrue(accor.isFinishing());
    }

    @Test
    public void searchAgainReplacesTheResults() throws Exception {
        SearchAct act = Robolectric.buildActivity(SearchAct.class,
                hosting(SearchAct.class, SearchFragment.class, BlankStrings.decode(20), "Movie")).setup().get();
        Fragment first = act.getSupportFragmentManager().findFragmentById(R.id.frmContainer);
        searchView(act.findViewById(R.id.toolbar_sr), R.id.search_view_sa).setQuery("Show", true);
        // A fragment transaction's commit() runs later on the main looper, so the container is
        // read only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment second = act.getSupportFragmentManager().findFragmentById(R.id.frmContainer);
        assertNotSame(first, second);
        assertEquals("Show", ((SearchFragment) second).getSeaQuery());
        // A single fragment in the manager shows that the new results replaced the old ones
        // instead of being added on top.
        assertEquals(1, act.getSupportFragmentManager().getFragments().size());
        assertTrue(shadowOf(act).clickMenuItem(android.R.id.home));
        assertTrue(act.isFinishing());
    }

    @Test
    public void searchActPingsOnceAndBackFinishes() throws Exception {
        SearchAct act = Robolectric.buildActivity(SearchAct.class,
                hosting(SearchAct.class, SearchFragment.class, BlankStrings.decode(20), "Show")).setup().get();
        waitFor(() -> requests().contains("/ping"));
        // This is the same pause as in the first test, here for "/ping".
        Thread.sleep(200);
        assertEquals(1, Collections.frequency(requests(), "/ping"));
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }

    @Test
    public void genreScreenHostsItsListAndGoesHome() throws Exception {
        Gnr gnr = Robolectric.buildActivity(Gnr.class,
                hosting(Gnr.class, GenreFragment.class, BlankStrings.decode(66), "genre/drama/")).setup().get();
        Fragment fragment = gnr.getSupportFragmentManager().findFragmentById(R.id.frmContainer);
        assertEquals("genre/drama/", ((GenreFragment) fragment).getGenre());
        assertTrue(shadowOf(gnr).clickMenuItem(R.id.go_to_home));
        assertEquals(Accor.class.getName(), shadowOf(gnr).getNextStartedActivity().getComponent().getClassName());
        // Going home starts Accor but leaves Gnr running, and only back finishes it.
        assertFalse(gnr.isFinishing());
        gnr.onBackPressed();
        assertTrue(gnr.isFinishing());
    }

    @Test
    public void aboutItemShowsTheAboutDialog() throws Exception {
        Accor accor = Robolectric.buildActivity(Accor.class).setup().get();
        assertTrue(shadowOf(accor).clickMenuItem(R.id.about_app));
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertTrue(shadowOf(about).isCancelableOnTouchOutside());
        about.onBackPressed();
        assertFalse(about.isShowing());
    }

    /** The started activity after its failed ad: the offer dialog it showed is up. */
    private static BaseActivity showingItsOffer(ActivityController<? extends BaseActivity> controller) throws Exception {
        BaseActivity act = controller.setup().get();
        // The stub Interstitial reports its failure by posting to the main looper, so the offer
        // dialog shows only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((Dialog) field(act, "adDialog")).isShowing());
        return act;
    }

    private static String offerLoadedBy(ActivityController<? extends BaseActivity> controller) throws Exception {
        // This is the last URL the offer WebView was asked to load, whether or not it finished.
        return shadowOf((WebView) field(showingItsOffer(controller), "adWebView")).getLastLoadedUrl();
    }

    @Test
    public void failedAdLoadsTheOffersInTurn() throws Exception {
        Intent intent = hosting(Gnr.class, GenreFragment.class, BlankStrings.decode(66), "genre/drama/");
        String[] expected = {BlankStrings.decode(387), BlankStrings.decode(385), BlankStrings.decode(386), BlankStrings.decode(387)};
        // Each pass builds a new activity whose failed ad moves on to the next offer. expected
        // gives the required order, with the first offer coming round again as the fourth.
        for (String offer : expected) {
            assertEquals(offer, offerLoadedBy(Robolectric.buildActivity(Gnr.class, intent)));
        }
        // SearchAct shares the counter
        assertEquals(BlankStrings.decode(425), offerLoadedBy(Robolectric.buildActivity(SearchAct.class,
                hosting(SearchAct.class, SearchFragment.class, BlankStrings.decode(20), "Show"))));
    }

    private static void loadFails(WebView web, boolean mainFrame) {
        // getUrl gives the offer URL, and every other method answers mainFrame, which is what
        // isForMainFrame must return. The error argument is null, so the client has to decide from
        // the request alone.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(ScreensTest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(BlankStrings.decode(387)) : mainFrame);
        shadowOf(web).getWebViewClient().onReceivedError(web, request, null);
    }

    @Test
    public void offerPageClosesTheDialogWhenDoneOrFailed() throws Exception {
        Intent intent = hosting(Gnr.class, GenreFragment.class, BlankStrings.decode(66), "genre/drama/");
        BaseActivity gnr = showingItsOffer(Robolectric.buildActivity(Gnr.class, intent));
        Dialog dialog = (Dialog) field(gnr, "adDialog");
        WebView web = (WebView) field(gnr, "adWebView");
        // The WebView shadow calls no client callbacks by itself, so the finished page is reported
        // by hand.
        shadowOf(web).getWebViewClient().onPageFinished(web, BlankStrings.decode(387));
        // The dialog is still up after 2900 ms and gone after 200 ms more. It therefore closes
        // more than 2.9 s and at most 3.1 s after the page finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(dialog.isShowing());

        // Each case uses a new activity, so it starts from an offer dialog that is up.
        dialog = (Dialog) field(showingItsOffer(Robolectric.buildActivity(Gnr.class, intent)), "adDialog");
        dialog.findViewById(R.id.ib_close).performClick();
        assertFalse(dialog.isShowing());

        gnr = showingItsOffer(Robolectric.buildActivity(Gnr.class, intent));
        dialog = (Dialog) field(gnr, "adDialog");
        web = (WebView) field(gnr, "adWebView");
        // a failed image or script of the page leaves the offer up; a failed page hides it
        loadFails(web, false);
        assertTrue(dialog.isShowing());
        loadFails(web, true);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void restartLoadsTheNextOffer() throws Exception {
        ActivityController<Accor> controller = Robolectric.buildActivity(Accor.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The WebView and dialog are read only once, so the later asserts need the activity to
        // keep these same objects across both restarts.
        WebView web = (WebView) field(controller.get(), "adWebView");
        Dialog dialog = (Dialog) field(controller.get(), "adDialog");
        // Unlike Gnr and SearchAct above, Accor shows no offer when it first starts; only a
        // restart does.
        assertFalse(dialog.isShowing());
        controller.pause().stop().restart();
        assertEquals(BlankStrings.decode(59), shadowOf(web).getLastLoadedUrl());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ib_close).performClick();
        // start and resume bring the activity back to the foreground before it is stopped and
        // restarted again, and this second restart must load the next offer.
        controller.start().resume().pause().stop().restart();
        assertEquals(BlankStrings.decode(57), shadowOf(web).getLastLoadedUrl());
        assertTrue(dialog.isShowing());
    }
}
