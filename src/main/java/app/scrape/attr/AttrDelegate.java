package app.scrape.attr;

import app.scrape.ScrapeTarget;

import app.scrape.util.ElementExtractor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 *  This class represents a delegate class responsible for extracting an element attribute
 *  when the delegated property is first accessed.
 */
public final class AttrDelegate {

    /**
     * The selector / query for the delegate target.
     */
    private final String selector;

    /**
     * The attribute of the element to be selected.
     */
    private final String attribute;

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


    // Default-argument constructor: bit 2 of the mask selects trimming.
    public AttrDelegate(String query, String attr, boolean trim, int mask, DefaultConstructorMarker marker) {
        // Bit value 4 forces trimming on whatever was passed; mask 5 gives 5 & 4 = 4, so trim is
        // true, while mask 3 keeps the passed trim.
        this(query, attr, (mask & 4) != 0 ? true : trim);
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

        // The separate loaded flag lets a null result, when nothing matched, be cached too instead
        // of re-queried on every access.
        if (!loaded) {
            loaded = true;
            // Reads the target's element at first access; a later setElement does not refresh the
            // cached value.
            cachedValue = ElementExtractor.selectAttr(ref.getElement(), selector, attribute, trim);
        }

        return cachedValue;
    }

    public AttrDelegate(String query, String attr, boolean trim) {
        Intrinsics.checkParameterIsNotNull(query, "query");
        Intrinsics.checkParameterIsNotNull(attr, "attr");
        selector = query;
        attribute = attr;
        this.trim = trim;
    }
}
