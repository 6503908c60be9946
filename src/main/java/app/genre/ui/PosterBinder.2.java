package app.genre.ui;

import android.view.View;
import android.widget.ImageView;

import app.list.holder.ItemHolder;

import com.horizon.doodle.h_2;

/**
 * Loads the poster URL into an item's image view when the holder applies it.
 */
final class PosterBinder<V extends View> implements ItemHolder.Binder {
    final String posterUrl;

    PosterBinder(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    @Override
    public void bind(View view) {
        // Throws ClassCastException if the bound view is not an ImageView.
        loadPoster((ImageView) view);
    }

    /**
     * Load the movie poster into the given view.
     *
     * @param view the view to load the poster into.
     */
    public final void loadPoster(ImageView view) {
        h_2.a(posterUrl).a(view);
    }
}
