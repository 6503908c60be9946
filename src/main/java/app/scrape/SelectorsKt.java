package app.scrape;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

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
    public static Element selectFirst(Element element, String query)
    {
        Intrinsics.checkParameterIsNotNull(element, "$receiver");
        Intrinsics.checkParameterIsNotNull(query, "query");

        // The query runs against this element, so matches come only from within it.
        Elements elements = element.select(query);

        // If this query returned any element results, return the first.
        if(elements.size() > 0)
            return elements.first();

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
        Intrinsics.checkParameterIsNotNull(text, "$receiver");
        // When trim is false the same instance comes back unchanged.
        return trim ? StringsKt.trim((CharSequence) text).toString() : text;
    }
}
