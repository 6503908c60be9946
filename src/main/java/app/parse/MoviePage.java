package app.parse;

import app.scrape.DocumentBinder;
import app.scrape.ScrapeTarget;
import app.scrape.SelectorsKt;

import org.jsoup.nodes.Element;

import java.util.List;

/**
 * A movie's page: its description (as HTML) and its genre, actor, director and country links.
 */
public final class MoviePage extends ScrapeTarget {
    private String descriptionHtml;
    private List<MovieTag> tags;

    public MoviePage() {
        // Only content under div.mvi-content is read.
        super("div.mvi-content");
    }

    @Override
    public void onBound() {
        Element description = SelectorsKt.selectFirst(getElement(), "div.desc");
        // A page without a description gives an empty string rather than null, so the formatter
        // always gets text.
        descriptionHtml = description != null ? description.html() : "";
        // Each tag is matched by MovieTag's span.tag selector.
        tags = new DocumentBinder(getElement()).extractAll(new MovieTag());
    }

    public final String getDescriptionHtml() {
        return descriptionHtml;
    }

    public final List<MovieTag> getTags() {
        return tags;
    }
}
