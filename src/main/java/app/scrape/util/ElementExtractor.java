package app.scrape.util;

import app.scrape.DocumentBinder;
import app.scrape.ScrapeTarget;
import app.scrape.SelectorsKt;

import f.h0.d.j_2;

import j.a.i.i_2;
import j.a.i.m;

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
            i_2 ctx,
            String selector,
            boolean trim
    ){
        j_2.b(ctx, "element");
        j_2.b(selector, "query");

        // If the selected element is null, return null.
        i_2 result = SelectorsKt.selectFirst(ctx, selector);
        // Null means no element matched; otherwise the element's text is returned, trimmed only
        // when asked.
        return (result != null ? SelectorsKt.trim(result.G(), trim) : null);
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
            i_2 ctx,
            String selector,
            boolean trim
    ){
        j_2.b(ctx, "element");
        j_2.b(selector, "query");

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
            i_2 ctx,
            String selector,
            String attrName,
            boolean trim
    ){
        j_2.b(ctx, "element");
        j_2.b(selector, "query");
        j_2.b(attrName, "attr");

        // If the selected element is null, return null.
        m result = SelectorsKt.selectFirst(ctx, selector);
        // Null means no element matched; an element that matched but lacks the attribute still
        // goes through trim.
        return (result != null ? SelectorsKt.trim(result.b(attrName), trim) : null);
    }

    /**
     * Selects every element matching the template's query and populates a new instance of
     * the template's class for each of them.
     *
     * @param ctx The context.
     * @param clazz The template instance.
     * @return List of populated instances.
     */
    public static <T> List<T> selectAll(i_2 ctx, ScrapeTarget clazz)
    {
        try {
            j_2.b(ctx, "element");
            j_2.b(clazz, "clazz");

            List<T> items = new ArrayList<T>();

            // One new instance is produced per match, in match order; no matches give an empty
            // list.
            for(i_2 it : ctx.g(clazz.getQuery())) {

                // The template's runtime class needs an accessible no-argument constructor; the
                // new instance's query comes from that constructor, not from the template.
                ScrapeTarget instance = (ScrapeTarget) clazz.getClass().newInstance();
                j_2.a(it, "it");

                // A binder per match scopes each instance's own query to that matched element
                // rather than the whole context.
                DocumentBinder binder = new DocumentBinder(it);

                j_2.a(instance, "instance");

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
