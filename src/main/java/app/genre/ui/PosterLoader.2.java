package app.genre.ui;

import android.view.View;
import android.widget.ImageView;

import com.horizon.doodle.h_2;

final class PosterLoader<V extends View> implements g.b.a.a.g.b_2.a {
    final String url;

    PosterLoader(String url) {
        this.url = url;
    }

    @Override
    public void a(View view) {
        // Throws ClassCastException unless the bound view is an ImageView.
        loadPoster((ImageView) view);
    }

    public final void loadPoster(ImageView view) {
        h_2.a(url).a(view);
    }
}
