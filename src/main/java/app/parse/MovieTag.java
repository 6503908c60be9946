package app.parse;

import app.scrape.ScrapeTarget;
import app.scrape.attr.HrefDelegate;
import app.scrape.attr.TextDelegate;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * One genre, actor, director or country link of a movie's page.
 */
public final class MovieTag extends ScrapeTarget {
    private final HrefDelegate tagLink = new HrefDelegate("a", true);
    private final TextDelegate tagName = new TextDelegate("a", true);

    /**
     * The property references passed to the delegates, in field order. getTagLink uses index 0 and
     * getTagName uses index 1, so the order must match.
     */
    static final KProperty[] properties = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MovieTag.class), "tagLink", "getTagLink()Ljava/lang/String;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MovieTag.class), "tagName", "getTagName()Ljava/lang/String;"))
    };

    public MovieTag() {
        super("span.tag");
    }

    public final String getTagLink() {
        // Both delegates select "a" inside the tag's span.
        return tagLink.getValue(this, properties[0]);
    }

    public final String getTagName() {
        return tagName.getValue(this, properties[1]);
    }
}
