package net.qualaria.fastmoviet.acts;

import static net.qualaria.fastmoviet.TestSite.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import dordevan.github.ratioimageview.RatioImageView;

import net.qualaria.fastmoviet.R;
import net.qualaria.fastmoviet.TestSite;
import net.qualaria.fastmoviet.helpers.VideoLinkRipper;
import net.qualaria.fastmoviet.helpers.VideoUrlRipper;

import org.jsoup.Jsoup;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URLEncoder;

import app.genre.ui.GenreFragment;
import app.strings.BlankStrings;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
    /** The prefix of every link of the site. */
    private static final String SITE = BlankStrings.decode(67);
    /**
     * Movie 26 in TestSite.ROWS has year 2025 and quality HD, and being even it is Science
     * Fiction, with cast "Keanu Reeves,Actor 26".
     */
    private static final String PAGE = SITE + "movie/movie-26/";

    @Before
    public void startSite() throws Exception {
        TestSite.start();
    }

    /**
     * Details as a list entry starts it, once its page is in (shown, or its toast up), so that no
     * load is left to land in the next test.
     */
    private static Details details(String link) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Details.class)
                .putExtra(BlankStrings.decode(63), link)
                .putExtra(BlankStrings.decode(64), "Movie 26 2025")
                .putExtra(BlankStrings.decode(65), SITE + "poster/2025/movie-26.png");
        Details details = Robolectric.buildActivity(Details.class, intent).setup().get();
        LinearLayout links = details.findViewById(R.id.ll_links);
        // Returns on success or on a toast, so a page that cannot be read still ends the wait and
        // no load spills into the next test.
        waitFor(() -> links.getChildCount() > 0 || ShadowToast.getLatestToast() != null);
        return details;
    }

    private static LinearLayout links(Details details) throws Exception {
        LinearLayout links = details.findViewById(R.id.ll_links);
        waitFor(() -> links.getChildCount() > 0);
        return links;
    }

    /**
     * getDeclaredField on the runtime class finds only fields that Details itself declares, not
     * inherited ones.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** An alert of the page is answered at once, so the page's script goes on. */
    private static void alertIsAnswered(WebView view) {
        // The JsResult callback records the answer. True means onJsAlert confirmed the alert
        // rather than cancelling it.
        boolean[] confirmed = new boolean[1];
        shadowOf(view).getWebChromeClient().onJsAlert(view, PAGE, "alert",
                new JsResult(result -> confirmed[0] = result.getResult()));
        assertTrue(confirmed[0]);
    }

    @Test
    public void showsTitleAndPosterAndGoesUp() throws Exception {
        Details details = details(PAGE);
        assertEquals("Movie 26 2025", ((TextView) details.findViewById(R.id.tv_detail_title)).getText().toString());
        RatioImageView poster = details.findViewById(R.id.iv_detail_poster);
        waitFor(() -> poster.getDrawable() != null);
        // The poster keeps a 2:3 width to height shape. The delta of 1 allows for rounding, e.g.
        // 201 wide gives 301 or 302 high.
        assertEquals(poster.getMeasuredWidth() * 3 / 2, poster.getMeasuredHeight(), 1);
        assertTrue(shadowOf(details).clickMenuItem(android.R.id.home));
        assertTrue(details.isFinishing());
    }

    @Test
    public void pageGivesTheDescriptionAndOneLinkPerTag() throws Exception {
        Details details = details(PAGE);
        LinearLayout links = links(details);
        // The order follows the page's tags: genre, the cast split at its comma, director, then
        // country.
        String[] names = {"Science Fiction", "Keanu Reeves", "Actor 26", "Lana Wachowski", "United States"};
        assertEquals(names.length, links.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) links.getChildAt(i)).getText().toString());
        }
        // bold text, one line per list item, trailing newlines trimmed
        String description = ((TextView) details.findViewById(R.id.tv_description)).getText().toString();
        assertTrue(description, description.startsWith("A hacker 26."));
        assertTrue(description, description.endsWith("\n\u2022 one\n\u2022 two"));
    }

    @Test
    public void linkOpensItsListInGnr() throws Exception {
        Details details = details(PAGE);
        links(details).getChildAt(1).performClick();
        Intent started = shadowOf(details).getNextStartedActivity();
        assertEquals(Gnr.class.getName(), started.getComponent().getClassName());
        // The extra holds the link's path relative to SITE, not the full URL.
        assertEquals("actor/keanu-reeves/", started.getStringExtra(BlankStrings.decode(66)));
        Gnr gnr = Robolectric.buildActivity(Gnr.class, started).setup().get();
        Fragment fragment = gnr.getSupportFragmentManager().findFragmentById(R.id.frmContainer);
        assertTrue(fragment instanceof GenreFragment);
        // This passes only if the decoded label is five characters long and begins the genre.
        assertEquals(BlankStrings.decode(629), ((GenreFragment) fragment).getGenre().substring(0, 5));
        String label = BlankStrings.decode(629);
        // The title is the label with its first letter upper-cased, then the decoded separator,
        // then the tag's name.
        assertEquals(label.substring(0, 1).toUpperCase() + label.substring(1) + BlankStrings.decode(609) + "Keanu Reeves",
                gnr.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void unreadablePageShowsTheToast() throws Exception {
        details(SITE + "movie/no-such-movie/");
        waitFor(() -> BlankStrings.decode(71).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void watchFindsTheVideoLinkAndOpensItOnce() throws Exception {
        Details details = details(PAGE);
        Button watch = details.findViewById(R.id.btn_watch);
        watch.performClick();
        // While the search runs, the button's text contains this decoded string. The last test
        // checks that it is gone after a failure.
        assertTrue(watch.getText().toString().contains(BlankStrings.decode(157)));

        // the movie page's part: its script hands the player's URL to the bridge
        VideoUrlRipper urlRipper = (VideoUrlRipper) field(details, "urlRipper");
        WebView page = urlRipper.getWebView();
        // The first WebView loads the movie page itself, not the player.
        assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());
        // The page is reported finished and its alert answered before the bridge call, in the
        // order the page's script would produce.
        shadowOf(page).getWebViewClient().onPageFinished(page, PAGE);
        alertIsAnswered(page);
        // The player URL is read straight from MovieSite through the proxy, so the test expects
        // the same URL the app will load.
        String player = Jsoup.connect(PAGE).get().getElementById("player").attr("src");
        ((VideoUrlRipper.JsBridge) shadowOf(page).getJavascriptInterface(BlankStrings.decode(1130)))
                .processHTML(URLEncoder.encode(player, "UTF-8"));

        // the player page's part: the video loads, and its script answers too
        VideoLinkRipper linkRipper = (VideoLinkRipper) field(details, "linkRipper");
        WebView playerView = linkRipper.getWebView();
        assertEquals(player, shadowOf(playerView).getLastLoadedUrl());
        shadowOf(playerView).getWebViewClient().onPageFinished(playerView, player);
        alertIsAnswered(playerView);
        String video = Jsoup.connect(player).get().selectFirst("video").attr("src");
        // The video URL is seen as a loaded resource before the bridge receives it.
        shadowOf(playerView).getWebViewClient().onLoadResource(playerView, video);
        ((VideoLinkRipper.HtmlBridge) shadowOf(playerView).getJavascriptInterface(BlankStrings.decode(904)))
                .processHTML(video);

        Intent opened = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(video), opened.getData());
        // Exactly one ACTION_VIEW: the resource load and the bridge call together open the video
        // only once.
        assertNull(shadowOf(details).getNextStartedActivity());
        // Once the video is opened, the button shows the watch string again.
        waitFor(() -> details.getString(R.string.watch).equals(watch.getText().toString()));
    }

    @Test
    public void noPlayerShowsTheVideoToast() throws Exception {
        Details details = details(PAGE);
        Button watch = details.findViewById(R.id.btn_watch);
        watch.performClick();
        WebView page = ((VideoUrlRipper) field(details, "urlRipper")).getWebView();
        ((VideoUrlRipper.JsBridge) shadowOf(page).getJavascriptInterface(BlankStrings.decode(1130)))
                .processHTML(BlankStrings.decode(1102));
        waitFor(() -> BlankStrings.decode(70).equals(ShadowToast.getTextOfLatestToast()));
        // After the failure, the button no longer shows the busy text.
        assertFalse(watch.getText().toString().contains(BlankStrings.decode(157)));
    }
}
