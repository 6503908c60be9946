package app.list;

import static net.qualaria.fastmoviet.TestSite.footer;
import static net.qualaria.fastmoviet.TestSite.scrollToEnd;
import static net.qualaria.fastmoviet.TestSite.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.extra.loadmore.LoadMoreFooter;
import app.list.helper.ItemHelper;
import app.list.holder.PaginationScrollListener;

import net.qualaria.fastmoviet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class PagingTest {
    @Test
    public void failedPageShowsTheErrorFooterAndATapRetriesIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        final AtomicInteger loads = new AtomicInteger();
        LoadMoreFooter footer = new LoadMoreFooter(activity);
        footer.setLoadingText("loading");
        footer.setErrorText("failed");
        footer.setNoMoreText("end");
        ListAdapter adapter = ListAdapter.create();
        // Thirty rows put the footer at adapter position 30. After the retry, 30 rows plus 2 new
        // rows plus the footer gives the count of 33 awaited below.
        adapter.updateData(Collections.nCopies(30, "row"));
        adapter.register(R.layout.about_dialog, new ItemBinder<String>() {
            @Override
            public void bind(String item, ItemHelper helper) {
            }
        });
        adapter.prepare();
        adapter.setPaginationHelper(new PaginationScrollListener(activity, footer) {
            @Override
            protected void loadData(LoadCallback callback) {
                // the first load fails, the second gives two rows
                callback.onLoaded(loads.incrementAndGet() == 1 ? null : Arrays.asList("a", "b"));
            }

            @Override
            protected boolean hasMore() {
                // This stays true until the second load has run, so the footer can show "end" only
                // after the retry.
                return loads.get() < 2;
            }
        });
        adapter.attachTo(list);
        scrollToEnd(list);
        waitFor(() -> "failed".equals(footer(list)));
        // The footer row's second child is taken as the error view, and clicking it runs loadData
        // again.
        View error = ((android.view.ViewGroup) list.findViewHolderForAdapterPosition(30).itemView).getChildAt(1);
        error.performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 33);
        scrollToEnd(list);
        waitFor(() -> "end".equals(footer(list)));
        // There are exactly two loads, the failed one and the retry. The last scroll to the end
        // must not start a third.
        assertEquals(2, loads.get());
    }
}
