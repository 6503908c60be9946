/*
 * Shows a grid of movie entries scraped from a web page chosen by the fragment's string argument,
 * then fetches further pages as the user scrolls. onCreateView wraps the layout in a StateLayout
 * that shows a loading view. onViewCreated sets the action bar title from the argument and
 * launches a main-thread coroutine; it runs the first fetch on the IO dispatcher with up to five
 * tries, shuffles the results and builds the list adapter. The adapter's PaginationListener asks
 * for later pages through the shared page counter and clears moreDataAvailable once a page comes
 * back empty. Tapping an entry opens Details with its link, title line and poster.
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
import app.scrape.DocumentBinder;
import app.strings.BlankStrings;

import com.lxj.statelayout.StateLayout;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;


import net.qualaria.fastmoviet.R;
import net.qualaria.fastmoviet.acts.Details;
import app.parse.MovieItem;
import net.qualaria.fastmoviet.helpers.GridAutofitLayoutManager;

public final class GenreFragment extends Fragment {
    private StateLayout stateLayout;
    private RecyclerView movieList;
    private HashMap viewCache;
    /**
     * Filled by FetchMoviesTask on the IO dispatcher and read by LoadMoviesCoroutine on the main
     * thread only after the await. The same list object is then passed to the adapter's
     * updateData.
     */
    private ArrayList<MovieItem> movies = new ArrayList<MovieItem>();
    /**
     * Number of the last page requested. It starts at 1 because the first fetch uses a URL with no
     * page part. PaginationListener raises it before each request and lowers it again when the
     * request fails.
     */
    private int page;
    /**
     * Reported by hasMore. It is set false once a later page yields no kept entries, and nothing
     * in this class sets it back to true.
     */
    private boolean moreDataAvailable;
    /**
     * Base of every request URL. The first fetch appends only the argument; later pages also
     * append urlPathPart and the page number.
     */
    private final String urlPrefix = BlankStrings.decode(627);
    private final String urlPathPart = BlankStrings.decode(628);
    /**
     * These four labels are matched against the raw argument in onViewCreated to pick a title
     * prefix, in the order declared here.
     */
    private final String actorLabel = BlankStrings.decode(629);
    private final String countryLabel = BlankStrings.decode(630);
    private final String directorLabel = BlankStrings.decode(631);
    private final String genreLabel = BlankStrings.decode(632);

    /**
     * The argument is read on the first getGenre call and cached, so getArguments is consulted
     * once for the title and for all later request URLs.
     */
    private final Lazy genreLazy = LazyKt.lazy(new GenreArgument());

    public GenreFragment() {
        BlankStrings.decode(625);
        BlankStrings.decode(626);
        // Starting at 1 means the first pagination request increments to 2 and asks for the second
        // page.
        this.page = 1;
        this.moreDataAvailable = true;
    }

    @Override
    public void onDestroyView() {
        // Letting the adapter go ends its pagination thread.
        movieList.setAdapter(null);
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the StateLayout built below wraps this root and is
        // returned in its place.
        View root = inflater.inflate(R.layout.frag_main, container, false);
        movieList = (RecyclerView) root.findViewById(R.id.listmovies);
        Context context = getContext();
        if (context == null) {
            throw new NullPointerException();
        }
        // Only a loading layout is configured here. The returned wrapper becomes the fragment's
        // view, so onViewCreated receives the StateLayout rather than root.
        StateLayout stateController = new StateLayout(context);
        stateController.config(R.layout.state_loading, 0, 0, null, null,
                false, 0L, false, null);
        stateController.wrap(root);
        // The loading view stays up until LoadMoviesCoroutine calls showContent after the first
        // fetch.
        stateController.showLoading(false);
        stateLayout = stateController;
        return stateController;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment object outlives its view, so a recreated view would otherwise see the
        // previous fetch's entries, and the next fetch would add duplicates to them.
        movies.clear();
        // Builds the title text in three steps: replace one separator, keep the text after a
        // marker (or the whole string when the marker is absent), then replace again.
        String spaced = StringsKt.replace(getGenre(), BlankStrings.decode(604), BlankStrings.decode(605), false);
        String genre =
                StringsKt.replace(StringsKt.substringAfter(spaced, BlankStrings.decode(606), spaced), BlankStrings.decode(607), BlankStrings.decode(608),
                        false);
        // The checks are case-sensitive and the first matching label wins. The matched label and a
        // separator go before the cleaned text; when no label matches, the cleaned text is used
        // alone.
        if (StringsKt.contains(getGenre(), actorLabel, false)) {
            StringBuilder prefix = new StringBuilder();
            prefix.append(actorLabel);
            prefix.append(BlankStrings.decode(609));
            prefix.append(genre);
            genre = prefix.toString();
        } else if (StringsKt.contains(getGenre(), countryLabel, false)) {
            StringBuilder prefix = new StringBuilder();
            prefix.append(countryLabel);
            prefix.append(BlankStrings.decode(610));
            prefix.append(genre);
            genre = prefix.toString();
        } else if (StringsKt.contains(getGenre(), directorLabel, false)) {
            StringBuilder prefix = new StringBuilder();
            prefix.append(directorLabel);
            prefix.append(BlankStrings.decode(611));
            prefix.append(genre);
            genre = prefix.toString();
        } else if (StringsKt.contains(getGenre(), genreLabel, false)) {
            StringBuilder prefix = new StringBuilder();
            prefix.append(genreLabel);
            prefix.append(BlankStrings.decode(612));
            prefix.append(genre);
            genre = prefix.toString();
        }
        FragmentActivity fragActivity = getActivity();
        // The title is set only when the host is an AppCompatActivity that has a support action
        // bar; otherwise this step is skipped silently.
        AppCompatActivity activity = (AppCompatActivity) (fragActivity instanceof AppCompatActivity ? fragActivity : null);
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(capitalizeWords(genre));
            }
        }
        RecyclerView list = movieList;
        Activity host = getActivity();
        if (host == null) {
            throw new NullPointerException();
        }
        Context context = host.getApplicationContext();
        Activity host2 = getActivity();
        if (host2 == null) {
            throw new NullPointerException();
        }
        Context context2 = host2.getApplicationContext();
        // getDimension returns pixels as a float. The value is truncated to an int and used as the
        // grid's column width.
        int columnWidth = (int) context2.getResources().getDimension(R.dimen.movie_item_width);
        list.setLayoutManager(new GridAutofitLayoutManager(context, columnWidth));
        // Runs on the main dispatcher, so the adapter and StateLayout are touched on the UI thread
        // after the IO work finishes.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new LoadMoviesCoroutine(null));
    }

    private final void setupMovieList(ArrayList<MovieItem> movies) {
        // The builder calls follow one sequence: data and item binder first, then prepare, then
        // the pagination helper, and finally attaching to the RecyclerView.
        ListAdapter adapterBuilder = ListAdapter.create();
        adapterBuilder.updateData(movies);
        adapterBuilder.register(R.layout.movie_item,
                new MovieItemBinder());
        adapterBuilder.prepare();

        FragmentActivity fragActivity = getActivity();
        FragmentActivity hostActivity = getActivity();
        LoadMoreFooter pagination = new LoadMoreFooter(hostActivity);
        pagination.setVisibleThreshold(3);
        pagination.setLoadingText(BlankStrings.decode(618));
        pagination.setNoMoreText(BlankStrings.decode(619));
        pagination.setErrorText(BlankStrings.decode(620));

        // The listener is given the footer so it can show the loading, no-more and error texts set
        // above.
        PaginationScrollListener paginationListener = new PaginationListener(fragActivity, pagination);
        adapterBuilder.setPaginationHelper(paginationListener);
        adapterBuilder.attachTo(movieList);
    }

    public void clearViewCache() {
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public final String getGenre() {
        return (String) genreLazy.getValue();
    }


    /**
     * Splits on one separator, capitalizes the first character of each part, and joins the parts
     * with another separator. For example, the parts "abc" and "def" become "Abc" and "Def". The
     * limit of -1 means the result is never truncated, so the "..." marker is not used.
     */
    private final String capitalizeWords(String input) {
        Iterable<String> parts = StringsKt.split(input, new String[] {BlankStrings.decode(623)}, false,
                0);
        ArrayList<String> mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
        for (String part : parts) {
            mapped.add(StringsKt.capitalize(part));
        }
        return CollectionsKt.joinToString(mapped, BlankStrings.decode(624), "", "", -1, "...", null);
    }

    /**
     * Acts only when a view has focus. It clears that focus, then asks the system service, if it
     * is an InputMethodManager, to hide the soft keyboard for that view's window.
     */
    private final void hideKeyboard() {
        FragmentActivity currentActivity = getActivity();
        View currentFocus = currentActivity != null ? currentActivity.getCurrentFocus() : null;
        if (currentFocus != null) {
            currentFocus.clearFocus();
            FragmentActivity focusActivity = getActivity();
            Object focusService = focusActivity != null ? focusActivity.getSystemService(
                    BlankStrings.decode(622)) : null;
            InputMethodManager focusManager = focusService instanceof InputMethodManager ?
                    (InputMethodManager) focusService : null;
            if (focusManager != null) {
                focusManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
    }

    /**
     * Supplier for the lazy argument. It returns the bundle string under its key, or a fixed
     * fallback when the arguments or that entry are missing.
     */
    private final class GenreArgument extends Lambda<String> implements Function0<String> {
        GenreArgument() {
            super(0);
        }

        @Override
        public final String invoke() {
            Bundle extras = getArguments();
            if (extras != null) {
                String decoded = BlankStrings.decode(579);
                String result = extras.getString(decoded);
                if (result != null) {
                    return result;
                }
            }
            return BlankStrings.decode(580);
        }
    }

    /**
     * A two-phase state machine. Label 0 starts the IO fetch and suspends on its await; label 1
     * resumes afterwards and falls into the shared tail that builds the list. p$ holds the scope
     * given to create.
     */
    private final class LoadMoviesCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>,
            Object> {
        private CoroutineScope p$;
        Object savedScope;
        Object savedDeferred;
        int label;

        LoadMoviesCoroutine(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            LoadMoviesCoroutine continuation = new LoadMoviesCoroutine(completion);
            continuation.p$ = (CoroutineScope) value;
            return (Continuation<Unit>) (Continuation) continuation;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            int phase = label;
            if (phase != 0) {
                if (phase != 1) {
                    // Any label other than 0 or 1 means the coroutine was resumed in an impossible
                    // state.
                    throw new IllegalStateException(BlankStrings.decode(587));
                }
                Deferred shadowRef = (Deferred) savedDeferred;
                CoroutineScope scope = (CoroutineScope) savedScope;
                // On resume this rethrows a failure from the awaited fetch. In that case the list
                // is never built and the loading view remains.
                ResultKt.throwOnFailure(result);
            } else {
                ResultKt.throwOnFailure(result);
                CoroutineScope scope = p$;
                Deferred deferred = BuildersKt.async(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new FetchMoviesTask(null));
                // The scope and deferred are saved and the label is set to 1 before awaiting, so
                // that a later resume enters the phase-1 branch.
                this.savedScope = scope;
                this.savedDeferred = deferred;
                this.label = 1;
                // If the deferred has already completed, await returns its value directly and
                // execution falls through without suspending.
                if (deferred.await(this) == suspended) {
                    return suspended;
                }
            }
            // Shuffled in place, so the grid order differs from the page order. The list is built
            // and content is shown even when movies is empty.
            Collections.shuffle(movies);
            setupMovieList(movies);
            StateLayout loader = stateLayout;
            if (loader != null) {
                loader.showContent();
            }
            return Unit.INSTANCE;
        }

        @Override
        public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
            // Each call builds a fresh instance bound to the given scope and starts it with a Unit
            // result.
            return ((LoadMoviesCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }

        /**
         * Never suspends, so its only valid label is 0; all the work happens in one invokeSuspend
         * call.
         */
        final class FetchMoviesTask extends SuspendLambda
                implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            private CoroutineScope p$;
            int label;

            FetchMoviesTask(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                FetchMoviesTask continuation = new FetchMoviesTask(completion);
                continuation.p$ = (CoroutineScope) value;
                return (Continuation<Unit>) (Continuation) continuation;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                if (label != 0) {
                    throw new IllegalStateException(BlankStrings.decode(585));
                }
                ResultKt.throwOnFailure(result);
                // Up to five attempts; stops as soon as some movies were loaded.
                int attempt = 1;
                while (attempt <= 5) {
                    try {
                        // Every attempt requests the same URL, with no page part, which is the
                        // first page.
                        String requestUrl = urlPrefix + getGenre();
                        Connection connection = Jsoup.connect(requestUrl);
                        connection.header(BlankStrings.decode(581), BlankStrings.decode(582));
                        // In Jsoup a body size of 0 means no limit, and 60000 ms is a 60-second
                        // timeout. Ignoring HTTP errors lets error pages be parsed instead of
                        // throwing.
                        connection.maxBodySize(0);
                        connection.timeout(60000);
                        connection.followRedirects(true);
                        connection.ignoreHttpErrors(true);
                        Element doc = connection.get().body();
                        DocumentBinder binder = new DocumentBinder(doc);
                        Iterable<MovieItem> sourceItems = binder.extractAll(new MovieItem());
                        Collection<MovieItem> resultList = new ArrayList<MovieItem>();
                        for (MovieItem entry : sourceItems) {
                            String entryLink = entry.getMovieLink();
                            // A null link throws. The exception is caught below, so the entries
                            // already gathered in this attempt are discarded and never reach
                            // movies.
                            if (entryLink == null) {
                                throw new NullPointerException();
                            }
                            // Entries whose link contains this marker are dropped; the match is
                            // case-sensitive.
                            Boolean excluded = StringsKt.contains(entryLink,
                                    BlankStrings.decode(584), false);
                            if (!excluded) {
                                resultList.add(entry);
                            }
                        }
                        movies.addAll(resultList);
                    } catch (Exception ignored) {
                    } finally {
                        // Returning from finally ends the loop as soon as movies holds anything,
                        // whether or not this attempt threw. For example, if attempt 1 times out
                        // and attempt 2 adds 12 entries, the task returns after attempt 2. If all
                        // five attempts fail or keep nothing, the task returns with movies empty.
                        if (!movies.isEmpty()) {
                            return Unit.INSTANCE;
                        }
                    }
                    attempt++;
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
                return ((FetchMoviesTask) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    final class MovieItemBinder implements ItemBinder<MovieItem> {
        MovieItemBinder() {
        }

        @Override
        public final void bind(MovieItem movie, ItemHelper holder) {
            // A null poster string throws inside bind.
            String movieLink = movie.getMoviePoster();
            if (movieLink == null) {
                throw new NullPointerException();
            }
            // Each substring call keeps its input when its marker is missing. poster is the text
            // after the first marker and goes to the image view and the Details extras.
            // moviePoster3 is the text that follows the second marker, cut before the third, and
            // fills tv_year and the end of the title extra.
            String poster =
                    StringsKt.substringAfter(movieLink, BlankStrings.decode(592), movieLink);
            String poster2 =
                    StringsKt.substringAfter(poster, BlankStrings.decode(593), poster);
            final String moviePoster3 =
                    StringsKt.substringBefore(poster2, BlankStrings.decode(594), poster2);
            holder.setText(R.id.tv_Title, movie.getMovieTitle());
            holder.setText(R.id.tv_quality, movie.getMovieQuality());
            holder.setText(R.id.tv_year, moviePoster3);
            holder.apply(R.id.iv_Poster, new PosterBinder(poster));
            // The listener captures this entry's movie, poster and moviePoster3, so each row opens
            // Details with its own values.
            holder.setOnClickListener(R.id.movie_item, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Intent intent = new Intent(GenreFragment.this.getActivity(), Details.class);
                    intent.putExtra(BlankStrings.decode(589), movie.getMovieLink());
                    String title = movie.getMovieTitle();
                    intent.putExtra(BlankStrings.decode(590), title + " " + moviePoster3);
                    intent.putExtra(BlankStrings.decode(591), poster);
                    GenreFragment.this.startActivity(intent);
                    // Called after startActivity so that any focused input in the host loses its
                    // keyboard as Details opens.
                    hideKeyboard();
                }
            });
        }
    }

    final class PaginationListener extends PaginationScrollListener {

        @Override
        protected boolean hasMore() {
            // Reads the shared flag, which loadData clears after an empty page.
            return GenreFragment.this.moreDataAvailable;
        }

        @Override
        protected void loadData(PaginationScrollListener.LoadCallback callback) {
            ArrayList<MovieItem> items = new ArrayList<MovieItem>();
            // Incremented before the URL is built. After the first fetch page is 1, so the first
            // call requests urlPrefix + argument + urlPathPart + "2".
            GenreFragment.this.page++;

            try {
                String requestUrl =
                        GenreFragment.this.urlPrefix + GenreFragment.this.getGenre() +
                        GenreFragment.this.urlPathPart + GenreFragment.this.page;
                Connection connection = Jsoup.connect(requestUrl);
                connection.header(BlankStrings.decode(596), BlankStrings.decode(597));
                connection.maxBodySize(0);
                connection.timeout(60000);
                connection.followRedirects(true);
                connection.ignoreHttpErrors(true);
                Element doc = connection.get().body();
                DocumentBinder binder = new DocumentBinder(doc);
                Iterable<MovieItem> sourceItems = binder.extractAll(new MovieItem());
                Collection<MovieItem> resultList = new ArrayList<MovieItem>();
                for (MovieItem entry : sourceItems) {
                    String entryLink = entry.getMovieLink();
                    if (entryLink == null) {
                        // A null link throws, and the Throwable handler below treats that page as
                        // a failed request.
                        throw new NullPointerException();
                    }
                    // This uses the same exclusion rule as the first fetch, applied with its own
                    // marker.
                    Boolean keep =
                            !StringsKt.contains(entryLink, BlankStrings.decode(599), false);
                    if (!keep) {
                        continue;
                    }
                    resultList.add(entry);
                }
                items.addAll(resultList);
            } catch (Throwable failed) {
                // A failed request gives its page number back and shows the load error; a tap retries it.
                GenreFragment.this.page--;
                callback.onLoaded(null);
                return;
            }
            // Only the new page is shuffled; entries already shown keep their positions.
            Collections.shuffle(items);
            // A non-empty page is delivered as is. An empty page is delivered as an empty list,
            // and the flag is cleared so that hasMore reports false from then on.
            if (!items.isEmpty()) {
                callback.onLoaded(items);
            } else if (items.isEmpty()) {
                callback.onLoaded(items);
                GenreFragment.this.moreDataAvailable = false;
            } else {
                callback.onComplete();
            }
        }

        /**
         * The host activity and the footer configured in setupMovieList are handed to the
         * superclass.
         */
        PaginationListener(FragmentActivity fragActivity, LoadMoreFooter pagination) {
            super(fragActivity, pagination);
        }
    }
}
