package app.genre.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.strings.BlankStrings;

import f.g_2;
import f.h0.c.p;
import f.h0.d.k_2;
import f.i_2;
import f.m;
import f.r;
import f.z;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.k0;
import kotlinx.coroutines.r0;

import net.qualaria.fastmoviet.R;
import net.qualaria.fastmoviet.acts.Details;
import app.parse.MovieItem;
import net.qualaria.fastmoviet.helpers.GridAutofitLayoutManager;

@m(d1 = "\0\\\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\f\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\b\u0007\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u001d\u001a\u00020\u001eH\u0002J&\u0010\u001f\u001a\u0004\u0018\u00010 2\u0006\u0010!\u001a\u00020\"2\b\u0010#\u001a\u0004\u0018\u00010$2\b\u0010%\u001a\u0004\u0018\u00010&H\u0016J\u001a\u0010'\u001a\u00020\u001e2\u0006\u0010(\u001a\u00020 2\b\u0010%\u001a\u0004\u0018\u00010&H\u0016J \u0010)\u001a\u00020\u001e2\u0016\u0010*\u001a\u0012\u0012\u0004\u0012\u00020\u00070\u0006j\b\u0012\u0004\u0012\u00020\u0007`\bH\u0002J\f\u0010+\u001a\u00020\u0004*\u00020\u0004H\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u001e\u0010\u0005\u001a\u0012\u0012\u0004\u0012\u00020\u00070\u0006j\b\u0012\u0004\u0012\u00020\u0007`\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u001b\u0010\r\u001a\u00020\u00048FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0010\u0010\u0011\u001a\u0004\b\u000e\u0010\u000fR\u000e\u0010\u0012\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0013\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0014\u001a\u00020\u0015X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0016\u001a\u00020\u0017X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0018\u001a\u00020\u0019X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u001a\u001a\u0004\u0018\u00010\u001bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u001c\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006,", d2 = {"Lnet/qualaria/fastmoviet/frags/FragGnr;",
        "Landroidx/fragment/app/Fragment;", "()V", "actor", "", "allMovies", "Ljava/util/ArrayList;",
        "Lnet/qualaria/fastmoviet/data/Movie;", "Lkotlin/collections/ArrayList;", "cookie", "country", "director",
        "genre", "gnr", "getGnr", "()Ljava/lang/String;", "gnr$delegate", "Lkotlin/Lazy;", "gnrPageEnd", "gnrPageStart",
        "i", "", "listMovies", "Landroidx/recyclerview/widget/RecyclerView;", "moreDataAvailable", "", "stateLayout",
        "Lcom/lxj/statelayout/StateLayout;", "ua", "hideKeyboard", "", "onCreateView", "Landroid/view/View;",
        "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState",
        "Landroid/os/Bundle;", "onViewCreated", "view", "populate", "x", "capitalizeWords", "app_release"}, mv = {1, 1,
        16})
public final class GenreFragment extends Fragment {
    private d.f.a.e_2 stateLayout;
    private RecyclerView movieList;
    private HashMap viewCache;
    private ArrayList<MovieItem> movies = new ArrayList<MovieItem>();
    private int page;
    private boolean moreDataAvailable;
    private final String urlPrefix = BlankStrings.decode(627);
    private final String urlPathPart = BlankStrings.decode(628);
    private final String actorLabel = BlankStrings.decode(629);
    private final String countryLabel = BlankStrings.decode(630);
    private final String directorLabel = BlankStrings.decode(631);
    private final String genreLabel = BlankStrings.decode(632);

    private final g_2 genreLazy = i_2.a(new GenreArgument());

    public GenreFragment() {
        BlankStrings.decode(625);
        BlankStrings.decode(626);
        this.page = 1;
        this.moreDataAvailable = true;
    }

    @Override
    public void Q() {
        super.Q();
        clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_main, container, false);
        View listMovies = root.findViewById(R.id.listmovies);
        movieList = (RecyclerView) listMovies;
        Context context = m();
        if (context == null) {
            throw new NullPointerException();
        }
        d.f.a.e_2 stateController = new d.f.a.e_2(context);
        d.f.a.e_2.a(stateController, R.layout.state_loading, 0, 0, null, null,
                false, 0L, false, null, 510, null);
        stateController.a(root);
        d.f.a.e_2.a(stateController, false, 1, null);
        stateLayout = stateController;
        return stateController;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        movies.clear();
        String genre =
                f.n0.m.a(f.n0.m.b(f.n0.m.a(getGenre(), BlankStrings.decode(604),
                        BlankStrings.decode(605), false, 4, null), BlankStrings.decode(606), null, 2, null), BlankStrings.decode(607), BlankStrings.decode(608),
                        false, 4, null);
        if (f.n0.m.a((CharSequence) getGenre(), (CharSequence) actorLabel, false, 2, (Object) null)) {
            StringBuilder prefix = new StringBuilder();
            prefix.append(actorLabel);
            prefix.append(BlankStrings.decode(609));
            prefix.append(genre);
            genre = prefix.toString();
        } else if (f.n0.m.a((CharSequence) getGenre(), (CharSequence) countryLabel, false, 2, (Object) null)) {
            StringBuilder prefix = new StringBuilder();
            prefix.append(countryLabel);
            prefix.append(BlankStrings.decode(610));
            prefix.append(genre);
            genre = prefix.toString();
        } else if (f.n0.m.a((CharSequence) getGenre(), (CharSequence) directorLabel, false, 2, (Object) null)) {
            StringBuilder prefix = new StringBuilder();
            prefix.append(directorLabel);
            prefix.append(BlankStrings.decode(611));
            prefix.append(genre);
            genre = prefix.toString();
        } else if (f.n0.m.a((CharSequence) getGenre(), (CharSequence) genreLabel, false, 2, (Object) null)) {
            StringBuilder prefix = new StringBuilder();
            prefix.append(genreLabel);
            prefix.append(BlankStrings.decode(612));
            prefix.append(genre);
            genre = prefix.toString();
        }
        FragmentActivity fragActivity = e();
        AppCompatActivity activity = (AppCompatActivity) (fragActivity instanceof AppCompatActivity ? fragActivity : null);
        if (activity != null) {
            androidx.appcompat.app.a actionBar = activity.q();
            if (actionBar != null) {
                actionBar.a(capitalizeWords(genre));
            }
        }
        RecyclerView list = movieList;
        Activity host = e();
        if (host == null) {
            throw new NullPointerException();
        }
        Context context = host.getApplicationContext();
        Activity host2 = e();
        if (host2 == null) {
            throw new NullPointerException();
        }
        Context context2 = host2.getApplicationContext();
        int columnWidth = (int) context2.getResources().getDimension(R.dimen.movie_item_width);
        list.setLayoutManager(new GridAutofitLayoutManager(context, columnWidth));
        kotlinx.coroutines.d_2.b(GlobalScope.INSTANCE, r0.c(), null, new LoadMoviesCoroutine(null), 2, null);
    }

    private final void setupMovieList(ArrayList<MovieItem> movies) {
        g.b.a.a.b_2 adapterBuilder = g.b.a.a.b_2.h();
        adapterBuilder.a(movies);
        adapterBuilder.a(R.layout.movie_item,
                new MovieItemBinder());
        adapterBuilder.f();

        FragmentActivity fragActivity = e();
        FragmentActivity hostActivity = e();
        g.b.a.a.f.a.b_2 pagination = new g.b.a.a.f.a.b_2(hostActivity);
        pagination.a(3);
        pagination.c(BlankStrings.decode(618));
        pagination.a(BlankStrings.decode(619));
        pagination.b(BlankStrings.decode(620));

        g.b.a.a.f.a.e_2 paginationListener = new PaginationListener(fragActivity, pagination);
        adapterBuilder.a(paginationListener);
        RecyclerView[] recyclers = new RecyclerView[1];
        recyclers[0] = movieList;
        adapterBuilder.a(recyclers);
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


    private final String capitalizeWords(String input) {
        Iterable<String> parts = f.n0.m.a(input, new String[] {BlankStrings.decode(623)}, false,
                0, 6, null);
        ArrayList<String> mapped = new ArrayList(f.c0.k_2.a(parts, 10));
        for (String part : parts) {
            mapped.add(f.n0.m.e(part));
        }
        return f.c0.k_2.a(mapped, BlankStrings.decode(624), null, null, 0, null, null, 62, null);
    }

    private final void hideKeyboard() {
        FragmentActivity currentActivity = e();
        View currentFocus = currentActivity != null ? currentActivity.getCurrentFocus() : null;
        if (currentFocus != null) {
            currentFocus.clearFocus();
            FragmentActivity focusActivity = e();
            Object focusService = focusActivity != null ? focusActivity.getSystemService(
                    BlankStrings.decode(622)) : null;
            InputMethodManager focusManager = focusService instanceof InputMethodManager ?
                    (InputMethodManager) focusService : null;
            if (focusManager != null) {
                focusManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
    }

    private final class GenreArgument extends k_2<String> implements f.h0.c.a<String> {
        GenreArgument() {
            super(0);
        }

        @Override
        public final String invoke() {
            Bundle extras = j();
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

    @f.e0.j.a.f_2(c = "net.qualaria.fastmoviet.frags.FragGnr$onViewCreated$1", f = "FragGnr.kt", l = 165, m = "invokeSuspend")
    @m(d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u0001*\u00020\u0002H\u008a@\u00a2\u0006\u0004\b\u0003\u0010\u0004", d2 = {"<anonymous>",
            "", "Lkotlinx/coroutines/CoroutineScope;", "invoke",
            "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;"}, mv = {1, 1, 16})
    private final class LoadMoviesCoroutine extends f.e0.j.a.k_2 implements p<CoroutineScope, f.e0.d_2<? super z>,
            Object> {
        private CoroutineScope p$;
        Object savedScope;
        Object savedDeferred;
        int label;

        LoadMoviesCoroutine(f.e0.d_2 completion) {
            super(2, completion);
        }

        @Override
        public final f.e0.d_2<z> a(Object value, f.e0.d_2<?> completion) {
            LoadMoviesCoroutine continuation = new LoadMoviesCoroutine(completion);
            continuation.p$ = (CoroutineScope) value;
            return continuation;
        }

        @Override
        public final Object b(Object result) {
            Object suspended = f.e0.i.b_2.a();
            int phase = label;
            if (phase != 0) {
                if (phase != 1) {
                    throw new IllegalStateException(BlankStrings.decode(587));
                }
                k0 shadowRef = (k0) savedDeferred;
                CoroutineScope scope = (CoroutineScope) savedScope;
                r.a(result);
            } else {
                r.a(result);
                CoroutineScope scope = p$;
                k0 deferred = kotlinx.coroutines.d_2.a(scope, r0.b(), null, new FetchMoviesTask(null), 2, null);
                this.savedScope = scope;
                this.savedDeferred = deferred;
                this.label = 1;
                if (deferred.c(this) == suspended) {
                    return suspended;
                }
            }
            Collections.shuffle(movies);
            setupMovieList(movies);
            d.f.a.e_2 loader = stateLayout;
            if (loader != null) {
                loader.a();
            }
            return z.a;
        }

        @Override
        public final Object invoke(CoroutineScope scope, f.e0.d_2<? super z> completion) {
            return ((LoadMoviesCoroutine) a(scope, (f.e0.d_2<?>) completion)).b(z.a);
        }

        @f.e0.j.a.f_2(c = "net.qualaria.fastmoviet.frags.FragGnr$onViewCreated$1$eaAsync$1", f = "FragGnr.kt", l = {}, m = "invokeSuspend")
        final class FetchMoviesTask extends f.e0.j.a.k_2
                implements p<CoroutineScope, f.e0.d_2<? super z>, Object> {
            private CoroutineScope p$;
            int label;

            FetchMoviesTask(f.e0.d_2 completion) {
                super(2, completion);
            }

            @Override
            public final f.e0.d_2<z> a(Object value, f.e0.d_2<?> completion) {
                FetchMoviesTask continuation = new FetchMoviesTask(completion);
                continuation.p$ = (CoroutineScope) value;
                return continuation;
            }

            @Override
            public final Object b(Object result) {
                f.e0.i.b_2.a();
                if (label != 0) {
                    throw new IllegalStateException(BlankStrings.decode(585));
                }
                r.a(result);
                // Up to five attempts; stops as soon as some movies were loaded.
                int attempt = 1;
                while (attempt <= 5) {
                    try {
                        String requestUrl = urlPrefix + getGenre();
                        j.a.a connection = j.a.c_2.a(requestUrl);
                        connection.a(BlankStrings.decode(581), BlankStrings.decode(582));
                        connection.b(0);
                        connection.a(60000);
                        connection.a(true);
                        connection.c(true);
                        j.a.i.i_2 doc = connection.get().I();
                        d.a.a.c_2 binder = new d.a.a.c_2(doc);
                        Iterable<MovieItem> sourceItems = binder.b(new MovieItem());
                        Collection<MovieItem> resultList = new ArrayList<MovieItem>();
                        for (MovieItem entry : sourceItems) {
                            String entryLink = entry.getMovieLink2();
                            if (entryLink == null) {
                                throw new NullPointerException();
                            }
                            Boolean excluded = f.n0.m.a((CharSequence) entryLink,
                                    (CharSequence) BlankStrings.decode(584), false, 2, (Object) null);
                            if (!excluded) {
                                resultList.add(entry);
                            }
                        }
                        movies.addAll(resultList);
                    } catch (Exception ignored) {
                    } finally {
                        if (!movies.isEmpty()) {
                            return z.a;
                        }
                    }
                    attempt++;
                }
                return z.a;
            }

            @Override
            public final Object invoke(CoroutineScope scope, f.e0.d_2<? super z> completion) {
                return ((FetchMoviesTask) a(scope, completion)).b(z.a);
            }
        }
    }

    final class MovieItemBinder implements g.b.a.a.c_2<MovieItem> {
        MovieItemBinder() {
        }

        @Override
        public final void a(MovieItem movie, g.b.a.a.g.b_2<g.b.a.a.g.b_2<?>> holder) {
            String movieLink = movie.getMoviePoster2();
            if (movieLink == null) {
                throw new NullPointerException();
            }
            String poster =
                    f.n0.m.b(movieLink, BlankStrings.decode(592), null, 2, null);
            String poster2 =
                    f.n0.m.b(poster, BlankStrings.decode(593), null, 2, null);
            final String moviePoster3 =
                    f.n0.m.d(poster2, BlankStrings.decode(594), null, 2, null);
            holder.a(R.id.tv_Title, movie.getMovieTitle2());
            holder.a(R.id.tv_quality, movie.getMovieQuality2());
            holder.a(R.id.tv_year, moviePoster3);
            holder.a(R.id.iv_Poster, new PosterLoader(poster));
            holder.a(R.id.movie_item, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Intent intent = new Intent(GenreFragment.this.e(), Details.class);
                    intent.putExtra(BlankStrings.decode(589), movie.getMovieLink2());
                    String title = movie.getMovieTitle2();
                    intent.putExtra(BlankStrings.decode(590), title + " " + moviePoster3);
                    intent.putExtra(BlankStrings.decode(591), poster);
                    GenreFragment.this.startActivity(intent);
                    hideKeyboard();
                }
            });
        }
    }

    final class PaginationListener extends g.b.a.a.f.a.e_2 {

        @Override
        protected boolean b() {
            return GenreFragment.this.moreDataAvailable;
        }

        @Override
        protected void a(g.b.a.a.f.a.e_2.b_2 callback) {
            ArrayList<MovieItem> items = new ArrayList<MovieItem>();
            GenreFragment.this.page++;

            try {
                String requestUrl =
                        GenreFragment.this.urlPrefix + GenreFragment.this.getGenre() +
                        GenreFragment.this.urlPathPart + GenreFragment.this.page;
                j.a.a connection = j.a.c_2.a(requestUrl);
                connection.a(BlankStrings.decode(596), BlankStrings.decode(597));
                connection.b(0);
                connection.a(60000);
                connection.a(true);
                connection.c(true);
                j.a.i.i_2 doc = connection.get().I();
                d.a.a.c_2 binder = new d.a.a.c_2(doc);
                Iterable<MovieItem> sourceItems = binder.b(new MovieItem());
                Collection<MovieItem> resultList = new ArrayList<MovieItem>();
                for (MovieItem entry : sourceItems) {
                    String entryLink = entry.getMovieLink2();
                    if (entryLink == null) {
                        throw new NullPointerException();
                    }
                    Boolean keep =
                            !f.n0.m.a((CharSequence) entryLink, (CharSequence) BlankStrings.decode(599), false, 2, (Object) null);
                    if (!keep) {
                        continue;
                    }
                    resultList.add(entry);
                }
                items.addAll(resultList);
            } catch (Throwable ignored) {
            }
            Collections.shuffle(items);
            if (!items.isEmpty()) {
                callback.a(items);
            } else if (items.isEmpty()) {
                callback.a(items);
                GenreFragment.this.moreDataAvailable = false;
            } else {
                callback.a();
            }
        }

        PaginationListener(FragmentActivity fragActivity, g.b.a.a.f.a.b_2 pagination) {
            super(fragActivity, pagination);
        }
    }
}
