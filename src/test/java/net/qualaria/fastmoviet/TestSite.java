package net.qualaria.fastmoviet;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import site.MovieSite;

/**
 * The stand-in site with the tests' own catalogue, started once per JVM on a free port, and the
 * JVM's proxy settings pointed at it.
 */
public final class TestSite {
    /** 26 movies "Movie 01".."Movie 26" (years 2000..2025, one genre each), two series, one without quality. */
    public static final List<String[]> ROWS = new ArrayList<>();
    /**
     * Read and set only inside the synchronized start, so it is guarded by the class lock.
     */
    private static boolean started;

    static {
        for (int i = 1; i <= 26; i++) {
            String n = String.format("%02d", i);
            // Years run 1999 + i, so 2000..2025. Every fifth movie (05, 10, ...) has an empty
            // quality. Even numbers are Science Fiction, and numbers 1..16 get "yes".
            ROWS.add(new String[]{"movie", "movie-" + n, "Movie " + n, String.valueOf(1999 + i), i % 5 == 0 ? "" : "HD",
                    i % 2 == 0 ? "Science Fiction" : "Drama", "Keanu Reeves,Actor " + n, "Lana Wachowski",
                    "United States", i <= 16 ? "yes" : "no", "A <b>hacker</b> " + n + ".<ul><li>one</li><li>two</li></ul><br><br>",
                    "movie-" + n + ".mp4"});
        }
        ROWS.add(new String[]{"series", "show-a", "Show A", "2024", "HD", "Drama", "Actor A", "Lana Wachowski",
                "France", "yes", "A show.", "show-a.mp4"});
        ROWS.add(new String[]{"series", "show-b", "Show B", "2001", "HD", "Drama", "Actor B", "Lana Wachowski",
                "France", "no", "A show.", "show-b.mp4"});
    }

    private TestSite() {
    }

    public static synchronized void start() throws IOException {
        if (!started) {
            StringBuilder tsv = new StringBuilder("# the tests' catalogue\n");
            for (String[] row : ROWS) {
                tsv.append(String.join("\t", row)).append('\n');
            }
            // Written once per JVM, since started keeps later calls from reaching here.
            Path catalogue = Files.createTempFile("catalogue", ".tsv");
            Files.write(catalogue, tsv.toString().getBytes(StandardCharsets.UTF_8));
            int port = MovieSite.start(catalogue, 0).getAddress().getPort();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(port));
            // jsoup's HttpURLConnection path, the one it takes on Android (no java.net.http there)
            System.setProperty("jsoup.useHttpClient", "false");
            started = true;
        }
        // Cleared on every call, even when the site is already up, so each test sees only its own
        // requests.
        MovieSite.requests.clear();
    }

    public static List<String> requests() {
        // Copied while holding the list's monitor, so callers get a snapshot they can iterate
        // freely.
        synchronized (MovieSite.requests) {
            return new ArrayList<>(MovieSite.requests);
        }
    }

    /** The rows' texts (title|quality|year) as the list's own adapter binds them, footer left out. */
    public static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        // The last item is the load-more footer, hence the - 1.
        for (int i = 0; i < adapter.getItemCount() - 1; i++) {
            // Binds into fresh holders instead of reading views on screen, so rows scrolled off
            // screen are included too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(text(holder.itemView, R.id.tv_Title) + "|" + text(holder.itemView, R.id.tv_quality) + "|"
                    + text(holder.itemView, R.id.tv_year));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Scrolls the list to its last row and ends the scroll there, as a user's drag does. */
    public static void scrollToEnd(RecyclerView list) throws Exception {
        // A scroll alone never reports a state change. Going through DRAGGING to IDLE fires
        // onScrollStateChanged as the end of a real drag does. setScrollState is private, hence
        // reflection.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Gives the scroll 100 ms of looper time to lay out before the state change.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        Method setScrollState = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        setScrollState.setAccessible(true);
        setScrollState.invoke(list, RecyclerView.SCROLL_STATE_DRAGGING);
        setScrollState.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
    }

    /** The text the load-more footer shows now, or null; rows that came in meanwhile, even during the scroll, are scrolled past. */
    public static String footer(RecyclerView list) {
        int last;
        // A load that finishes during the scroll appends rows and moves the footer. The loop
        // repeats until the count stays the same across one scroll.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            last = list.getAdapter().getItemCount() - 1;
            list.scrollToPosition(last);
            shadowOf(Looper.getMainLooper()).idle();
        } while (last != list.getAdapter().getItemCount() - 1);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(last);
        if (holder == null) {
            return null;
        }
        ViewGroup row = (ViewGroup) holder.itemView;
        for (int i = 0; i < row.getChildCount(); i++) {
            // The first visible child gives the footer's current state, and every child is read as
            // a TextView.
            if (row.getChildAt(i).getVisibility() == View.VISIBLE) {
                return ((TextView) row.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds, for at most 20 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Wall-clock time, not looper time, because work on other threads such as network loads
        // needs real time to finish.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Runs whatever other threads have posted to the main looper since the last check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }
}
