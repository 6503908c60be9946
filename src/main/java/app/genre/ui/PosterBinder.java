package app.genre.ui;

import android.view.View;
import android.widget.ImageView;

import com.horizon.doodle.h_2;

final class PosterBinder implements g.b.a.a.g.b_2.a {
   private final String url;

   PosterBinder(String url) {
      super();
      this.url = url;
   }

   /**
    * The bound view must be an ImageView, or the cast throws ClassCastException.
    */
   @Override
   public void a(View view) {
      this.loadPoster((ImageView)view);
   }

   public final void loadPoster(ImageView imageView) {
      h_2.a(this.url).a(imageView);
   }
}
