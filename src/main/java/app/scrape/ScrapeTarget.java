package app.scrape;

import f.h0.d.g_2;
import f.h0.d.j_2;
import f.h0.d.m;
import f.h0.d.t;
import f.i0.d_2;
import f.l0.k_2;

import j.a.i.i_2;

/**
 *  A scrape target binds a document element, selected by its CSS query, from which its
 *  delegated properties are extracted.
 */
public class ScrapeTarget {

    /**
     * Slot 0 of this array is the key the element delegate is read and written with; getElement
     * and setElement must use the same slot.
     */
    static final /* synthetic */ k_2[] $$delegatedProperties = new k_2[]{t.a(new m(t.a(app.scrape.ScrapeTarget.class), "element", "getElement()Lorg/jsoup/nodes/Element;"))};
    private final d_2 elementDelegate;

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
    public final void setElement(i_2 element) {
        j_2.b(element, "<set-?>");
        elementDelegate.a(this, $$delegatedProperties[0], element);
    }


    /**
     * Gets the current element for this target.
     *
     * @return Element.
     */
    public final i_2 getElement() {
        return (i_2) elementDelegate.a(this, $$delegatedProperties[0]);
    }

    public ScrapeTarget(String query) {
        j_2.b(query, "query");
        this.query = query;
        // Each target gets its own delegate, so bound elements are never shared between instances.
        elementDelegate = f.i0.a.a.a();
    }

    public ScrapeTarget() {
        // Mask 1 selects the empty query, so a target built this way is bound to the whole binder
        // document.
        this(null, 1, null);
    }

    // Default-argument constructor: bit 0 of the mask selects an empty query.
    public ScrapeTarget(String query, int mask, g_2 marker) {
        // Only bit 0 is tested, so mask 1 or 3 both give "" and mask 0 or 2 keep the passed query.
        this((mask & 1) != 0 ? "" : query);
    }
}
