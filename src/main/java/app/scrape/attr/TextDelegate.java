package app.scrape.attr;

import app.scrape.ScrapeTarget;

import app.scrape.util.ElementExtractor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 *  This class represents a delegate class responsible for extracting the text of an element
 *  when the delegated property is first accessed.
 */
public final class TextDelegate {

    /**
     * The selector / query for the delegate target.
     */
    private String selector;

    /**
     * Flag marking this instance as having extracted its value.
     */
    private boolean loaded;

    /**
     * The cached extracted value of this delegate.
     */
    private String cachedValue;

    /**
     * Whether or not to trim whitespaces from this text.
     */
    private final boolean trim;


    // Default-argument constructor: bit 1 of the mask selects trimming.
    public TextDelegate(String query, boolean trim, int mask, DefaultConstructorMarker marker) {
        // Bit value 2 forces trimming; mask 6 gives 6 & 2 = 2, so trim is true, while mask 4 keeps
        // the passed trim.
        this(query, (mask & 2) != 0 ? true : trim);
    }

    /**
     * Returns this delegate's value, extracting it on first access; null if no element
     * matched.
     *
     * @param ref The target scrape instance.
     * @param property The property of the target scrape instance.
     *
     * @return A value, or null.
     */
    public final String getValue(ScrapeTarget ref, KProperty<?> property) {
        Intrinsics.checkParameterIsNotNull(ref, "ref");
        Intrinsics.checkParameterIsNotNull(property, "property");

        // The loaded flag also caches a null result, so an unmatched selector is queried only
        // once.
        if (!loaded) {
            loaded = true;
            // Uses the element bound at first access; rebinding later leaves the cached text
            // unchanged.
            cachedValue = ElementExtractor.selectText(ref.getElement(), selector, trim);
        }

        return cachedValue;
    }

    public TextDelegate(String query, boolean trim) {
        Intrinsics.checkParameterIsNotNull(query, "query");
        selector = query;
        this.trim = trim;
    }
}
