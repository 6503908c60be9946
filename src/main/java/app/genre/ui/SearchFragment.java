/*
 * Shows search results for one query as a grid of movie cards. When the view is created, a
 * main-thread coroutine starts a first-page fetch on the IO dispatcher and awaits it; the fetch
 * retries up to five times while no movies are found. The results are then shuffled and handed to
 * a new list adapter, and the state layout switches to content or empty. Later pages come from a
 * pagination listener that advances the shared page counter, fetches and filters that numbered
 * page, and stops once a page yields nothing. Tapping a card opens the details screen with the
 * movie's link, title plus year, and poster.
 */
package app.genre.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.list.ItemBinder;
import app.list.ListAdapter;
import app.list.extra.loadmore.LoadMoreFooter;
import app.list.helper.ItemHelper;
import app.list.holder.PaginationScrollListener;
import app.parse.MovieItem;
import app.scrape.DocumentBinder;
import app.strings.BlankStrings;

import com.lxj.statelayout.StateLayout;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

import net.qualaria.fastmoviet.R;
import net.qualaria.fastmoviet.acts.Details;
import net.qualaria.fastmoviet.helpers.GridAutofitLayoutManager;

/**
 * Holds state shared between the first-page coroutine and the pagination callback: the accumulated
 * movies, the page counter and the more-data flag. The four URL pieces are fixed when the fragment
 * is constructed.
 */
public final class SearchFragment extends Fragment {
    private StateLayout stateLayout;
    private RecyclerView listMovies;
    private HashMap viewCache;
    /**
     * Filled only by the first-page fetch and cleared in onViewCreated, so a recreated view starts
     * from an empty list; later pages go to the load callback and are not added here.
     */
    private final ArrayList<MovieItem> allMovies = new ArrayList<>();
    /**
     * Number of the last requested results page. The first page comes from a separate URL with no
     * number, so numbered requests start at 2.
     */
    private int page;
    /**
     * Read by hasMore. Set to false once a paginated page comes back empty, and nothing in this
     * class sets it back to true.
     */
    private boolean moreDataAvailable;
    /**
     * searchMain and searchMainEnd surround the encoded query for the first page. searchPage and
     * searchPageEnd surround it for numbered pages, with the page number appended after
     * searchPageEnd.
     */
    private final String searchMain;
    private final String searchMainEnd;
    private final String searchPage;
    private final String searchPageEnd;
    /**
     * Kotlin's lazy with the default synchronized mode, so the arguments are read once on the
     * first getSeaQuery call and concurrent first callers all get that one value.
     */
    private final Lazy seaQuery$delegate;

    public SearchFragment() {
        BlankStrings.decode(705);
        BlankStrings.decode(706);
        page = 1;
        moreDataAvailable = true;
        searchMain = BlankStrings.decode(707);
        searchMainEnd = BlankStrings.decode(708);
        searchPage = BlankStrings.decode(709);
        searchPageEnd = BlankStrings.decode(710);
        // Reads the search query from the fragment arguments, with a fallback value.
        final class SeaQueryInitializer extends Lambda<String> implements Function0<String> {
            SeaQueryInitializer() {
                super(0);
            }

            @Override
            public final String invoke() {
                // A missing arguments bundle and a missing key both fall through to the fixed
                // fallback string below.
                Bundle arguments = SearchFragment.this.getArguments();
                String query;
                if (arguments != null) {
                    query = arguments.getString(BlankStrings.decode(689));
                    if (query != null) {
                        return query;
                    }
                }
                query = BlankStrings.decode(690);
                return query;
            }
        }
        seaQuery$delegate = LazyKt.lazy(new SeaQueryInitializer());
    }

    /**
     * Builds a fresh adapter over the given list, registers the movie card binder, adds the
     * load-more footer and pagination listener, and attaches it to the grid. It is called once per
     * view, after the first-page fetch has finished.
     */
    private final void populate(ArrayList<MovieItem> movies) {
        ListAdapter adapter = ListAdapter.create();
        adapter.updateData(movies);
        adapter.register(R.layout.movie_item, new ItemBinder<MovieItem>() {
            @Override
            public final void bind(MovieItem movie, ItemHelper holder) {
                // Binding throws if a movie has no poster attribute.
                String full = Objects.requireNonNull(movie.getMoviePoster());
                // Keeps what follows the first marker, or the whole attribute when the marker is
                // absent. This string is used as the image source and is also passed to the
                // details screen.
                String poster = StringsKt.substringAfter(full, BlankStrings.decode(681), full);
                // The year is cut out of the poster string, not the full attribute, so changing how
                // poster is derived also changes the year.
                String yearOn = StringsKt.substringAfter(poster, BlankStrings.decode(682), poster);
                // When the end marker is missing, everything after the year marker is shown as the
                // year.
                String year = StringsKt.substringBefore(yearOn, BlankStrings.decode(683), yearOn);
                holder.setText(R.id.tv_Title, movie.getMovieTitle());
                holder.setText(R.id.tv_quality, movie.getMovieQuality());
                holder.setText(R.id.tv_year, year);
                holder.apply(R.id.iv_Poster, new PosterBinder(poster));
                // The click handler captures this movie's link, title, year and poster, so each
                // card opens its own details.
                holder.setOnClickListener(R.id.movie_item, new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        Intent intent = new Intent(SearchFragment.this.getActivity(), Details.class);
                        intent.putExtra(BlankStrings.decode(678), movie.getMovieLink());
                        intent.putExtra(BlankStrings.decode(679), movie.getMovieTitle() + " " + year);
                        intent.putExtra(BlankStrings.decode(680), poster);
                        SearchFragment.this.startActivity(intent);
                        // The keyboard is hidden after the details activity has been requested.
                        SearchFragment.this.hideKeyboard();
                    }
                });
            }
        });
        adapter.prepare();
        FragmentActivity activity = getActivity();
        FragmentActivity footerActivity = getActivity();
        LoadMoreFooter footer = new LoadMoreFooter(footerActivity);
        footer.setVisibleThreshold(3);
        footer.setLoadingText(BlankStrings.decode(700));
        footer.setNoMoreText(BlankStrings.decode(701));
        footer.setErrorText(BlankStrings.decode(702));
        // loadData builds each numbered-page URL from the shared page counter, and hasMore reports
        // the flag that an empty page clears.
        adapter.setPaginationHelper(new PaginationScrollListener(activity, footer) {
            @Override
            protected void loadData(PaginationScrollListener.LoadCallback callback) {
                // Collects this page's movies that pass the filter; it stays empty when the page
                // yields none.
                ArrayList list = new ArrayList<>();
                // The page counter advances before the request, so the first extra load asks for
                // page 2; a failed request gives its page number back.
                SearchFragment.this.page = SearchFragment.this.page + 1;
                try {
                    // The URL is searchPage, then the UTF-8 form-encoded query, then
                    // searchPageEnd, then the page number. For example, the query star wars
                    // encodes to star+wars, and page 2 ends the URL with searchPageEnd followed by
                    // 2.
                    Connection connection = Jsoup.connect(SearchFragment.this.searchPage
                            + URLEncoder.encode(SearchFragment.this.getSeaQuery(), "UTF-8") + SearchFragment.this.searchPageEnd
                            + SearchFragment.this.page);
                    connection.header(BlankStrings.decode(685), BlankStrings.decode(686));
                    // maxBodySize 0 lifts Jsoup's body size limit so long pages are read whole.
                    // The timeout is 60 seconds. With ignoreHttpErrors, an error status still
                    // returns a body, which is parsed like any other.
                    connection.maxBodySize(0);
                    connection.timeout(60000);
                    connection.followRedirects(true);
                    connection.ignoreHttpErrors(true);
                    // extractAll returns the movie items found in the page body; a throw from the
                    // connection or the parsing lands in the catch below.
                    Iterable iterable = new DocumentBinder(connection.get().body()).extractAll(new MovieItem());
                    Collection collection = new ArrayList<>();
                    for (Object item : iterable) {
                        // A movie with a null link throws here, and the catch below turns the
                        // whole page into a load error.
                        String link = Objects.requireNonNull(((MovieItem) item).getMovieLink());
                        // Drops items whose link contains the marker; the match is case-sensitive
                        // because ignoreCase is false.
                        if (!StringsKt.contains(link, BlankStrings.decode(688), false)) {
                            collection.add(item);
                        }
                    }
                    list.addAll(collection);
                } catch (Throwable e) {
                    // A failed page load shows the load error; a tap on it retries the same page.
                    SearchFragment.this.page = SearchFragment.this.page - 1;
                    callback.onLoaded(null);
                    return;
                }
                // Shuffling is done per page, so order is random within a page while pages still
                // arrive in sequence.
                Collections.shuffle(list);
                // A non-empty page is delivered as is; an empty one is delivered and also stops
                // further loading through hasMore.
                if (!list.isEmpty()) {
                    callback.onLoaded(list);
                } else if (list.isEmpty()) {
                    callback.onLoaded(list);
                    SearchFragment.this.moreDataAvailable = false;
                } else {
                    callback.onComplete();
                }
            }

            @Override
            protected boolean hasMore() {
                return SearchFragment.this.moreDataAvailable;
            }
        });
        adapter.attachTo(listMovies);
    }

    /**
     * Clears focus from the focused view and asks the input method service to hide the soft
     * keyboard for that view's window. It does nothing when the fragment has no activity or no
     * view has focus.
     */
    private final void hideKeyboard() {
        Activity activity = getActivity();
        View currentFocus;
        if (activity != null) {
            currentFocus = activity.getCurrentFocus();
        } else {
            currentFocus = null;
        }
        if (currentFocus != null) {
            currentFocus.clearFocus();
            Activity focusActivity = getActivity();
            Object systemService;
            if (focusActivity != null) {
                systemService = focusActivity.getSystemService(BlankStrings.decode(704));
            } else {
                systemService = null;
            }
            // The instanceof guard leaves manager null if the service lookup returns anything
            // other than an InputMethodManager.
            InputMethodManager manager = (InputMethodManager) (systemService instanceof InputMethodManager
                    ? systemService : null);
            if (manager != null) {
                manager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Letting the adapter go ends its pagination thread.
        listMovies.setAdapter(null);
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the state layout that wraps it is
        // returned as the fragment's view instead.
        View view = inflater.inflate(R.layout.frag_main, container, false);
        listMovies = (RecyclerView) view.findViewById(R.id.listmovies);
        Context context = Objects.requireNonNull(getContext());
        StateLayout layout = new StateLayout(context);
        // Uses the search-specific loading and empty layouts; every other option is passed as
        // zero, null or false.
        layout.config(R.layout.state_search_loading, R.layout.state_search_empty, 0, null, null, false, 0L,
                false, null);
        layout.wrap(view);
        // Stays in the loading state until the first-page coroutine calls showContent or
        // showEmpty.
        layout.showLoading(false);
        stateLayout = layout;
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Drops results left over from an earlier view of this fragment, so the fetch below
        // refills the list from scratch.
        allMovies.clear();
        FragmentActivity fragmentActivity = getActivity();
        AppCompatActivity appCompatActivity = (AppCompatActivity) (!(fragmentActivity instanceof AppCompatActivity)
                ? null : fragmentActivity);
        if (appCompatActivity != null) {
            ActionBar actionBar = appCompatActivity.getSupportActionBar();
            if (actionBar != null) {
                // The action bar shows the query. This is skipped when the host is not an
                // AppCompatActivity or has no action bar.
                actionBar.setTitle(getSeaQuery());
            }
        }
        RecyclerView listMovies = this.listMovies;
        Activity activity = Objects.requireNonNull(getActivity());
        Context applicationContext = activity.getApplicationContext();
        Activity dimenActivity = Objects.requireNonNull(getActivity());
        Context dimenContext = dimenActivity.getApplicationContext();
        // getDimension returns pixels, truncated to an int here, and the value is given to the
        // grid layout manager as the item width.
        int itemWidth = (int) dimenContext.getResources().getDimension(R.dimen.movie_item_width);
        listMovies.setLayoutManager(new GridAutofitLayoutManager(applicationContext, itemWidth));
        // Loads the first page in the background, then fills the list and the state layout.
        final class ViewCreatedJob extends SuspendLambda implements Function2<Object, Object, Object> {
            private CoroutineScope scope;
            Object savedScope;
            Object savedDeferred;
            int label;

            ViewCreatedJob(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                ViewCreatedJob job = new ViewCreatedJob(completion);
                job.scope = (CoroutineScope) value;
                return (Continuation<Unit>) (Continuation) job;
            }

            /**
             * Coroutine state machine. Label 0 starts the fetch and awaits it; label 1 resumes
             * after the await. If the fetch threw, throwOnFailure rethrows here, the list is never
             * populated and the loading state stays.
             */
            @Override
            public final Object invokeSuspend(Object result) {
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                int state = label;
                if (state != 0) {
                    if (state != 1) {
                        throw new IllegalStateException(BlankStrings.decode(676));
                    }
                    Deferred deferred = (Deferred) savedDeferred;
                    CoroutineScope resumedScope = (CoroutineScope) savedScope;
                    ResultKt.throwOnFailure(result);
                } else {
                    // Both paths then fall through to the same populate and state code after the
                    // if.
                    ResultKt.throwOnFailure(result);
                    CoroutineScope currentScope = scope;
                    // Fetches the first page, trying up to five times until movies are found.
                    final class FetchMoviesJob extends SuspendLambda implements Function2<Object, Object, Object> {
                        private CoroutineScope scope;
                        int label;

                        FetchMoviesJob(Continuation completion) {
                            super(2, completion);
                        }

                        @Override
                        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                            FetchMoviesJob job = new FetchMoviesJob(completion);
                            job.scope = (CoroutineScope) value;
                            return (Continuation<Unit>) (Continuation) job;
                        }

                        @Override
                        public final Object invokeSuspend(Object result) {
                            IntrinsicsKt.getCOROUTINE_SUSPENDED();
                            if (label != 0) {
                                String message = BlankStrings.decode(674);
                                throw new IllegalStateException(message);
                            }
                            ResultKt.throwOnFailure(result);
                            // Counts attempts from 1 to 5. A request that succeeds but leaves
                            // allMovies empty after filtering still uses an attempt, so a search
                            // with no results makes five requests before the empty state appears.
                            int attempt = 1;
                            while (attempt <= 5) {
                                try {
                                    // The query is one path segment, so it goes in encoded.
                                    Connection connection = Jsoup.connect(SearchFragment.this.searchMain
                                            + URLEncoder.encode(SearchFragment.this.getSeaQuery(), "UTF-8") + SearchFragment.this.searchMainEnd);
                                    connection.header(BlankStrings.decode(670), BlankStrings.decode(671));
                                    connection.maxBodySize(0);
                                    connection.timeout(60000);
                                    connection.followRedirects(true);
                                    connection.ignoreHttpErrors(true);
                                    Iterable iterable = new DocumentBinder(connection.get().body())
                                            .extractAll(new MovieItem());
                                    Collection collection = new ArrayList<>();
                                    for (Object item : iterable) {
                                        String link = Objects.requireNonNull(((MovieItem) item).getMovieLink());
                                        if (!Boxing.boxBoolean(StringsKt.contains(link,
                                                BlankStrings.decode(673), false))) {
                                            collection.add(item);
                                        }
                                    }
                                    // Movies from one attempt are added to the shared list; a
                                    // non-empty list ends the loop at the check below.
                                    SearchFragment.this.allMovies.addAll(collection);
                                } catch (Exception e) {
                                    // For an Exception, returns if earlier attempts already found
                                    // movies, otherwise moves on to the next attempt. Five
                                    // failures in a row end the loop with an empty list and a
                                    // normal return.
                                    if (!SearchFragment.this.allMovies.isEmpty()) {
                                        return Unit.INSTANCE;
                                    }
                                    attempt++;
                                    continue;
                                } catch (Throwable e) {
                                    if (SearchFragment.this.allMovies.isEmpty()) {
                                        throw e;
                                    }
                                    return Unit.INSTANCE;
                                }
                                if (!SearchFragment.this.allMovies.isEmpty()) {
                                    return Unit.INSTANCE;
                                }
                                attempt++;
                            }
                            return Unit.INSTANCE;
                        }

                        @Override
                        public final Object invoke(Object value, Object completion) {
                            return ((FetchMoviesJob) (Object) create(value, (Continuation) completion))
                                    .invokeSuspend(Unit.INSTANCE);
                        }
                    }
                    // async on the IO dispatcher keeps the network calls off the main thread. The
                    // outer job runs on the main dispatcher, so the UI work after the await runs
                    // there.
                    Deferred deferred = BuildersKt.async(currentScope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                            new FetchMoviesJob(null));
                    // Scope, deferred and label 1 are saved before awaiting, so a resumed call
                    // continues past the fetch instead of starting another.
                    savedScope = currentScope;
                    savedDeferred = deferred;
                    label = 1;
                    // await returns the result at once if the fetch has finished; otherwise it
                    // returns the suspended marker, this call exits, and the coroutine later
                    // re-enters with label 1.
                    if (deferred.await(this) == suspended) {
                        return suspended;
                    }
                }
                // Shuffles the list and populates the grid even when no movies were found, so the
                // adapter and pagination listener exist in both cases.
                Collections.shuffle(SearchFragment.this.allMovies);
                SearchFragment.this.populate(SearchFragment.this.allMovies);
                if (!SearchFragment.this.allMovies.isEmpty()) {
                    StateLayout layout = SearchFragment.this.stateLayout;
                    if (layout != null) {
                        layout.showContent();
                    }
                } else {
                    StateLayout layout = SearchFragment.this.stateLayout;
                    if (layout != null) {
                        layout.showEmpty(0);
                    }
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Object invoke(Object value, Object completion) {
                return ((ViewCreatedJob) (Object) create(value, (Continuation) completion))
                        .invokeSuspend(Unit.INSTANCE);
            }
        }
        // Launched in GlobalScope on the main dispatcher, so the job is not tied to the fragment's
        // lifecycle.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ViewCreatedJob(null));
    }

    public void clearFindViewByIdCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * The first call fixes the query for the rest of the fragment's life; later changes to the
     * arguments are not seen.
     */
    public final String getSeaQuery() {
        return (String) seaQuery$delegate.getValue();
    }
}
