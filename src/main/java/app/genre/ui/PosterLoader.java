package app.genre.ui;

import android.view.View;
import android.widget.ImageView;

import com.horizon.doodle.h_2;

final class PosterLoader<V extends View> implements g.b.a.a.g.b_2.a {
    final String url;
    
    PosterLoader(String url) {
        this.url = url;
    }
    
    public final void loadInto(ImageView iv) {
        h_2.a(url).a(iv);
    }

    /**
     * Casts without a check: the bound view must be an ImageView, or a ClassCastException follows.
     */
    @Override
    public void a(View v) {
        loadInto((ImageView) v);
    }
}
