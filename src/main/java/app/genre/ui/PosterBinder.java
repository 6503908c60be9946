package app.genre.ui;

import android.view.View;
import android.widget.ImageView;

import app.list.helper.ItemHelper;

import com.horizon.doodle.Doodle;

/**
 * Loads the poster URL into an item's image view when the holder applies it.
 */
final class PosterBinder implements ItemHelper.Binder {
   private final String url;

   PosterBinder(String url) {
      super();
      this.url = url;
   }

   /**
    * The bound view must be an ImageView, or the cast throws ClassCastException.
    */
   @Override
   public void bind(View view) {
      this.loadPoster((ImageView)view);
   }

   /**
    * Load the movie poster into the given view.
    *
    * @param imageView the view to load the poster into.
    */
   public final void loadPoster(ImageView imageView) {
      Doodle.load(this.url).into(imageView);
   }
}
