package app.scrape;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import org.jsoup.nodes.Element;

/**
 *  A scrape target binds a document element, selected by its CSS query, from which its
 *  delegated properties are extracted.
 */
public class ScrapeTarget {

    /**
     * Slot 0 of this array is the key the element delegate is read and written with; getElement
     * and setElement must use the same slot.
     */
    static final /* synthetic */ KProperty[] $$delegatedProperties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(app.scrape.ScrapeTarget.class), "element", "getElement()Lorg/jsoup/nodes/Element;"))};
    private final ReadWriteProperty<Object, Element> elementDelegate;

    /**
     * What this target is looking for. CSS selector query.
     */
    private String query;

    /**
     * onBound().
     *
     * This method is invoked when this instance is populated by the DocumentBinder - it can
     * be used to perform post-population actions on the object.
     */
    public void onBound() {}


    /**
     * Returns the query for this target.
     *
     * @return Query.
     */
    public final String getQuery() {
        return query;
    }


    /**
     * Sets the current element for this target.
     *
     * @param element Element.
     */
    public final void setElement(Element element) {
        Intrinsics.checkParameterIsNotNull(element, "<set-?>");
        elementDelegate.setValue(this, $$delegatedProperties[0], element);
    }


    /**
     * Gets the current element for this target.
     *
     * @return Element.
     */
    public final Element getElement() {
        return elementDelegate.getValue(this, $$delegatedProperties[0]);
    }

    public ScrapeTarget(String query) {
        Intrinsics.checkParameterIsNotNull(query, "query");
        this.query = query;
        // Each target gets its own delegate, so bound elements are never shared between instances.
        elementDelegate = Delegates.INSTANCE.notNull();
    }

    public ScrapeTarget() {
        // Mask 1 selects the empty query, so a target built this way is bound to the whole binder
        // document.
        this(null, 1, null);
    }

    // Default-argument constructor: bit 0 of the mask selects an empty query.
    public ScrapeTarget(String query, int mask, DefaultConstructorMarker marker) {
        // Only bit 0 is tested, so mask 1 or 3 both give "" and mask 0 or 2 keep the passed query.
        this((mask & 1) != 0 ? "" : query);
    }
}
