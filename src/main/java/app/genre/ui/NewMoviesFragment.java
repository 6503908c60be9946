/*
 * Shows a grid of movies scraped from paged web listings and opens a details screen for the one
 * tapped. onCreateView wraps the layout in a StateLayout that shows a loading view. onViewCreated
 * then launches a coroutine that fetches the first pages on the IO dispatcher into allMovies; back
 * on the main thread, populate builds the adapter and switches to the content view. Later pages
 * come from the adapter's pagination listener, one page per call. Both paths share the movPage
 * counter, so each URL is movMain followed by the current page number, and moreDataAvailable stops
 * paging after an empty page.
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;


import net.qualaria.fastmoviet.R;
import net.qualaria.fastmoviet.acts.Details;
import net.qualaria.fastmoviet.helpers.GridAutofitLayoutManager;

public final class NewMoviesFragment extends Fragment {
   /**
    * Collects the movies of the first load; populate passes this same list to the adapter.
    */
   private final ArrayList<MovieItem> allMovies = new ArrayList<>();
   private final String uaChromeDesktop = BlankStrings.decode(667);
   /**
    * Number of the last page requested. It starts at 1, is raised before each further request and
    * is lowered again when a paged request fails.
    */
   private int movPage = 1;
   /**
    * Cleared once a paged request returns no movies; hasMore reports it to the pagination
    * listener.
    */
   private boolean moreDataAvailable = true;
   /**
    * URL prefix with the page number appended directly, so page 3 is fetched from movMain + "3".
    */
   private final String movMain;
   private RecyclerView listMovies;
   private StateLayout stateLayout;
   private HashMap viewCache;

   public NewMoviesFragment() {
      BlankStrings.decode(668);
      movMain = BlankStrings.decode(669);
   }

   /**
    * Builds a fresh adapter over the given list, registers the movie_item binder, adds the
    * load-more footer and the pagination listener, then attaches it to the list view. It must run
    * after onCreateView has set listMovies.
    */
   private final void populate(final ArrayList<MovieItem> movies) {
      ListAdapter adapter = ListAdapter.create();
      adapter.updateData(movies);
      adapter.register(R.layout.movie_item, new ItemBinder<MovieItem>() {
         @Override
         public final void bind(MovieItem item, ItemHelper holder) {
            String poster = item.getMoviePoster();
            // The poster string is cut in three steps: dPoster keeps what follows the first
            // delimiter, yearOn what follows the second within dPoster, and year what precedes the
            // third. substringAfter and substringBefore return their last argument when the
            // delimiter is missing, so that step leaves the string unchanged rather than giving an
            // empty result.
            String dPoster = StringsKt.substringAfter(poster, BlankStrings.decode(646), poster);
            String yearOn = StringsKt.substringAfter(dPoster, BlankStrings.decode(647), dPoster);
            String year = StringsKt.substringBefore(yearOn, BlankStrings.decode(648), yearOn);
            holder.setText(R.id.tv_Title, item.getMovieTitle());
            holder.setText(R.id.tv_quality, item.getMovieQuality());
            holder.setText(R.id.tv_year, year);
            // PosterBinder loads the trimmed dPoster, not the raw poster string, into the image
            // view.
            holder.apply(R.id.iv_Poster, new PosterBinder(dPoster));
            holder.setOnClickListener(R.id.movie_item, new View.OnClickListener() {
               @Override
               public final void onClick(View view) {
                  // The details screen gets the item link, the title with the parsed year after a
                  // space, and the trimmed poster URL; for title "Heat" and year "1995" the second
                  // extra is "Heat 1995".
                  Intent intent = new Intent(NewMoviesFragment.this.getActivity(), Details.class);
                  intent.putExtra(BlankStrings.decode(643), item.getMovieLink());
                  intent.putExtra(BlankStrings.decode(644), item.getMovieTitle() + ' ' + year);
                  intent.putExtra(BlankStrings.decode(645), dPoster);
                  NewMoviesFragment.this.startActivity(intent);
                  // Runs after startActivity and clears focus from any view that still holds it.
                  NewMoviesFragment.this.hideKeyboard();
               }
            });
         }
      });
      adapter.prepare();
      FragmentActivity context = this.getActivity();
      LoadMoreFooter footer = new LoadMoreFooter(this.getActivity());
      footer.setVisibleThreshold(3);
      footer.setLoadingText(BlankStrings.decode(662));
      footer.setNoMoreText(BlankStrings.decode(663));
      footer.setErrorText(BlankStrings.decode(664));
      // hasMore decides whether another page is asked for, and loadData reports each page through
      // the callback it receives.
      adapter.setPaginationHelper(new PaginationScrollListener(context, footer) {
         // Loads the next page when the list is scrolled to its end
         @Override
         protected void loadData(PaginationScrollListener.LoadCallback response) {
            ArrayList newData = new ArrayList<>();
            NewMoviesFragment fragment = NewMoviesFragment.this;
            // The counter is raised before the URL is built, so after a first load that ended on
            // page 2, this call requests page 3.
            NewMoviesFragment.setMovPage(fragment, NewMoviesFragment.getMovPage(fragment) + 1);

            try {
               // Same prefix, user agent and header as the first load.
               Connection connection = Jsoup.connect(NewMoviesFragment.getMovMain(NewMoviesFragment.this) + NewMoviesFragment.getMovPage(NewMoviesFragment.this));
               connection.userAgent(NewMoviesFragment.getUaChromeDesktop(NewMoviesFragment.this));
               connection.header(BlankStrings.decode(650), BlankStrings.decode(651));
               // maxBodySize(0) lifts Jsoup's body size limit and the timeout is 60 seconds.
               // ignoreHttpErrors makes an error status return its page for parsing instead of
               // throwing, so such a page reaches the extractor rather than the catch block.
               connection.maxBodySize(0);
               connection.timeout(60000);
               connection.followRedirects(true);
               connection.ignoreHttpErrors(true);
               Element page = connection.get().body();
               // The extracted items are copied into newData so they can be shuffled before the
               // callback sees them.
               newData.addAll(new DocumentBinder(page).extractAll(new MovieItem()));
            } catch (Throwable failed) {
               // A failed request gives its page number back and shows the load error; a tap retries it.
               NewMoviesFragment.setMovPage(fragment, NewMoviesFragment.getMovPage(fragment) - 1);
               response.onLoaded(null);
               return;
            }

            // Only the order within this page is mixed; items already shown keep their order.
            Collections.shuffle(newData);
            // A page with movies is reported as loaded. An empty page is still reported and then
            // clears moreDataAvailable, so hasMore returns false and no further page is requested.
            if (!newData.isEmpty()) {
               response.onLoaded(newData);
            } else if (newData.isEmpty()) {
               response.onLoaded(newData);
               NewMoviesFragment.setMoreDataAvailable(NewMoviesFragment.this, false);
            } else {
               response.onComplete();
            }

         }

         @Override
         protected boolean hasMore() {
            return NewMoviesFragment.isMoreDataAvailable(NewMoviesFragment.this);
         }
      });
      // Attaching is the last step, after the footer and listener are in place.
      adapter.attachTo(this.listMovies);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The inflated layout is wrapped in a StateLayout that shows state_loading at once. The
      // StateLayout is returned as the root, so onViewCreated receives it as its view argument.
      View view = inflater.inflate(R.layout.frag_main, container, false);
      this.listMovies = (RecyclerView) view.findViewById(R.id.listmovies);
      Context context = this.getContext();
      StateLayout stateLayout = new StateLayout(context);
      stateLayout.config(R.layout.state_loading, 0, 0, null, null, false, 0L, false, null);
      stateLayout.wrap(view);
      stateLayout.showLoading(false);
      this.stateLayout = stateLayout;
      return stateLayout;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Emptied so a recreated view does not show the previous load twice. movPage and
      // moreDataAvailable are not reset here, so a recreated view fetches from the page already
      // reached.
      this.allMovies.clear();
      Context applicationContext = this.getActivity().getApplicationContext();
      Context resourceContext = this.getActivity().getApplicationContext();
      // getDimension gives the item width in pixels as a float, and the cast truncates it, e.g.
      // 150.75 becomes 150; GridAutofitLayoutManager receives that width.
      int autoFitColumns = (int) resourceContext.getResources().getDimension(R.dimen.movie_item_width);
      this.listMovies.setLayoutManager(new GridAutofitLayoutManager(applicationContext, autoFitColumns));

      // Loads the first pages in the background, then fills the list on the main thread
      final class LoadMoviesTask extends SuspendLambda implements Function2<Object, Object, Object> {
         /**
          * Scope passed in through create; the nested fetch task is started in it.
          */
         private CoroutineScope scope;
         /**
          * savedScope and deferred keep the scope and the pending fetch across the suspension at
          * await.
          */
         Object savedScope;
         Object deferred;
         /**
          * Records where invokeSuspend resumes: 0 before the fetch starts, 1 after the await.
          */
         int label;

         LoadMoviesTask(Continuation completion) {
            super(2, completion);
         }

         /**
          * Each call builds a new task bound to the given scope, so launch runs a fresh state
          * machine.
          */
         @Override
         public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            LoadMoviesTask task = new LoadMoviesTask(completion);
            task.scope = (CoroutineScope) value;
            return (Continuation<Unit>) (Continuation) task;
         }

         @Override
         public final Object invokeSuspend(Object result) {
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            int state = label;
            // On resumption with label 1, throwOnFailure rethrows any failure delivered by await,
            // so a Throwable from the fetch propagates and the list is not populated.
            if (state != 0) {
               if (state != 1) {
                  throw new IllegalStateException(BlankStrings.decode(641));
               }
               ResultKt.throwOnFailure(result);
            } else {
               ResultKt.throwOnFailure(result);
               CoroutineScope currentScope = scope;

               final class FetchPagesTask extends SuspendLambda implements Function2<Object, Object, Object> {
                  private CoroutineScope scope;
                  int label;

                  FetchPagesTask(Continuation completion) {
                     super(2, completion);
                  }

                  @Override
                  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                     FetchPagesTask task = new FetchPagesTask(completion);
                     task.scope = (CoroutineScope) value;
                     return (Continuation<Unit>) (Continuation) task;
                  }

                  /**
                   * Completes without suspending, so label stays 0; the blocking Jsoup calls run
                   * on the IO dispatcher that async was given.
                   */
                  @Override
                  public final Object invokeSuspend(Object result) {
                     IntrinsicsKt.getCOROUTINE_SUSPENDED();
                     if (label != 0) {
                        String message = BlankStrings.decode(639);
                        throw new IllegalStateException(message);
                     }
                     ResultKt.throwOnFailure(result);
                     // Up to five attempts, each loading two pages, until some movies arrive
                     int attempt = 1;
                     while (true) {
                        // After the fifth attempt it returns even if allMovies is still empty, and
                        // populate then builds an empty list.
                        if (attempt > 5) {
                           return Unit.INSTANCE;
                        }
                        retry: {
                           try {
                              Connection connection = Jsoup.connect(NewMoviesFragment.getMovMain(NewMoviesFragment.this) + NewMoviesFragment.getMovPage(NewMoviesFragment.this));
                              connection.userAgent(NewMoviesFragment.getUaChromeDesktop(NewMoviesFragment.this));
                              connection.header(BlankStrings.decode(633), BlankStrings.decode(634));
                              connection.maxBodySize(0);
                              connection.timeout(60000);
                              connection.followRedirects(true);
                              connection.ignoreHttpErrors(true);
                              Element page = connection.get().body();
                              List movies = new DocumentBinder(page).extractAll(new MovieItem());
                              NewMoviesFragment.getAllMovies(NewMoviesFragment.this).addAll(movies);
                              // The second page is requested only after the first succeeds, and
                              // the counter moves to it first. Starting from page 1, an attempt
                              // loads pages 1 and 2 and leaves movPage at 2.
                              NewMoviesFragment.setMovPage(NewMoviesFragment.this, NewMoviesFragment.getMovPage(NewMoviesFragment.this) + 1);
                              Connection nextConnection = Jsoup.connect(NewMoviesFragment.getMovMain(NewMoviesFragment.this) + NewMoviesFragment.getMovPage(NewMoviesFragment.this));
                              nextConnection.userAgent(NewMoviesFragment.getUaChromeDesktop(NewMoviesFragment.this));
                              nextConnection.header(BlankStrings.decode(636), BlankStrings.decode(637));
                              nextConnection.maxBodySize(0);
                              nextConnection.timeout(60000);
                              nextConnection.followRedirects(true);
                              nextConnection.ignoreHttpErrors(true);
                              Element nextPage = nextConnection.get().body();
                              List nextMovies = new DocumentBinder(nextPage).extractAll(new MovieItem());
                              NewMoviesFragment.getAllMovies(NewMoviesFragment.this).addAll(nextMovies);
                           } catch (Exception ex) {
                              // An Exception keeps whatever arrived: if the first page already
                              // gave movies, the load ends with them. With none, the loop retries
                              // from the current movPage, which has moved on if the first page
                              // succeeded empty.
                              if (!NewMoviesFragment.getAllMovies(NewMoviesFragment.this).isEmpty()) {
                                 return Unit.INSTANCE;
                              }
                              break retry;
                           } catch (Throwable ex) {
                              // Any other Throwable also ends the loop, but it is rethrown when
                              // nothing was collected, which fails the deferred.
                              if (NewMoviesFragment.getAllMovies(NewMoviesFragment.this).isEmpty()) {
                                 throw ex;
                              }
                              return Unit.INSTANCE;
                           }
                           // At least one movie ends the loop. Two empty pages fall through to
                           // another attempt, which starts at the page the previous attempt ended
                           // on.
                           if (!NewMoviesFragment.getAllMovies(NewMoviesFragment.this).isEmpty()) {
                              return Unit.INSTANCE;
                           }
                        }
                        attempt++;
                     }
                  }

                  @Override
                  public final Object invoke(Object value, Object completion) {
                     // Combines create with the first invokeSuspend call; async uses it to start
                     // the task.
                     return ((FetchPagesTask) (Object) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
                  }
               }

               // async starts the fetch on the IO dispatcher inside the launched scope. The state
               // is saved before await so that a suspended call can resume at label 1.
               Deferred pending = BuildersKt.async(currentScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new FetchPagesTask(null));
               savedScope = currentScope;
               deferred = pending;
               label = 1;
               // When await suspends, the marker is returned and the dispatcher later calls
               // invokeSuspend again; if the result is already there, execution falls through to
               // populating at once.
               if (pending.await(this) == suspended) {
                  return suspended;
               }
            }
            CollectionsKt.distinct((Iterable) NewMoviesFragment.getAllMovies(NewMoviesFragment.this));
            // The collected list is shuffled in place before populate hands it to the adapter. The
            // StateLayout then switches from the loading view to the content; stateLayout is null
            // until onCreateView has run.
            Collections.shuffle(NewMoviesFragment.getAllMovies(NewMoviesFragment.this));
            NewMoviesFragment fragment = NewMoviesFragment.this;
            NewMoviesFragment.populate(fragment, NewMoviesFragment.getAllMovies(fragment));
            StateLayout stateLayout = NewMoviesFragment.getStateLayout(NewMoviesFragment.this);
            if (stateLayout != null) {
               stateLayout.showContent();
            }
            return Unit.INSTANCE;
         }

         @Override
         public final Object invoke(Object value, Object completion) {
            return ((LoadMoviesTask) (Object) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
         }
      }

      // Launched in GlobalScope on the main dispatcher, so populate and showContent run on the
      // main thread and only the network work moves to IO.
      BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new LoadMoviesTask(null));
   }

   @Override
   public void onDestroyView() {
      // Letting the adapter go ends its pagination thread.
      this.listMovies.setAdapter(null);
      super.onDestroyView();
      this.clearViewCache();
   }

   public void clearViewCache() {
      // A null map is skipped; otherwise its entries are removed and the map itself is kept.
      if (this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   /**
    * The nested listener and coroutine classes read and write fragment state through these static
    * accessors, so all of them share one page counter, movie list and flag with the fragment.
    */
   public static final ArrayList getAllMovies(NewMoviesFragment $this) {
      return $this.allMovies;
   }

   public static final void setMovPage(NewMoviesFragment $this, int movPage) {
      $this.movPage = movPage;
   }

   public static final void populate(NewMoviesFragment $this, ArrayList movies) {
      $this.populate(movies);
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

   public static final StateLayout getStateLayout(NewMoviesFragment $this) {
      return $this.stateLayout;
   }

   public static final String getUaChromeDesktop(NewMoviesFragment $this) {
      return $this.uaChromeDesktop;
   }

   public static final void hideKeyboardFor(NewMoviesFragment $this) {
      $this.hideKeyboard();
   }

   /**
    * Acts only when the activity has a focused view: focus is cleared first, then the soft
    * keyboard is hidden for that view's window, with no flags.
    */
   private final void hideKeyboard() {
      Activity activity = this.getActivity();
      View view = activity != null ? activity.getCurrentFocus() : null;
      if (view != null) {
         view.clearFocus();
         activity = this.getActivity();
         Object systemService = activity != null ? activity.getSystemService(BlankStrings.decode(666)) : null;
         // The service is used only when it is an InputMethodManager; anything else, or a missing
         // activity, leaves imm null and nothing is hidden.
         InputMethodManager imm = (InputMethodManager)(systemService instanceof InputMethodManager ? systemService : null);
         if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
         }
      }

   }
}
