/*
 * Describes one scraped movie card for DocumentBinder. The constructor gives ScrapeTarget the
 * selector "div.ml-item", and four delegates each read one value through a CSS selector. The
 * getters return the link, poster URL, title and quality text that the fragment filters and shows.
 */
package app.parse;

import app.scrape.ScrapeTarget;
import app.scrape.attr.AttrDelegate;
import app.scrape.attr.HrefDelegate;
import app.scrape.attr.TextDelegate;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class MovieItem extends ScrapeTarget {

    /**
     * Each delegate pairs a selector with what it reads: the href of a link, the data-original
     * attribute of an image inside a link, the link's title attribute, and the text of the quality
     * span.
     */
    private final HrefDelegate movieLink = new HrefDelegate("a", false, 2, null);
    private final AttrDelegate moviePoster = new AttrDelegate("a > img", "data-original", false, 4, null);
    private final AttrDelegate movieTitle = new AttrDelegate("a", "title", false, 4, null);
    private final TextDelegate movieQuality = new TextDelegate("a > span.mli-quality", false, 2, null);

    /**
     * Property descriptors passed to the delegates. Each getter uses the index of its own entry,
     * so the title getter passes 2 and the quality getter passes 3, even though their methods
     * appear in the other order.
     */
    static final KProperty[] properties = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MovieItem.class), "movieLink", "getMovieLink()Ljava/lang/String;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MovieItem.class), "moviePoster", "getMoviePoster()Ljava/lang/String;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MovieItem.class), "movieTitle", "getMovieTitle()Ljava/lang/String;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MovieItem.class), "movieQuality", "getMovieQuality()Ljava/lang/String;"))
    };

    public MovieItem() {
        // Passes "div.ml-item" to ScrapeTarget as this item's selector.
        super("div.ml-item");
    }

    public final String getMovieLink() {
        return movieLink.getValue(this, properties[0]);
    }


    public final String getMoviePoster() {
        return moviePoster.getValue(this, properties[1]);
    }

    public final String getMovieQuality() {
        return movieQuality.getValue(this, properties[3]);
    }

    public final String getMovieTitle() {
        return movieTitle.getValue(this, properties[2]);
    }
}
