package net.qualaria.fastmoviet;

import static net.qualaria.fastmoviet.TestSite.rows;
import static net.qualaria.fastmoviet.TestSite.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import net.qualaria.fastmoviet.acts.Accor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import site.MovieSite;

/**
 * The README's start: the stand-in site with its sample catalogue, and Accor launched on it. Prints
 * what the main screen shows and writes target/main-screen.png. Not a test: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void mainScreen() throws Exception {
        // Port 0 lets the OS pick a free port.
        int port = MovieSite.start(Paths.get("stubs/site/catalogue.tsv"), 0).getAddress().getPort();
        // All plain-http requests of the JVM go through this proxy, so the app's site links reach
        // MovieSite without being changed.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        // This makes jsoup use HttpURLConnection, the path that honours the proxy properties, as
        // TestSite does.
        System.setProperty("jsoup.useHttpClient", "false");
        System.out.println("stand-in site on 127.0.0.1:" + port);

        Accor accor = Robolectric.buildActivity(Accor.class).setup().get();
        // Waits until both tabs have their fragment and each list has its adapter, before any rows
        // are read.
        waitFor(() -> accor.getSupportFragmentManager().getFragments().size() == 2
                && list(accor, 0).getAdapter() != null && list(accor, 1).getAdapter() != null);
        // Advances the main looper's clock by 2 s so that delayed posts run before the screen is
        // read and drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("== " + accor.getSupportActionBar().getTitle());
        TabLayout tabs = accor.findViewById(R.id.accor_tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("-- tab " + tabs.getTabAt(i).getText() + (tabs.getSelectedTabPosition() == i ? " (shown)" : ""));
            for (String row : rows(list(accor, i))) {
                System.out.println("   " + row.replace('|', '\t'));
            }
        }
        View screen = accor.getWindow().getDecorView();
        // The NATIVE graphics mode on the class is what makes draw put real pixels into this
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/main-screen.png");
    }

    /**
     * The tab index is the fragment's index in the manager's list. The result is null until that
     * fragment's view exists.
     */
    private static RecyclerView list(Accor accor, int tab) {
        Fragment fragment = accor.getSupportFragmentManager().getFragments().get(tab);
        return fragment.getView() == null ? null : (RecyclerView) fragment.getView().findViewById(R.id.listmovies);
    }
}
