package app.scrape;

import kotlin.jvm.internal.Intrinsics;

import app.scrape.util.ElementExtractor;

import org.jsoup.nodes.Element;

import java.util.List;

/**
 *  This class binds document elements to ScrapeTarget instances.
 */
public final class DocumentBinder {
    private Element document;

    /**
     * Provides a JSoup Element document instance from which this Binder populates
     * ScrapeTarget instances.
     *
     * @param doc The document.
     */
    public DocumentBinder(Element doc) {
        Intrinsics.checkParameterIsNotNull(doc, "doc");
        document = doc;
    }

    /**
     * Unboxes / populates the ScrapeTarget param object 'instance'.
     */
    public final <T> T populate(ScrapeTarget instance) {
        Intrinsics.checkParameterIsNotNull(instance, "instance");
        // The whole document is bound first, so a target with an empty query keeps it as its
        // element.
        instance.setElement(document);

        // Only a non-empty query narrows the binding, to the first match inside the document.
        if((instance.getQuery().length() > 0)) {
            Element element = document.select(instance.getQuery()).first();
            Intrinsics.checkExpressionValueIsNotNull(element, "doc.select(query).first()");

            instance.setElement(element);
        }

        // Runs after the element is set, so onBound and any delegate it reads see the bound
        // element.
        instance.onBound();

        // Unchecked cast; the caller's T must match the instance's type.
        return (T) instance;
    }

    /**
     * Extracts a list of ScrapeTargets (populated) based on the document.
     *
     * @param clazz The template class to use when generating a list of instances.
     * @return List of populated ScrapeTarget instances.
     */
    public final <T> List<T> extractAll(ScrapeTarget clazz)
    {
        Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        return ElementExtractor.selectAll(document, clazz);
    }
}
