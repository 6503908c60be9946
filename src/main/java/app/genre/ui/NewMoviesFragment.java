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
import f.m;
import f.r;
import f.z;

import j.a.i.i_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kotlinx.coroutines.b1;
import kotlinx.coroutines.d0;
import kotlinx.coroutines.k0;
import kotlinx.coroutines.r0;

import net.qualaria.fastmoviet.R;
import net.qualaria.fastmoviet.acts.Details;
import net.qualaria.fastmoviet.helpers.GridAutofitLayoutManager;

@m(
   d1 = {"\u0000\\\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\b\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000b\n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0007\u0018\u00002\u00020\u0001B\u0005¢\u0006\u0002\u0010\u0002J\b\u0010\u0013\u001a\u00020\u0014H\u0002J&\u0010\u0015\u001a\u0004\u0018\u00010\u00162\u0006\u0010\u0017\u001a\u00020\u00182\b\u0010\u0019\u001a\u0004\u0018\u00010\u001a2\b\u0010\u001b\u001a\u0004\u0018\u00010\u001cH\u0016J\u001a\u0010\u001d\u001a\u00020\u00142\u0006\u0010\u001e\u001a\u00020\u00162\b\u0010\u001b\u001a\u0004\u0018\u00010\u001cH\u0016J \u0010\u001f\u001a\u00020\u00142\u0016\u0010 \u001a\u0012\u0012\u0004\u0012\u00020\u00050\u0004j\b\u0012\u0004\u0012\u00020\u0005`\u0006H\u0002R\u001e\u0010\u0003\u001a\u0012\u0012\u0004\u0012\u00020\u00050\u0004j\b\u0012\u0004\u0012\u00020\u0005`\u0006X\u0082\u0004¢\u0006\u0002\n\u0000R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u000e¢\u0006\u0002\n\u0000R\u000e\u0010\t\u001a\u00020\nX\u0082.¢\u0006\u0002\n\u0000R\u000e\u0010\u000b\u001a\u00020\fX\u0082\u000e¢\u0006\u0002\n\u0000R\u000e\u0010\r\u001a\u00020\u000eX\u0082D¢\u0006\u0002\n\u0000R\u000e\u0010\u000f\u001a\u00020\u000eX\u0082D¢\u0006\u0002\n\u0000R\u0010\u0010\u0010\u001a\u0004\u0018\u00010\u0011X\u0082\u000e¢\u0006\u0002\n\u0000R\u000e\u0010\u0012\u001a\u00020\u000eX\u0082D¢\u0006\u0002\n\u0000¨\u0006!"},
   d2 = {"Lnet/qualaria/fastmoviet/frags/FragNew;", "Landroidx/fragment/app/Fragment;", "()V", "allMovies", "Ljava/util/ArrayList;", "Lnet/qualaria/fastmoviet/data/Movie;", "Lkotlin/collections/ArrayList;", "i", "", "listMovies", "Landroidx/recyclerview/widget/RecyclerView;", "moreDataAvailable", "", "movMain", "", "movPage", "stateLayout", "Lcom/lxj/statelayout/StateLayout;", "uaChromeDesktop", "hideKeyboard", "", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onViewCreated", "view", "populate", "x", "app_release"},
   mv = {1, 1, 16}
)
public final class NewMoviesFragment extends Fragment {
   private final ArrayList<MovieItem> allMovies = new ArrayList<>();
   private final String uaChromeDesktop = e.a.a.a.a(667);
   private int movPage = 1;
   private boolean moreDataAvailable = true;
   private final String movMain;
   private RecyclerView listMovies;
   private d.f.a.e_2 stateLayout;
   private HashMap viewCache;

   public NewMoviesFragment() {
      e.a.a.a.a(668);
      movMain = e.a.a.a.a(669);
   }

   private final void populate(final ArrayList<MovieItem> x) {
      g.b.a.a.b_2 adapter = g.b.a.a.b_2.h();
      adapter.a(x);
      adapter.a(R.layout.movie_item, new g.b.a.a.c_2<MovieItem>() {
         @Override
         public final void a(MovieItem item, g.b.a.a.g.b_2<g.b.a.a.g.b_2<?>> holder) {
            String poster = item.getMoviePoster2();
            String dPoster = f.n0.m.b(poster, e.a.a.a.a(646), null, 2, null);
            String str = f.n0.m.d(f.n0.m.b(dPoster, e.a.a.a.a(647), null, 2, null), e.a.a.a.a(648), null, 2, null);
            holder.a(R.id.tv_Title, item.getMovieTitle2());
            holder.a(R.id.tv_quality, item.getMovieQuality2());
            holder.a(R.id.tv_year, str);
            holder.a(R.id.iv_Poster, new PosterBinder(dPoster));
            holder.a(R.id.movie_item, new View.OnClickListener() {
               @Override
               public final void onClick(View view) {
                  Intent intent = new Intent(NewMoviesFragment.this.e(), Details.class);
                  intent.putExtra(e.a.a.a.a(643), item.getMovieLink2());
                  intent.putExtra(e.a.a.a.a(644), item.getMovieTitle2() + ' ' + str);
                  intent.putExtra(e.a.a.a.a(645), dPoster);
                  NewMoviesFragment.this.a(intent);
                  NewMoviesFragment.this.hideKeyboard();
               }
            });
         }
      });
      adapter.f();
      androidx.fragment.app.d_2 context = this.e();
      g.b.a.a.f.a.b_2 builder = new g.b.a.a.f.a.b_2(this.e());
      builder.a(3);
      builder.c(e.a.a.a.a(662));
      builder.a(e.a.a.a.a(663));
      builder.b(e.a.a.a.a(664));
      adapter.a(new g.b.a.a.f.a.e_2(context, builder) {
         // Loads the next page when the list is scrolled to its end
         @Override
         protected void a(g.b.a.a.f.a.e_2.b_2 response) {
            ArrayList newData = new ArrayList<>();
            NewMoviesFragment fragment = NewMoviesFragment.this;
            NewMoviesFragment.setMovPage(fragment, NewMoviesFragment.getMovPage(fragment) + 1);

            try {
               j.a.a connection = j.a.c_2.a(NewMoviesFragment.getMovMain(NewMoviesFragment.this) + NewMoviesFragment.getMovPage(NewMoviesFragment.this));
               connection.a(NewMoviesFragment.getUaChromeDesktop(NewMoviesFragment.this));
               connection.a(e.a.a.a.a(650), e.a.a.a.a(651));
               connection.b(0);
               connection.a(60000);
               connection.a(true);
               connection.c(true);
               i_2 page = connection.get().I();
               newData.addAll(new d.a.a.c_2(page).b(new MovieItem()));
            } catch (Throwable ignored) {
            }

            Collections.shuffle(newData);
            if (!newData.isEmpty()) {
               response.a(newData);
            } else if (newData.isEmpty()) {
               response.a(newData);
               NewMoviesFragment.setMoreDataAvailable(NewMoviesFragment.this, false);
            } else {
               response.a();
            }

         }

         @Override
         protected boolean b() {
            return NewMoviesFragment.isMoreDataAvailable(NewMoviesFragment.this);
         }
      });
      RecyclerView[] views = new RecyclerView[1];
      views[0] = this.listMovies;
      adapter.a(views);
   }

   @Override
   public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.frag_main, container, false);
      View found = view.findViewById(R.id.listmovies);
      this.listMovies = (RecyclerView) found;
      Context context = this.m();
      d.f.a.e_2 stateLayout = new d.f.a.e_2(context);
      d.f.a.e_2.a(stateLayout, R.layout.state_loading, 0, 0, null, null, false, 0L, false, null, 510, null);
      stateLayout.a(view);
      d.f.a.e_2.a(stateLayout, false, 1, null);
      this.stateLayout = stateLayout;
      return stateLayout;
   }

   @Override
   public void a(View view, Bundle savedInstanceState) {
      super.a(view, savedInstanceState);
      this.allMovies.clear();
      RecyclerView listMovies = this.listMovies;
      Activity activity = this.e();
      Context applicationContext = activity.getApplicationContext();
      Activity currentActivity = this.e();
      Context resourceContext = currentActivity.getApplicationContext();
      int autoFitColumns = (int) resourceContext.getResources().getDimension(R.dimen.movie_item_width);
      listMovies.setLayoutManager(new GridAutofitLayoutManager(applicationContext, autoFitColumns));

      // Loads the first pages in the background, then fills the list on the main thread
      final class LoadMoviesTask extends k_2 implements p {
         private d0 scope;
         Object savedScope;
         Object deferred;
         int label;

         LoadMoviesTask(f.e0.d_2 completion) {
            super(2, completion);
         }

         @Override
         public final f.e0.d_2<z> a(Object value, f.e0.d_2<?> completion) {
            LoadMoviesTask task = new LoadMoviesTask(completion);
            task.scope = (d0) value;
            return (f.e0.d_2<z>) (f.e0.d_2) task;
         }

         @Override
         public final Object b(Object result) {
            Object suspended = f.e0.i.b_2.a();
            int state = label;
            if (state != 0) {
               if (state != 1) {
                  throw new IllegalStateException(e.a.a.a.a(641));
               }
               r.a(result);
            } else {
               r.a(result);
               d0 currentScope = scope;

               final class FetchPagesTask extends k_2 implements p {
                  private d0 scope;
                  int label;

                  FetchPagesTask(f.e0.d_2 completion) {
                     super(2, completion);
                  }

                  @Override
                  public final f.e0.d_2<z> a(Object value, f.e0.d_2<?> completion) {
                     FetchPagesTask task = new FetchPagesTask(completion);
                     task.scope = (d0) value;
                     return (f.e0.d_2<z>) (f.e0.d_2) task;
                  }

                  @Override
                  public final Object b(Object result) {
                     f.e0.i.b_2.a();
                     if (label != 0) {
                        String message = e.a.a.a.a(639);
                        throw new IllegalStateException(message);
                     }
                     r.a(result);
                     // Up to five attempts, each loading two pages, until some movies arrive
                     int attempt = 1;
                     while (true) {
                        if (attempt > 5) {
                           return z.a;
                        }
                        retry: {
                           try {
                              j.a.a connection = j.a.c_2.a(NewMoviesFragment.getMovMain(NewMoviesFragment.this) + NewMoviesFragment.getMovPage(NewMoviesFragment.this));
                              connection.a(NewMoviesFragment.getUaChromeDesktop(NewMoviesFragment.this));
                              connection.a(e.a.a.a.a(633), e.a.a.a.a(634));
                              connection.b(0);
                              connection.a(60000);
                              connection.a(true);
                              connection.c(true);
                              i_2 page = connection.get().I();
                              List movies = new d.a.a.c_2(page).b(new MovieItem());
                              NewMoviesFragment.getAllMovies(NewMoviesFragment.this).addAll(movies);
                              NewMoviesFragment.setMovPage(NewMoviesFragment.this, NewMoviesFragment.getMovPage(NewMoviesFragment.this) + 1);
                              j.a.a nextConnection = j.a.c_2.a(NewMoviesFragment.getMovMain(NewMoviesFragment.this) + NewMoviesFragment.getMovPage(NewMoviesFragment.this));
                              nextConnection.a(NewMoviesFragment.getUaChromeDesktop(NewMoviesFragment.this));
                              nextConnection.a(e.a.a.a.a(636), e.a.a.a.a(637));
                              nextConnection.b(0);
                              nextConnection.a(60000);
                              nextConnection.a(true);
                              nextConnection.c(true);
                              i_2 nextPage = nextConnection.get().I();
                              List nextMovies = new d.a.a.c_2(nextPage).b(new MovieItem());
                              NewMoviesFragment.getAllMovies(NewMoviesFragment.this).addAll(nextMovies);
                           } catch (Exception ex) {
                              if (!NewMoviesFragment.getAllMovies(NewMoviesFragment.this).isEmpty()) {
                                 return z.a;
                              }
                              break retry;
                           } catch (Throwable ex) {
                              if (NewMoviesFragment.getAllMovies(NewMoviesFragment.this).isEmpty()) {
                                 throw ex;
                              }
                              return z.a;
                           }
                           if (!NewMoviesFragment.getAllMovies(NewMoviesFragment.this).isEmpty()) {
                              return z.a;
                           }
                        }
                        attempt++;
                     }
                  }

                  @Override
                  public final Object invoke(Object value, Object completion) {
                     return ((FetchPagesTask) (Object) a(value, (f.e0.d_2) completion)).b(z.a);
                  }
               }

               k0 pending = kotlinx.coroutines.d_2.a(currentScope, r0.b(), null, new FetchPagesTask(null), 2, null);
               savedScope = currentScope;
               deferred = pending;
               label = 1;
               if (pending.c(this) == suspended) {
                  return suspended;
               }
            }
            f.c0.k_2.c((Iterable) NewMoviesFragment.getAllMovies(NewMoviesFragment.this));
            Collections.shuffle(NewMoviesFragment.getAllMovies(NewMoviesFragment.this));
            NewMoviesFragment fragment = NewMoviesFragment.this;
            NewMoviesFragment.populate(fragment, NewMoviesFragment.getAllMovies(fragment));
            d.f.a.e_2 stateLayout = NewMoviesFragment.getStateLayout(NewMoviesFragment.this);
            if (stateLayout != null) {
               stateLayout.a();
            }
            return z.a;
         }

         @Override
         public final Object invoke(Object value, Object completion) {
            return ((LoadMoviesTask) (Object) a(value, (f.e0.d_2) completion)).b(z.a);
         }
      }

      kotlinx.coroutines.d_2.b(b1.f_4, r0.c(), null, new LoadMoviesTask(null), 2, null);
   }

   @Override
   public void Q() {
      super.Q();
      this.clearViewCache();
   }

   public void clearViewCache() {
      if (this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   public static final ArrayList getAllMovies(NewMoviesFragment $this) {
      return $this.allMovies;
   }

   public static final void setMovPage(NewMoviesFragment $this, int movPage) {
      $this.movPage = movPage;
   }

   public static final void populate(NewMoviesFragment $this, ArrayList x) {
      $this.populate(x);
   }

   public static final void setMoreDataAvailable(NewMoviesFragment $this, boolean moreDataAvailable) {
      $this.moreDataAvailable = moreDataAvailable;
   }

   public static final int getMovPage(NewMoviesFragment $this) {
      return $this.movPage;
   }

   public static final boolean isMoreDataAvailable(NewMoviesFragment $this) {
      return $this.moreDataAvailable;
   }

   public static final String getMovMain(NewMoviesFragment $this) {
      return $this.movMain;
   }

   public static final d.f.a.e_2 getStateLayout(NewMoviesFragment $this) {
      return $this.stateLayout;
   }

   public static final String getUaChromeDesktop(NewMoviesFragment $this) {
      return $this.uaChromeDesktop;
   }

   public static final void hideKeyboardFor(NewMoviesFragment $this) {
      $this.hideKeyboard();
   }

   private final void hideKeyboard() {
      Activity activity = this.e();
      View view = activity != null ? activity.getCurrentFocus() : null;
      if (view != null) {
         view.clearFocus();
         activity = this.e();
         Object systemService = activity != null ? activity.getSystemService(e.a.a.a.a(666)) : null;
         InputMethodManager imm = (InputMethodManager)(systemService instanceof InputMethodManager ? systemService : null);
         if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
         }
      }

   }
}
