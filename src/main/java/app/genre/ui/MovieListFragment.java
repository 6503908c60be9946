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
import androidx.recyclerview.widget.RecyclerView;

import app.parse.MovieItem;

import f.e0.j.a.k_2;
import f.h0.c.p;
import f.h0.d.j_2;
import f.m;
import f.r;
import f.z;

import j.a.i.i_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import kotlinx.coroutines.b1;
import kotlinx.coroutines.d0;
import kotlinx.coroutines.k0;
import kotlinx.coroutines.r0;

import net.qualaria.fastmoviet.R;
import net.qualaria.fastmoviet.acts.Details;
import net.qualaria.fastmoviet.helpers.GridAutofitLayoutManager;

@m(
        d1 = {"\u0000\\\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010\b\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000b\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0007\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0014\u001a\u00020\u0015H\u0002J&\u0010\u0016\u001a\u0004\u0018\u00010\u00172\u0006\u0010\u0018\u001a\u00020\u00192\b\u0010\u001a\u001a\u0004\u0018\u00010\u001b2\b\u0010\u001c\u001a\u0004\u0018\u00010\u001dH\u0016J\u001a\u0010\u001e\u001a\u00020\u00152\u0006\u0010\u001f\u001a\u00020\u00172\b\u0010\u001c\u001a\u0004\u0018\u00010\u001dH\u0016J \u0010 \u001a\u00020\u00152\u0016\u0010!\u001a\u0012\u0012\u0004\u0012\u00020\u00050\u0004j\b\u0012\u0004\u0012\u00020\u0005`\u0006H\u0002R\u001e\u0010\u0003\u001a\u0012\u0012\u0004\u0012\u00020\u00050\u0004j\b\u0012\u0004\u0012\u00020\u0005`\u0006X\u0082\u0004\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\u0000R\u000e\u0010\t\u001a\u00020\bX\u0082D\u00a2\u0006\u0002\n\u0000R\u000e\u0010\n\u001a\u00020\bX\u0082D\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u000b\u001a\u00020\fX\u0082\u000e\u00a2\u0006\u0002\n\u0000R\u000e\u0010\r\u001a\u00020\u000eX\u0082.\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u000f\u001a\u00020\u0010X\u0082\u000e\u00a2\u0006\u0002\n\u0000R\u0010\u0010\u0011\u001a\u0004\u0018\u00010\u0012X\u0082\u000e\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u0013\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\u0000\u00a8\u0006\""},
        d2 = {
                "Lnet/qualaria/fastmoviet/frags/FragFeat;",
                "Landroidx/fragment/app/Fragment;",
                "()V",
                "allMovies",
                "Ljava/util/ArrayList;",
                "Lnet/qualaria/fastmoviet/data/Movie;",
                "Lkotlin/collections/ArrayList;",
                "cookie",
                "",
                "featMain",
                "featPage",
                "i",
                "",
                "listMovies",
                "Landroidx/recyclerview/widget/RecyclerView;",
                "moreDataAvailable",
                "",
                "stateLayout",
                "Lcom/lxj/statelayout/StateLayout;",
                "ua",
                "hideKeyboard",
                "",
                "onCreateView",
                "Landroid/view/View;",
                "inflater",
                "Landroid/view/LayoutInflater;",
                "container",
                "Landroid/view/ViewGroup;",
                "savedInstanceState",
                "Landroid/os/Bundle;",
                "onViewCreated",
                "view",
                "populate",
                "x",
                "app_release"
        },
        mv = {1, 1, 16}
)
public final class MovieListFragment extends Fragment {
    private final ArrayList<MovieItem> allMovies;
    private int page;
    private boolean moreDataAvailable;
    private final String featuredUrl;
    private final String pagedUrlPrefix;
    private RecyclerView listMovies;
    private d.f.a.e_2 stateLayout;
    private HashMap viewCache;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.allMovies.clear();

        RecyclerView listMovies = this.listMovies;
        Activity activity = this.e();
        if (activity == null) {
            j_2.a();
            throw null;
        }
        Context applicationContext = activity.getApplicationContext();
        Activity activity1 = this.e();
        if (activity1 == null) {
            j_2.a();
            throw null;
        }
        Context applicationContext1 = activity1.getApplicationContext();
        int itemWidth = (int) applicationContext1.getResources().getDimension(R.dimen.movie_item_width);
        listMovies.setLayoutManager(new GridAutofitLayoutManager(applicationContext, itemWidth));

        // Loads the featured movies in an async block, then shuffles and shows them
        @f.e0.j.a.f_2(c = "net.qualaria.fastmoviet.frags.FragFeat$onViewCreated$1",
                f = "FragFeat.kt",
                l = {135},
                m = "invokeSuspend"
        )
        @m(d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u0001*\u00020\u0002H\u008a@\u00a2\u0006\u0004\b\u0003\u0010\u0004", d2 = {"<anonymous>",
                "", "Lkotlinx/coroutines/CoroutineScope;", "invoke",
                "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;"}, mv = {1, 1, 16})
        final class ViewCreatedBlock extends k_2 implements p {
            Object deferred;
            Object savedScope;
            private d0 scope;
            int label;

            ViewCreatedBlock(f.e0.d_2 completion) {
                super(2, completion);
            }

            @Override
            public final f.e0.d_2<z> a(Object object, f.e0.d_2<?> completion) {
                ViewCreatedBlock block = new ViewCreatedBlock(completion);
                block.scope = (d0) object;
                return (f.e0.d_2<z>) (f.e0.d_2) block;
            }

            @Override
            public final Object b(Object result) {
                Object suspended = f.e0.i.b_2.a();
                int state = this.label;
                if (state != 0) {
                    if (state != 1) {
                        throw new IllegalStateException(e.a.a.a.a(548));
                    }
                    r.a(result);
                } else {
                    r.a(result);
                    d0 currentScope = this.scope;

                    @f.e0.j.a.f_2(c = "net.qualaria.fastmoviet.frags.FragFeat$onViewCreated$1$eaAsync$1",
                            f = "FragFeat.kt",
                            l = {},
                            m = "invokeSuspend"
                    )
                    final class FeaturedFetchBlock extends k_2 implements p {
                        private d0 scope;
                        int label;

                        FeaturedFetchBlock(f.e0.d_2 completion) {
                            super(2, completion);
                        }

                        @Override
                        public final f.e0.d_2<z> a(Object object, f.e0.d_2<?> completion) {
                            FeaturedFetchBlock block = new FeaturedFetchBlock(completion);
                            block.scope = (d0) object;
                            return (f.e0.d_2<z>) (f.e0.d_2) block;
                        }

                        @Override
                        public final Object b(Object result) {
                            f.e0.i.b_2.a();
                            if (this.label != 0) {
                                String message = e.a.a.a.a(546);
                                throw new IllegalStateException(message);
                            }
                            r.a(result);
                            int attempt = 1;
                            // Up to five attempts; stops as soon as any movies were loaded
                            while (attempt <= 5) {
                                try {
                                    j.a.a connection = j.a.c_2.a(String.valueOf(MovieListFragment.getFeaturedUrl(MovieListFragment.this)));
                                    connection.a(e.a.a.a.a(542), e.a.a.a.a(543));
                                    connection.b(0);
                                    connection.a(60000);
                                    connection.a(true);
                                    connection.c(true);
                                    i_2 document = connection.get().I();
                                    Iterable iterable = new d.a.a.c_2(document).b(new MovieItem());
                                    Collection collection = new ArrayList<>();
                                    for (Object element : iterable) {
                                        String link = ((MovieItem) element).getMovieLink2();
                                        if (link == null) {
                                            j_2.a();
                                            throw null;
                                        }
                                        if (!f.e0.j.a.b_2.a(f.n0.m.a((CharSequence) link,
                                                (CharSequence) e.a.a.a.a(545), false, 2, (Object) null))) {
                                            collection.add(element);
                                        }
                                    }
                                    MovieListFragment.getAllMovies(MovieListFragment.this).addAll(collection);
                                } catch (Exception ex) {
                                    if (!MovieListFragment.getAllMovies(MovieListFragment.this).isEmpty()) {
                                        return z.a;
                                    }
                                    attempt++;
                                    continue;
                                } catch (Throwable ex) {
                                    if (MovieListFragment.getAllMovies(MovieListFragment.this).isEmpty()) {
                                        throw ex;
                                    }
                                    return z.a;
                                }

                                if (!MovieListFragment.getAllMovies(MovieListFragment.this).isEmpty()) {
                                    return z.a;
                                }

                                attempt++;
                            }

                            return z.a;
                        }

                        @Override
                        public final Object invoke(Object p1, Object p2) {
                            return ((FeaturedFetchBlock) (Object) this.a(p1, (f.e0.d_2) p2)).b(z.a);
                        }
                    }

                    k0 fetch = kotlinx.coroutines.d_2.a(currentScope, r0.b(), null, new FeaturedFetchBlock(null), 2, null);
                    this.savedScope = currentScope;
                    this.deferred = fetch;
                    this.label = 1;
                    if (fetch.c(this) == suspended) {
                        return suspended;
                    }
                }

                Collections.shuffle(MovieListFragment.getAllMovies(MovieListFragment.this));
                MovieListFragment fragment = MovieListFragment.this;
                MovieListFragment.callPopulate(fragment, MovieListFragment.getAllMovies(fragment));
                d.f.a.e_2 stateView = MovieListFragment.getStateLayout(MovieListFragment.this);
                if (stateView != null) {
                    stateView.a();
                }

                return z.a;
            }

            @Override
            public final Object invoke(Object p1, Object p2) {
                return ((ViewCreatedBlock) (Object) this.a(p1, (f.e0.d_2) p2)).b(z.a);
            }
        }

        kotlinx.coroutines.d_2.b(b1.f_4, r0.c(), null, new ViewCreatedBlock(null), 2, null);
    }

    private final void populate(ArrayList<MovieItem> x) {
        g.b.a.a.b_2 listAdapter = g.b.a.a.b_2.h();
        listAdapter.a(x);
        listAdapter.a(R.layout.movie_item, new g.b.a.a.c_2<MovieItem>() {
            @Override
            public final void a(final MovieItem movie, g.b.a.a.g.b_2<g.b.a.a.g.b_2<?>> holder) {
                String posterUrl = movie.getMoviePoster2();
                if (posterUrl == null) {
                    j_2.a();
                    throw null;
                }

                final String loc = f.n0.m.b(posterUrl, e.a.a.a.a(553), null, 2, null);
                final String year = f.n0.m.d(f.n0.m.b(loc, e.a.a.a.a(554), null, 2, null), e.a.a.a.a(555), null, 2, null);
                holder.a(R.id.tv_Title, movie.getMovieTitle2());
                holder.a(R.id.tv_quality, movie.getMovieQuality2());
                holder.a(R.id.tv_year, year);
                holder.a(R.id.iv_Poster, new PosterLoader(loc));
                holder.a(R.id.movie_item, new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        Intent intent = new Intent(MovieListFragment.this.e(), Details.class);
                        intent.putExtra(e.a.a.a.a(550), movie.getMovieLink2());
                        intent.putExtra(e.a.a.a.a(551), movie.getMovieTitle2() + " " + year);
                        intent.putExtra(e.a.a.a.a(552), loc);
                        MovieListFragment.this.a(intent);
                        MovieListFragment.callHideKeyboard(MovieListFragment.this);
                    }
                });
            }
        });

        listAdapter.f();
        androidx.fragment.app.d_2 activity = e();
        androidx.fragment.app.d_2 activity1 = e();
        g.b.a.a.f.a.b_2 loadMoreView = new g.b.a.a.f.a.b_2(activity1);
        loadMoreView.a(3);
        loadMoreView.c(e.a.a.a.a(570));
        loadMoreView.a(e.a.a.a.a(571));
        loadMoreView.b(e.a.a.a.a(572));
        listAdapter.a(new g.b.a.a.f.a.e_2(activity, loadMoreView) {
            // Loads the next page of movies when the list scrolls to its end
            @Override
            protected void a(g.b.a.a.f.a.e_2.b_2 handler) {
                ArrayList results = new ArrayList<>();
                MovieListFragment fragment = MovieListFragment.this;
                MovieListFragment.setPage(fragment, MovieListFragment.getPage(fragment) + 1);
                try {
                    j.a.a connection = j.a.c_2.a(MovieListFragment.getPagedUrlPrefix(MovieListFragment.this)
                            + MovieListFragment.getPage(MovieListFragment.this));
                    connection.a(e.a.a.a.a(557), e.a.a.a.a(558));
                    connection.b(0);
                    connection.a(60000);
                    connection.a(true);
                    connection.c(true);
                    i_2 document = connection.get().I();
                    Iterable iterable = new d.a.a.c_2(document).b(new MovieItem());
                    ArrayList linkFiltered = new ArrayList<>();
                    for (Object element : iterable) {
                        String link = ((MovieItem) element).getMovieLink2();
                        if (link == null) {
                            j_2.a();
                            throw null;
                        }
                        if (!f.n0.m.a((CharSequence) link, (CharSequence) e.a.a.a.a(560), false, 2, (Object) null)) {
                            linkFiltered.add(element);
                        }
                    }

                    // Keeps only movies that show a quality label
                    Collection withQuality = new ArrayList<>();
                    Iterator iterator = linkFiltered.iterator();
                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        CharSequence quality = ((MovieItem) element).getMovieQuality2();
                        if (quality == null) {
                            j_2.a();
                            throw null;
                        }
                        if (quality.length() != 0) {
                            withQuality.add(element);
                        }
                    }
                    results.addAll(withQuality);
                } catch (Throwable ignored) {
                }

                Collections.shuffle(results);
                if (!results.isEmpty()) {
                    handler.a(results);
                } else if (results.isEmpty()) {
                    handler.a(results);
                    MovieListFragment.setMoreDataAvailable(MovieListFragment.this, false);
                } else {
                    handler.a();
                }
            }

            @Override
            protected boolean b() {
                return MovieListFragment.isMoreDataAvailable(MovieListFragment.this);
            }
        });
        listAdapter.a(new RecyclerView[]{this.listMovies});
    }

    private final void hideKeyboard() {
        Activity activity = this.e();
        View currentFocus = activity == null ? null : activity.getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
            Activity activity1 = this.e();
            Object systemService = activity1 == null ? null : activity1.getSystemService(e.a.a.a.a(574));
            InputMethodManager manager = (InputMethodManager) (systemService instanceof InputMethodManager ? systemService : null);
            if (manager != null) {
                manager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }

    }

    public static final ArrayList getAllMovies(MovieListFragment fragment) {
        return fragment.allMovies;
    }

    public static final void setPage(MovieListFragment fragment, int page) {
        fragment.page = page;
    }

    public static final void callPopulate(MovieListFragment fragment, ArrayList x) {
        fragment.populate(x);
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

    public static final d.f.a.e_2 getStateLayout(MovieListFragment fragment) {
        return fragment.stateLayout;
    }

    public static final void callHideKeyboard(MovieListFragment fragment) {
        fragment.hideKeyboard();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_main, container, false);
        View list = view.findViewById(R.id.listmovies);
        this.listMovies = (RecyclerView) list;
        Context context = this.m();
        if (context == null) {
            j_2.a();
            throw null;
        }

        d.f.a.e_2 stateView = new d.f.a.e_2(context);
        d.f.a.e_2.a(stateView, R.layout.state_loading, 0, 0, null, null, false, 0L, false, null, 510, null);
        stateView.a(view);
        d.f.a.e_2.a(stateView, false, 1, null);
        this.stateLayout = stateView;
        return stateView;
    }

    @Override
    public void Q() {
        super.Q();
        this.clearViewCache();
    }

    public MovieListFragment() {
        super();
        this.allMovies = (ArrayList)(new ArrayList());
        e.a.a.a.a(575);
        e.a.a.a.a(576);
        this.page = 1;
        this.moreDataAvailable = true;
        this.featuredUrl = e.a.a.a.a(577);
        this.pagedUrlPrefix = e.a.a.a.a(578);
    }


    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
