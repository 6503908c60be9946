package app.parse;

import app.scrape.b_2;
import app.scrape.attr.c_2;

import f.h0.d.q;
import f.h0.d.t;
import f.l0.k_2;

public final class MovieItem extends b_2 {

    private final d.a.a.d.b_2 movieLink = new d.a.a.d.b_2("a", false, 2, null);
    private final d.a.a.d.a moviePoster = new d.a.a.d.a("a > img", "data-original", false, 4, null);
    private final d.a.a.d.a movieTitle = new d.a.a.d.a("a", "title", false, 4, null);
    private final c_2 movieQuality = new c_2("a > span.mli-quality", false, 2, null);

    /**
     * Each getter passes its own entry by index, and the quality getter uses index 3 while the
     * title getter uses 2. Reordering this array without updating the getters would hand a field
     * the wrong property.
     */
    static final k_2[] properties = new k_2[]{
            t.a(new q(t.a(MovieItem.class), "movieLink", "getMovieLink()Ljava/lang/String;")),
            t.a(new q(t.a(MovieItem.class), "moviePoster", "getMoviePoster()Ljava/lang/String;")),
            t.a(new q(t.a(MovieItem.class), "movieTitle", "getMovieTitle()Ljava/lang/String;")),
            t.a(new q(t.a(MovieItem.class), "movieQuality", "getMovieQuality()Ljava/lang/String;"))
    };

    public MovieItem() {
        // Items are matched by div.ml-item, and the field selectors above start below that
        // element.
        super("div.ml-item");
    }

    public final String getMovieLink2() {
        return movieLink.a(this, properties[0]);
    }


    public final String getMoviePoster2() {
        return moviePoster.a(this, properties[1]);
    }

    public final String getMovieQuality2() {
        return movieQuality.a(this, properties[3]);
    }

    public final String getMovieTitle2() {
        return movieTitle.a(this, properties[2]);
    }
}
