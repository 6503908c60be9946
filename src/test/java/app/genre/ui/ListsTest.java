package app.genre.ui;

import static net.qualaria.fastmoviet.TestSite.footer;
import static net.qualaria.fastmoviet.TestSite.requests;
import static net.qualaria.fastmoviet.TestSite.rows;
import static net.qualaria.fastmoviet.TestSite.scrollToEnd;
import static net.qualaria.fastmoviet.TestSite.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.massivedisaster.afm.activity.BaseActivity;

import net.qualaria.fastmoviet.R;
import net.qualaria.fastmoviet.TestSite;
import net.qualaria.fastmoviet.acts.Accor;
import net.qualaria.fastmoviet.acts.Details;
import net.qualaria.fastmoviet.acts.Gnr;
import net.qualaria.fastmoviet.acts.SearchAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.list.ListAdapter;
import app.list.holder.PaginationScrollListener;
import app.strings.BlankStrings;

/**
 * Runs the list screens against TestSite and checks rows, paging, footer states and request
 * counts.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    @Before
    public void startSite() throws Exception {
        // The site must be up before any activity is built, because lists load on creation.
        TestSite.start();
    }

    /** The rows the site lists for a filter, newest first, as the lists show them. */
    private static List<String> expected(java.util.function.Predicate<String[]> filter) {
        List<String[]> found = new ArrayList<>();
        for (String[] row : TestSite.ROWS) {
            if (filter.test(row)) {
                found.add(row);
            }
        }
        // Year descending, then title ascending within a year. For example, (Movie 02, 2001),
        // (Movie 01, 2001) and (Movie 03, 2002) order as Movie 03, Movie 01, Movie 02. Years
        // compare as strings, which holds for years of equal length.
        found.sort((a, b) -> a[3].equals(b[3]) ? a[2].compareTo(b[2]) : b[3].compareTo(a[3]));
        List<String> rows = new ArrayList<>();
        for (String[] row : found) {
            // title|quality|year. An empty quality gives "Movie 05||2004".
            rows.add(row[2] + "|" + row[4] + "|" + row[3]);
        }
        return rows;
    }

    /**
     * Order on screen is not checked: both sides are sorted before comparing.
     */
    private static List<String> sorted(List<String> rows) {
        List<String> copy = new ArrayList<>(rows);
        Collections.sort(copy);
        return copy;
    }

    private static RecyclerView list(Fragment fragment) {
        return (RecyclerView) fragment.getView().findViewById(R.id.listmovies);
    }

    /**
     * Waits until a fragment of the type has a view and its list an adapter. The first such
     * fragment is used.
     */
    private static RecyclerView loadedList(final FragmentActivity activity, final Class<?> type) throws Exception {
        final Fragment[] found = new Fragment[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null && list(f).getAdapter() != null) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        });
        return list(found[0]);
    }

    private static void waitForRows(RecyclerView list, int rows) throws Exception {
        // The extra row is the footer.
        waitFor(() -> list.getAdapter().getItemCount() == rows + 1);
    }

    private static long count(String path) {
        // How many times the site served this exact path.
        return requests().stream().filter(path::equals).count();
    }

    /**
     * Scrolls to the list's end while the site can't be reached: the footer shows the load error.
     * With the site back, a tap on the error loads the page again.
     */
    private static void failsThenRetries(RecyclerView list, String error) throws Exception {
        // The site is reached through the HTTP proxy settings. Pointing the port at one just
        // closed makes connections fail.
        String port = System.getProperty("http.proxyPort");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            scrollToEnd(list);
            waitFor(() -> error.equals(footer(list)));
        } finally {
            // Restored in finally, so a timeout does not leave later tests unable to reach the
            // site.
            System.setProperty("http.proxyPort", port);
        }
        // The footer is the last position. Child 1 is the error view, as LoadMoreAdapter adds the
        // views in the order loading, error, no-more, complete.
        RecyclerView.ViewHolder footerRow = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        ((ViewGroup) footerRow.itemView).getChildAt(1).performClick();
    }

    @Test
    public void latestShowsTwoPagesThenPagesToTheEnd() throws Exception {
        Accor accor = Robolectric.buildActivity(Accor.class).setup().get();
        RecyclerView list = loadedList(accor, NewMoviesFragment.class);
        List<String> all = expected(row -> true);
        // Pages 1 and 2 load at start, 24 rows in all.
        assertEquals(sorted(all.subList(0, 24)), sorted(rows(list)));
        assertTrue(requests().containsAll(java.util.Arrays.asList("/movies/page/1", "/movies/page/2")));
        assertEquals(View.VISIBLE, list.getVisibility());
        // the poster reaches the row's image
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(holder, 0);
        waitFor(() -> ((android.widget.ImageView) holder.itemView.findViewById(R.id.iv_Poster)).getDrawable() != null);

        scrollToEnd(list);
        // Right after the scroll the footer shows loading, before page 3 arrives.
        assertEquals(BlankStrings.decode(662), footer(list));
        // Page 3 brings the list to all 28 of the site's rows.
        waitForRows(list, 28);
        assertEquals(sorted(all), sorted(rows(list)));
        // This failure hits page 4. The failed attempt never reaches the site, so page 4 still
        // counts once below.
        failsThenRetries(list, BlankStrings.decode(664));
        // the empty page 4 ends the list
        NewMoviesFragment fragment = (NewMoviesFragment) accor.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> !NewMoviesFragment.isMoreDataAvailable(fragment));
        scrollToEnd(list);
        waitFor(() -> BlankStrings.decode(663).equals(footer(list)));
        scrollToEnd(list);
        // Gives a load from the second scroll time to start; none should.
        Thread.sleep(300);
        for (int page = 1; page <= 4; page++) {
            assertEquals(1, count("/movies/page/" + page));
        }
        // No page after the empty one is requested.
        assertEquals(0, count("/movies/page/5"));
    }

    @Test
    public void featuredLeavesOutSeriesAndLaterPagesWithoutQuality() throws Exception {
        Accor accor = Robolectric.buildActivity(Accor.class).setup().get();
        RecyclerView list = loadedList(accor, MovieListFragment.class);
        List<String> featured = expected(row -> row[9].equals("yes") && row[0].equals("movie"));
        // page 1: Show A and 11 movies, those without quality kept
        assertEquals(sorted(featured.subList(0, 11)), sorted(rows(list)));
        assertEquals(1, count("/featured/"));
        // This failure hits page 2.
        failsThenRetries(list, BlankStrings.decode(572));
        waitForRows(list, 15);
        List<String> expectedRows = new ArrayList<>(featured);
        // The page 2 row without quality is dropped; the page 1 rows without quality stay.
        expectedRows.remove("Movie 05||2004");
        assertEquals(sorted(expectedRows), sorted(rows(list)));
        assertEquals(1, count("/featured/page/2"));
    }

    private SearchAct search(String query) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchAct.class)
                .putExtra(BaseActivity.EXTRA_FRAGMENT, SearchFragment.class.getName())
                .putExtra(BlankStrings.decode(20), query);
        return Robolectric.buildActivity(SearchAct.class, intent).setup().get();
    }

    @Test
    public void searchResultsLeaveOutSeriesAndPage() throws Exception {
        SearchAct act = search("Movie");
        RecyclerView list = loadedList(act, SearchFragment.class);
        List<String> movies = expected(row -> row[0].equals("movie"));
        assertEquals(sorted(movies.subList(0, 12)), sorted(rows(list)));
        // The search screen is titled with its query.
        assertEquals("Movie", act.getSupportActionBar().getTitle().toString());
        failsThenRetries(list, BlankStrings.decode(702));
        waitForRows(list, 24);
        assertEquals(1, count("/search/Movie/page/2"));
    }

    @Test
    public void searchWithNothingFoundShowsTheEmptyState() throws Exception {
        SearchAct act = search("Show");
        RecyclerView list = loadedList(act, SearchFragment.class);
        // Only the footer row is left: "Show" matches only series, which search leaves out.
        assertEquals(0, list.getAdapter().getItemCount() - 1);
        assertEquals(View.GONE, list.getVisibility());
        // Child 2 of the list's parent is taken as the empty view, so the layout's child order
        // matters.
        View empty = ((android.view.ViewGroup) list.getParent()).getChildAt(2);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    private ActivityController<Gnr> genreScreen(String path) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Gnr.class)
                .putExtra(BaseActivity.EXTRA_FRAGMENT, GenreFragment.class.getName())
                .putExtra(BlankStrings.decode(66), path);
        return Robolectric.buildActivity(Gnr.class, intent).setup();
    }

    private Gnr genre(String path) {
        return genreScreen(path).get();
    }

    @Test
    public void genreListReadsItsPathAndTitlesTheHost() throws Exception {
        Gnr gnr = genre("genre/science-fiction/");
        RecyclerView list = loadedList(gnr, GenreFragment.class);
        List<String> scifi = expected(row -> row[5].equals("Science Fiction"));
        assertEquals(sorted(scifi.subList(0, 12)), sorted(rows(list)));
        String label = BlankStrings.decode(632);
        // The title is the capitalised path kind, a separator, then the name.
        assertEquals(label.substring(0, 1).toUpperCase() + label.substring(1) + BlankStrings.decode(612) + "Science Fiction",
                gnr.getSupportActionBar().getTitle().toString());
        failsThenRetries(list, BlankStrings.decode(620));
        // Page 2 adds one row.
        waitForRows(list, 13);
        assertEquals(1, count("/genre/science-fiction/page/2"));
    }

    @Test
    public void leavingAListEndsItsLoadingThread() throws Exception {
        ActivityController<Gnr> screen = genreScreen("genre/drama/");
        RecyclerView list = loadedList(screen.get(), GenreFragment.class);
        // Reads private fields by name, so renaming paginationHelper or handler breaks this test.
        Field helper = ListAdapter.class.getDeclaredField("paginationHelper");
        helper.setAccessible(true);
        Field handler = PaginationScrollListener.class.getDeclaredField("handler");
        handler.setAccessible(true);
        // The loading thread is the one running the helper's handler looper.
        Thread loader = ((Handler) handler.get(helper.get(list.getAdapter()))).getLooper().getThread();
        assertTrue(loader.isAlive());
        // Destroying the screen detaches the adapter, and the helper's release ends the thread.
        screen.pause().stop().destroy();
        waitFor(() -> !loader.isAlive());
    }

    @Test
    public void titleOfEachListKind() throws Exception {
        String[][] kinds = {{"actor/keanu-reeves/", "Keanu Reeves"}, {"director/lana-wachowski/", "Lana Wachowski"},
                {"country/united-states/", "United States"}};
        for (String[] kind : kinds) {
            Gnr gnr = genre(kind[0]);
            loadedList(gnr, GenreFragment.class);
            // The first path segment, for example "actor".
            String label = kind[0].substring(0, kind[0].indexOf('/'));
            assertEquals(label.substring(0, 1).toUpperCase() + label.substring(1) + BlankStrings.decode(609) + kind[1],
                    gnr.getSupportActionBar().getTitle().toString());
        }
    }

    @Test
    public void clickOnAnEntryStartsDetails() throws Exception {
        Gnr gnr = genre("director/lana-wachowski/");
        RecyclerView list = loadedList(gnr, GenreFragment.class);
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(holder, 0);
        String title = ((android.widget.TextView) holder.itemView.findViewById(R.id.tv_Title)).getText().toString();
        holder.itemView.findViewById(R.id.movie_item).performClick();
        Intent started = shadowOf(gnr).getNextStartedActivity();
        assertEquals(Details.class.getName(), started.getComponent().getClassName());
        // For example, "Movie 05" gives "movie-05".
        String slug = title.toLowerCase().replace(' ', '-');
        // Titles read "Movie NN". The year is 1999 plus NN, so "Movie 05" gives 2004.
        String year = String.valueOf(1999 + Integer.parseInt(title.substring(6)));
        // The same extra keys Details reads for the page URL, title and poster.
        assertEquals(BlankStrings.decode(67) + "movie/" + slug + "/", started.getStringExtra(BlankStrings.decode(63)));
        assertEquals(title + " " + year, started.getStringExtra(BlankStrings.decode(64)));
        assertEquals(BlankStrings.decode(67) + "poster/" + year + "/" + slug + ".png", started.getStringExtra(BlankStrings.decode(65)));
    }
}
