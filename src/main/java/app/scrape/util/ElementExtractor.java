package app.scrape.util;

import app.scrape.DocumentBinder;
import app.scrape.ScrapeTarget;
import app.scrape.SelectorsKt;

import kotlin.jvm.internal.Intrinsics;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

import java.util.ArrayList;
import java.util.List;

/**
 *  This class provides utility for the selection of elements by selectors and queries, in
 *  addition to the extraction of properties from selected elements.
 */
public final class ElementExtractor {

    /**
     * selectText().
     * This method selects the first element matching the selector and returns its text.
     *
     * @param ctx The context.
     * @param selector The CSS-format selector.
     * @param trim Whether or not to trim text.
     *
     * @return The element's text, or null if nothing matched.
     */
    public static String selectText(
            Element ctx,
            String selector,
            boolean trim
    ){
        Intrinsics.checkParameterIsNotNull(ctx, "element");
        Intrinsics.checkParameterIsNotNull(selector, "query");

        // If the selected element is null, return null.
        Element result = SelectorsKt.selectFirst(ctx, selector);
        // Null means no element matched; otherwise the element's text is returned, trimmed only
        // when asked.
        return (result != null ? SelectorsKt.trim(result.text(), trim) : null);
    }

    /**
     * selectHref().
     * This method selects the first element matching the selector and returns its href
     * attribute.
     *
     * @param ctx The context.
     * @param selector The CSS-format selector.
     * @param trim Whether or not to trim text.
     *
     * @return The href value, or null if nothing matched.
     */
    public static String selectHref(
            Element ctx,
            String selector,
            boolean trim
    ){
        Intrinsics.checkParameterIsNotNull(ctx, "element");
        Intrinsics.checkParameterIsNotNull(selector, "query");

        // Same lookup as selectAttr with the attribute name fixed to "href".
        return selectAttr(ctx, selector, "href", trim);
    }

    /**
     * selectAttr().
     * This method selects the first element matching the selector and returns the value of
     * one of its attributes.
     *
     * @param ctx The context.
     * @param selector The CSS-format selector.
     * @param attrName The name of the attribute to read.
     * @param trim Whether or not to trim text.
     *
     * @return The attribute value, or null if nothing matched.
     */
    public static String selectAttr(
            Element ctx,
            String selector,
            String attrName,
            boolean trim
    ){
        Intrinsics.checkParameterIsNotNull(ctx, "element");
        Intrinsics.checkParameterIsNotNull(selector, "query");
        Intrinsics.checkParameterIsNotNull(attrName, "attr");

        // If the selected element is null, return null.
        Node result = SelectorsKt.selectFirst(ctx, selector);
        // Null means no element matched; an element that matched but lacks the attribute still
        // goes through trim.
        return (result != null ? SelectorsKt.trim(result.attr(attrName), trim) : null);
    }

    /**
     * Selects every element matching the template's query and populates a new instance of
     * the template's class for each of them.
     *
     * @param ctx The context.
     * @param clazz The template instance.
     * @return List of populated instances.
     */
    public static <T> List<T> selectAll(Element ctx, ScrapeTarget clazz)
    {
        try {
            Intrinsics.checkParameterIsNotNull(ctx, "element");
            Intrinsics.checkParameterIsNotNull(clazz, "clazz");

            List<T> items = new ArrayList<T>();

            // One new instance is produced per match, in match order; no matches give an empty
            // list.
            for(Element it : ctx.select(clazz.getQuery())) {

                // The template's runtime class needs an accessible no-argument constructor; the
                // new instance's query comes from that constructor, not from the template.
                ScrapeTarget instance = (ScrapeTarget) clazz.getClass().newInstance();
                Intrinsics.checkExpressionValueIsNotNull(it, "it");

                // A binder per match scopes each instance's own query to that matched element
                // rather than the whole context.
                DocumentBinder binder = new DocumentBinder(it);

                Intrinsics.checkExpressionValueIsNotNull(instance, "instance");

                binder.populate(instance);
                items.add((T) instance);
            }

            return items;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so the throwable leaves as is; the method never returns, and its
        // return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
