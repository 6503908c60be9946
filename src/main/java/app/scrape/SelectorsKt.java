package app.scrape;

import f.h0.d.j_2;
import f.n0.m;

import j.a.i.i_2;
import j.a.k.c_2;

/**
 *  This class provides basic selection and text operations on elements.
 */
public final class SelectorsKt {

    /**
     * selectFirst().
     * This method selects only the first matched element.
     *
     * @param element The element to be selected first from.
     * @param query The query to perform the first element selection.
     * @return The element selected first, or null if nothing matched.
     */
    public static i_2 selectFirst(i_2 element, String query)
    {
        j_2.b(element, "$receiver");
        j_2.b(query, "query");

        // The query runs against this element, so matches come only from within it.
        c_2 elements = element.g(query);

        // If this query returned any element results, return the first.
        if(elements.size() > 0)
            return elements.b();

        return null;
    }

    /**
     * trim().
     * This method trims the text of a String, if required.
     *
     * @param text The text to-be-trimmed.
     * @param trim If trimming is required.
     *
     * @return The trimmed String, if trim is true, or the same String instance if it is false.
     */
    public static String trim(String text, boolean trim)
    {
        j_2.b(text, "$receiver");
        // When trim is false the same instance comes back unchanged.
        return trim ? m.c((CharSequence) text).toString() : text;
    }
}
