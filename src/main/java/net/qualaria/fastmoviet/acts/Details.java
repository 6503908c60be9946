package net.qualaria.fastmoviet.acts;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.razir.progressbutton.DrawableButtonExtensionsKt;
import com.horizon.doodle.Doodle;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.sufficientlysecure.htmltextview.HtmlFormatter;

import app.genre.ui.GenreFragment;
import app.parse.MoviePage;
import app.parse.MovieTag;
import app.scrape.DocumentBinder;
import app.strings.BlankStrings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import nav.launch.core.Navigator;
import net.qualaria.fastmoviet.R;
import net.qualaria.fastmoviet.helpers.ThreadHelperKt;
import net.qualaria.fastmoviet.helpers.UrlOpener;
import net.qualaria.fastmoviet.helpers.VideoLinkRipper;
import net.qualaria.fastmoviet.helpers.VideoUrlRipper;

/**
 * A movie's screen: title, poster, description and links read from its page, and the watch button
 * that finds the video link and opens it.
 */
public final class Details extends AppCompatActivity {
    private String movieUrl;
    private Button watchButton;
    /**
     * Set once a link has been opened and reset on each press. While it is set, later results and
     * errors of that press do nothing.
     */
    private boolean videoOpened;
    // Kept while they work: nothing else holds the rippers' WebViews.
    private VideoUrlRipper urlRipper;
    private VideoLinkRipper linkRipper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_dt));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        movieUrl = getIntent().getStringExtra(BlankStrings.decode(63));
        String title = getIntent().getStringExtra(BlankStrings.decode(64));
        // A missing poster leaves the image view as laid out.
        String poster = getIntent().getStringExtra(BlankStrings.decode(65));
        ((TextView) findViewById(R.id.tv_detail_title)).setText(title);
        if (poster != null) {
            Doodle.load(poster).into((ImageView) findViewById(R.id.iv_detail_poster));
        }
        watchButton = (Button) findViewById(R.id.btn_watch);
        watchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                watch();
            }
        });
        // The page is fetched off the main thread, because Android rejects network access on it.
        ThreadHelperKt.runOnNewThread(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                loadPage();
                return Unit.INSTANCE;
            }
        });
    }

    // Runs on a background thread; the views are filled on the main thread.
    private void loadPage() {
        MoviePage page;
        try {
            Connection connection = Jsoup.connect(movieUrl);
            connection.header(BlankStrings.decode(68), BlankStrings.decode(69));
            // 60000 ms, one minute.
            connection.timeout(60000);
            connection.followRedirects(true);
            // Only the body is bound to MoviePage.
            page = new DocumentBinder(connection.get().body()).populate(new MoviePage());
        } catch (Exception e) {
            page = null;
        }
        // A final copy so the Runnable can capture it.
        final MoviePage loaded = page;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loaded == null) {
                    Toast.makeText(Details.this, BlankStrings.decode(71), Toast.LENGTH_LONG).show();
                } else {
                    showPage(loaded);
                }
            }
        });
    }

    private void showPage(MoviePage page) {
        ((TextView) findViewById(R.id.tv_description)).setText(
                HtmlFormatter.formatHtml(page.getDescriptionHtml(), null, null, null, null, 24f, true));
        LinearLayout links = (LinearLayout) findViewById(R.id.ll_links);
        for (final MovieTag tag : page.getTags()) {
            TextView link = new TextView(this);
            link.setText(tag.getTagName());
            link.setTextColor(getResources().getColor(R.color.colorPrimary));
            link.setPadding(0, 8, 0, 8);
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openList(tag.getTagLink());
                }
            });
            links.addView(link);
        }
    }

    private void openList(String href) {
        Bundle bundle = new Bundle();
        // The value passed is the href after the prefix, for example the prefix followed by
        // "genre/drama/" gives "genre/drama/". An href without the prefix passes whole.
        bundle.putString(BlankStrings.decode(66), StringsKt.substringAfter(href, BlankStrings.decode(67), href));
        // Opens Gnr hosting GenreFragment.
        Navigator navigator = Navigator.Companion.with(this, Reflection.getOrCreateKotlinClass(Gnr.class),
                Reflection.getOrCreateKotlinClass(GenreFragment.class));
        navigator.putExtras(bundle);
        navigator.start();
    }

    private void watch() {
        // Cleared so this press's result can open a link.
        videoOpened = false;
        // The progress stays until a link opens or a ripper fails.
        DrawableButtonExtensionsKt.showProgress(watchButton, ButtonConfigurator.instance);
        urlRipper = new VideoUrlRipper(this);
        urlRipper.setCallback(new VideoUrlRipper.UrlCallback() {
            @Override
            public void onUrlFound(final String playerUrl) {
                // runOnUiThread runs at once when already on the main thread, so this holds
                // whichever thread the callback uses.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        findVideoLink(playerUrl);
                    }
                });
            }

            @Override
            public void onError() {
                runOnUiThread(watchFailed);
            }
        });
        urlRipper.loadWithRetry(movieUrl);
    }

    private void findVideoLink(String playerUrl) {
        linkRipper = new VideoLinkRipper(this);
        linkRipper.setCallback(new VideoLinkRipper.OnTaskCompleted() {
            @Override
            public void onResult(final String videoUrl) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The ripper may report the same link more than once.
                        if (!videoOpened) {
                            videoOpened = true;
                            DrawableButtonExtensionsKt.hideProgress(watchButton, getString(R.string.watch));
                            UrlOpener.instance.openUrl(Details.this, videoUrl);
                        }
                    }
                });
            }

            @Override
            public void onError() {
                runOnUiThread(watchFailed);
            }
        });
        linkRipper.loadWithRetry(playerUrl);
    }

    /**
     * Shared by both rippers. An error after a link has opened is ignored and the button is left
     * as it is.
     */
    private final Runnable watchFailed = new Runnable() {
        @Override
        public void run() {
            if (!videoOpened) {
                DrawableButtonExtensionsKt.hideProgress(watchButton, getString(R.string.watch));
                Toast.makeText(Details.this, BlankStrings.decode(70), Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this screen rather than navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
