/*
 * Shows a grid of movies scraped from web pages: a featured list first, then further numbered
 * pages as the user scrolls. onCreateView wraps the inflated layout in a StateLayout that shows
 * the loading state. onViewCreated sets the grid layout and launches a coroutine that fetches the
 * featured page on the IO dispatcher into allMovies, then shuffles that list and hands it to
 * populate on the main thread. populate builds the adapter, binds each MovieItem to a card whose
 * click opens Details, and installs a pagination listener whose loadData fetches one page per
 * call. page and moreDataAvailable are the state shared between those callbacks through the static
 * accessors.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.parse.MovieItem;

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
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;


import net.qualaria.fastmoviet.R;
import net.qualaria.fastmoviet.acts.Details;
import net.qualaria.fastmoviet.helpers.GridAutofitLayoutManager;

public final class MovieListFragment extends Fragment {
    /**
     * Filled by the featured fetch on an IO thread and read on the main thread only after that
     * fetch has been awaited; the same list is then passed to the adapter.
     */
    private final ArrayList<MovieItem> allMovies;
    /**
     * Last page number used for a request; it starts at 1, is raised by one before each scroll
     * load and is lowered again when that load fails.
     */
    private int page;
    /**
     * Becomes false once a page comes back with no usable movies; hasMore reports it to the
     * pagination listener.
     */
    private boolean moreDataAvailable;
    private final String featuredUrl;
    /**
     * The page number is appended directly to this prefix to build each paged URL.
     */
    private final String pagedUrlPrefix;
    private RecyclerView listMovies;
    private StateLayout stateLayout;
    private HashMap viewCache;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears entries left from an earlier view of this fragment, so a recreated view does not
        // list each movie twice.
        this.allMovies.clear();

        RecyclerView listMovies = this.listMovies;
        Activity activity = this.getActivity();
        // getActivity is null when the fragment is not attached; this throws a
        // NullPointerException instead of continuing.
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Context applicationContext = activity.getApplicationContext();
        Activity activity1 = this.getActivity();
        if (activity1 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Context applicationContext1 = activity1.getApplicationContext();
        // The item width in pixels is read from the dimension resource and passed to
        // GridAutofitLayoutManager together with the application context.
        int itemWidth = (int) applicationContext1.getResources().getDimension(R.dimen.movie_item_width);
        listMovies.setLayoutManager(new GridAutofitLayoutManager(applicationContext, itemWidth));

        // Loads the featured movies in an async block, then shuffles and shows them
        final class ViewCreatedBlock extends SuspendLambda implements Function2<Object, Object, Object> {
            /**
             * deferred and savedScope hold the running fetch and its scope while this block is
             * suspended on await.
             */
            Object deferred;
            Object savedScope;
            private CoroutineScope scope;
            /**
             * label is the resume point: 0 on first entry and 1 after the await; any other value
             * is an illegal state.
             */
            int label;

            ViewCreatedBlock(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object object, Continuation<?> completion) {
                ViewCreatedBlock block = new ViewCreatedBlock(completion);
                block.scope = (CoroutineScope) object;
                return (Continuation<Unit>) (Continuation) block;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                int state = this.label;
                if (state != 0) {
                    if (state != 1) {
                        throw new IllegalStateException(BlankStrings.decode(548));
                    }
                    // On resume after await this rethrows if the fetch failed; otherwise control
                    // falls through to shuffle and show the list.
                    ResultKt.throwOnFailure(result);
                } else {
                    ResultKt.throwOnFailure(result);
                    CoroutineScope currentScope = this.scope;

                    final class FeaturedFetchBlock extends SuspendLambda implements Function2<Object, Object, Object> {
                        private CoroutineScope scope;
                        int label;

                        FeaturedFetchBlock(Continuation completion) {
                            super(2, completion);
                        }

                        @Override
                        public final Continuation<Unit> create(Object object, Continuation<?> completion) {
                            FeaturedFetchBlock block = new FeaturedFetchBlock(completion);
                            block.scope = (CoroutineScope) object;
                            return (Continuation<Unit>) (Continuation) block;
                        }

                        @Override
                        public final Object invokeSuspend(Object result) {
                            IntrinsicsKt.getCOROUTINE_SUSPENDED();
                            if (this.label != 0) {
                                String message = BlankStrings.decode(546);
                                throw new IllegalStateException(message);
                            }
                            ResultKt.throwOnFailure(result);
                            int attempt = 1;
                            // Up to five attempts; stops as soon as any movies were loaded
                            while (attempt <= 5) {
                                try {
                                    // The featured URL is requested with one custom header, no
                                    // body size limit (0 means unlimited in Jsoup), a 60 000 ms
                                    // timeout and redirects followed; HTTP error statuses are
                                    // parsed rather than thrown.
                                    Connection connection = Jsoup.connect(String.valueOf(MovieListFragment.getFeaturedUrl(MovieListFragment.this)));
                                    connection.header(BlankStrings.decode(542), BlankStrings.decode(543));
                                    connection.maxBodySize(0);
                                    connection.timeout(60000);
                                    connection.followRedirects(true);
                                    connection.ignoreHttpErrors(true);
                                    Element document = connection.get().body();
                                    // DocumentBinder turns the page body into MovieItem objects
                                    // using the selectors declared on MovieItem.
                                    Iterable iterable = new DocumentBinder(document).extractAll(new MovieItem());
                                    Collection collection = new ArrayList<>();
                                    for (Object element : iterable) {
                                        String link = ((MovieItem) element).getMovieLink();
                                        // A missing link throws a NullPointerException, which the
                                        // Exception handler below treats as a failed attempt.
                                        if (link == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        // Movies whose link contains the filter marker are
                                        // dropped; the match is case-sensitive because ignoreCase
                                        // is false.
                                        if (!Boxing.boxBoolean(StringsKt.contains(link,
                                                BlankStrings.decode(545), false))) {
                                            collection.add(element);
                                        }
                                    }
                                    MovieListFragment.getAllMovies(MovieListFragment.this).addAll(collection);
                                } catch (Exception ex) {
                                    // If movies are already in the list the fetch ends; otherwise
                                    // the counter advances and the loop retries. For example,
                                    // three failures followed by a success give four requests.
                                    if (!MovieListFragment.getAllMovies(MovieListFragment.this).isEmpty()) {
                                        return Unit.INSTANCE;
                                    }
                                    attempt++;
                                    continue;
                                } catch (Throwable ex) {
                                    // A Throwable that is not an Exception is rethrown only while
                                    // the list is empty; it fails the deferred, so the await in
                                    // the outer block throws it as well.
                                    if (MovieListFragment.getAllMovies(MovieListFragment.this).isEmpty()) {
                                        throw ex;
                                    }
                                    return Unit.INSTANCE;
                                }

                                // When a request did not throw, any loaded movie ends the fetch.
                                // An empty result counts as an attempt just like a failure, and
                                // after the fifth attempt the block returns with allMovies still
                                // empty.
                                if (!MovieListFragment.getAllMovies(MovieListFragment.this).isEmpty()) {
                                    return Unit.INSTANCE;
                                }

                                attempt++;
                            }

                            return Unit.INSTANCE;
                        }

                        @Override
                        public final Object invoke(Object value, Object completion) {
                            return ((FeaturedFetchBlock) (Object) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
                        }
                    }

                    // The fetch runs as an async child on the IO dispatcher; label is set to 1
                    // before await so that a suspended call resumes in the branch above.
                    Deferred fetch = BuildersKt.async(currentScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new FeaturedFetchBlock(null));
                    this.savedScope = currentScope;
                    this.deferred = fetch;
                    this.label = 1;
                    if (fetch.await(this) == suspended) {
                        return suspended;
                    }
                }

                // Back on the main dispatcher the list order is randomised; populate runs even
                // when all five attempts left the list empty.
                Collections.shuffle(MovieListFragment.getAllMovies(MovieListFragment.this));
                MovieListFragment fragment = MovieListFragment.this;
                MovieListFragment.callPopulate(fragment, MovieListFragment.getAllMovies(fragment));
                StateLayout stateView = MovieListFragment.getStateLayout(MovieListFragment.this);
                if (stateView != null) {
                    stateView.showContent();
                }

                return Unit.INSTANCE;
            }

            @Override
            public final Object invoke(Object value, Object completion) {
                return ((ViewCreatedBlock) (Object) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            }
        }

        // The block is launched in GlobalScope on the main dispatcher, so the adapter and
        // StateLayout are touched on the UI thread.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ViewCreatedBlock(null));
    }

    /**
     * Builds a new adapter over movies, registers the card binder for R.layout.movie_item and
     * prepares the adapter. It then adds a load-more footer and a pagination listener, and finally
     * attaches the adapter to the RecyclerView.
     */
    private final void populate(ArrayList<MovieItem> movies) {
        ListAdapter listAdapter = ListAdapter.create();
        listAdapter.updateData(movies);
        listAdapter.register(R.layout.movie_item, new ItemBinder<MovieItem>() {
            @Override
            public final void bind(final MovieItem movie, ItemHelper holder) {
                String posterUrl = movie.getMoviePoster();
                // A movie without a poster URL throws a NullPointerException while binding.
                if (posterUrl == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                // loc is the poster URL after its first marker, yearOn is loc after a second
                // marker, and year is yearOn cut before a third marker. Each call returns its
                // input unchanged when its marker is absent, so with no markers loc, yearOn and
                // year are all the whole poster URL.
                final String loc = StringsKt.substringAfter(posterUrl, BlankStrings.decode(553), posterUrl);
                final String yearOn = StringsKt.substringAfter(loc, BlankStrings.decode(554), loc);
                final String year = StringsKt.substringBefore(yearOn, BlankStrings.decode(555), yearOn);
                holder.setText(R.id.tv_Title, movie.getMovieTitle());
                holder.setText(R.id.tv_quality, movie.getMovieQuality());
                holder.setText(R.id.tv_year, year);
                // PosterBinder receives loc, the trimmed poster value, rather than the raw URL.
                holder.apply(R.id.iv_Poster, new PosterBinder(loc));
                holder.setOnClickListener(R.id.movie_item, new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // Details is started with the movie link, the title joined to the year by
                        // one space, and loc; for example, title "Heat" and year "1995" give "Heat
                        // 1995".
                        Intent intent = new Intent(MovieListFragment.this.getActivity(), Details.class);
                        intent.putExtra(BlankStrings.decode(550), movie.getMovieLink());
                        intent.putExtra(BlankStrings.decode(551), movie.getMovieTitle() + " " + year);
                        intent.putExtra(BlankStrings.decode(552), loc);
                        MovieListFragment.this.startActivity(intent);
                        // Called after the start request, so any focused input loses focus and its
                        // soft keyboard closes.
                        MovieListFragment.callHideKeyboard(MovieListFragment.this);
                    }
                });
            }
        });

        listAdapter.prepare();
        FragmentActivity activity = getActivity();
        FragmentActivity activity1 = getActivity();
        // The footer's loading, end and error texts are set here, and 3 is passed as its visible
        // threshold.
        LoadMoreFooter loadMoreView = new LoadMoreFooter(activity1);
        loadMoreView.setVisibleThreshold(3);
        loadMoreView.setLoadingText(BlankStrings.decode(570));
        loadMoreView.setNoMoreText(BlankStrings.decode(571));
        loadMoreView.setErrorText(BlankStrings.decode(572));
        listAdapter.setPaginationHelper(new PaginationScrollListener(activity, loadMoreView) {
            // Loads the next page of movies when the list scrolls to its end
            @Override
            protected void loadData(PaginationScrollListener.LoadCallback handler) {
                ArrayList results = new ArrayList<>();
                MovieListFragment fragment = MovieListFragment.this;
                // The page is raised before the request so the URL uses the new number; from the
                // initial 1, the first call requests the prefix followed by 2.
                MovieListFragment.setPage(fragment, MovieListFragment.getPage(fragment) + 1);
                try {
                    // Uses the same connection settings as the featured fetch, with its own header
                    // pair.
                    Connection connection = Jsoup.connect(MovieListFragment.getPagedUrlPrefix(MovieListFragment.this)
                            + MovieListFragment.getPage(MovieListFragment.this));
                    connection.header(BlankStrings.decode(557), BlankStrings.decode(558));
                    connection.maxBodySize(0);
                    connection.timeout(60000);
                    connection.followRedirects(true);
                    connection.ignoreHttpErrors(true);
                    Element document = connection.get().body();
                    Iterable iterable = new DocumentBinder(document).extractAll(new MovieItem());
                    ArrayList linkFiltered = new ArrayList<>();
                    for (Object element : iterable) {
                        String link = ((MovieItem) element).getMovieLink();
                        // A null link throws here and reaches the catch below like a network
                        // failure, which rolls the page back.
                        if (link == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (!StringsKt.contains(link, BlankStrings.decode(560), false)) {
                            linkFiltered.add(element);
                        }
                    }

                    // Keeps only movies that show a quality label
                    Collection withQuality = new ArrayList<>();
                    Iterator iterator = linkFiltered.iterator();
                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        CharSequence quality = ((MovieItem) element).getMovieQuality();
                        // A null quality also throws and rolls the page back; an empty quality
                        // string only skips that movie.
                        if (quality == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (quality.length() != 0) {
                            withQuality.add(element);
                        }
                    }
                    results.addAll(withQuality);
                } catch (Throwable failed) {
                    // A failed request gives its page number back and shows the load error; a tap retries it.
                    MovieListFragment.setPage(fragment, MovieListFragment.getPage(fragment) - 1);
                    handler.onLoaded(null);
                    return;
                }

                // Each page is shuffled on its own before it is handed to the callback.
                Collections.shuffle(results);
                // A non-empty page is delivered and more pages stay possible. An empty page is
                // still delivered, but it sets moreDataAvailable to false, so hasMore returns
                // false from then on.
                if (!results.isEmpty()) {
                    handler.onLoaded(results);
                } else if (results.isEmpty()) {
                    handler.onLoaded(results);
                    MovieListFragment.setMoreDataAvailable(MovieListFragment.this, false);
                } else {
                    handler.onComplete();
                }
            }

            @Override
            protected boolean hasMore() {
                return MovieListFragment.isMoreDataAvailable(MovieListFragment.this);
            }
        });
        listAdapter.attachTo(this.listMovies);
    }

    /**
     * Does nothing without an attached activity or a focused view. Otherwise it clears focus and,
     * when the system service is an InputMethodManager, hides the soft keyboard for that view's
     * window.
     */
    private final void hideKeyboard() {
        Activity activity = this.getActivity();
        View currentFocus = activity == null ? null : activity.getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
            Activity activity1 = this.getActivity();
            Object systemService = activity1 == null ? null : activity1.getSystemService(BlankStrings.decode(574));
            InputMethodManager manager = (InputMethodManager) (systemService instanceof InputMethodManager ? systemService : null);
            if (manager != null) {
                manager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }

    }

    /**
     * These static accessors let the nested coroutine blocks and listeners reach private members;
     * each one just reads, writes or calls the member on the given fragment.
     */
    public static final ArrayList getAllMovies(MovieListFragment fragment) {
        return fragment.allMovies;
    }

    public static final void setPage(MovieListFragment fragment, int page) {
        fragment.page = page;
    }

    public static final void callPopulate(MovieListFragment fragment, ArrayList movies) {
        fragment.populate(movies);
    }

    public static final void setMoreDataAvailable(MovieListFragment fragment, boolean moreDataAvailable) {
        fragment.moreDataAvailable = moreDataAvailable;
    }

    public static final String getFeaturedUrl(MovieListFragment fragment) {
        return fragment.featuredUrl;
    }

    public static final String getPagedUrlPrefix(MovieListFragment fragment) {
        return fragment.pagedUrlPrefix;
    }

    public static final int getPage(MovieListFragment fragment) {
        return fragment.page;
    }

    public static final boolean isMoreDataAvailable(MovieListFragment fragment) {
        return fragment.moreDataAvailable;
    }

    public static final StateLayout getStateLayout(MovieListFragment fragment) {
        return fragment.stateLayout;
    }

    public static final void callHideKeyboard(MovieListFragment fragment) {
        fragment.hideKeyboard();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is wrapped in a StateLayout that starts in the loading state. The
        // wrapper, not the inflated view, becomes the fragment's root, and onViewCreated later
        // switches it to content.
        View view = inflater.inflate(R.layout.frag_main, container, false);
        View list = view.findViewById(R.id.listmovies);
        this.listMovies = (RecyclerView) list;
        Context context = this.getContext();
        // getContext is null when the fragment is not attached; this throws a
        // NullPointerException.
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        StateLayout stateView = new StateLayout(context);
        stateView.config(R.layout.state_loading, 0, 0, null, null, false, 0L, false, null);
        stateView.wrap(view);
        stateView.showLoading(false);
        this.stateLayout = stateView;
        return stateView;
    }

    @Override
    public void onDestroyView() {
        // Letting the adapter go ends its pagination thread.
        this.listMovies.setAdapter(null);
        super.onDestroyView();
        // Cached views are dropped after the base class has torn down the view.
        this.clearViewCache();
    }

    public MovieListFragment() {
        super();
        this.allMovies = (ArrayList)(new ArrayList());
        BlankStrings.decode(575);
        BlankStrings.decode(576);
        this.page = 1;
        this.moreDataAvailable = true;
        // Both URLs are final, so every featured and paged request in this fragment's life uses
        // the values set here.
        this.featuredUrl = BlankStrings.decode(577);
        this.pagedUrlPrefix = BlankStrings.decode(578);
    }


    public void clearViewCache() {
        // Does nothing when viewCache was never created.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
