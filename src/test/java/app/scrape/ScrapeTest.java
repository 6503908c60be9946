package app.scrape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.parse.MovieItem;
import app.parse.MoviePage;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.junit.Test;

import java.util.List;

public class ScrapeTest {
    /**
     * The three entries cover a quality padded with spaces, no quality span, an empty quality
     * span, a poster with a query string and a bare relative poster value.
     */
    private static final String LIST_PAGE = "<html><body><div class=\"movies-list\">"
            + "<div class=\"ml-item\"><a href=\"http://site.test/movie/one/\" title=\"One\"><span class=\"mli-quality\"> HD </span>"
            + "<img data-original=\"http://site.test/thumb.php?src=http://site.test/poster/1999/one.png\"></a></div>"
            + "<div class=\"ml-item\"><a href=\"http://site.test/series/two/\" title=\"Two\">"
            + "<img data-original=\"http://site.test/poster/2001/two.png\"></a></div>"
            + "<div class=\"ml-item\"><a href=\"http://site.test/movie/three/\" title=\"Three\"><span class=\"mli-quality\"></span>"
            + "<img data-original=\"p3\"></a></div>"
            + "</div></body></html>";

    private static Element body(String html) {
        return Jsoup.parse(html).body();
    }

    @Test
    public void listPageGivesOneItemPerEntryInOrder() {
        List<MovieItem> items = new DocumentBinder(body(LIST_PAGE)).extractAll(new MovieItem());
        assertEquals(3, items.size());
        MovieItem first = items.get(0);
        assertEquals("http://site.test/movie/one/", first.getMovieLink());
        assertEquals("http://site.test/thumb.php?src=http://site.test/poster/1999/one.png", first.getMoviePoster());
        assertEquals("One", first.getMovieTitle());
        // The quality text comes back trimmed.
        assertEquals("HD", first.getMovieQuality());
        assertEquals("http://site.test/series/two/", items.get(1).getMovieLink());
        assertEquals("Two", items.get(1).getMovieTitle());
        // no quality span at all, and an empty one
        assertNull(items.get(1).getMovieQuality());
        // An empty span gives "", while a selector that matches nothing gives null.
        assertEquals("", items.get(2).getMovieQuality());
        // The poster is the data-original attribute exactly as written, not resolved against any
        // base.
        assertEquals("p3", items.get(2).getMoviePoster());
    }

    @Test
    public void emptyQueryBindsTheWholeDocumentAndCallsOnBound() {
        final Element doc = body(LIST_PAGE);
        final boolean[] bound = {false};
        ScrapeTarget target = new ScrapeTarget() {
            @Override
            public void onBound() {
                bound[0] = true;
            }
        };
        // populate returns the very target it was given.
        assertSame(target, new DocumentBinder(doc).populate(target));
        assertSame(doc, target.getElement());
        assertTrue(bound[0]);
    }

    @Test
    public void queryBindsTheFirstMatch() {
        // Three entries match, and only the first one is bound.
        MovieItem item = new DocumentBinder(body(LIST_PAGE)).populate(new MovieItem());
        assertEquals("One", item.getMovieTitle());
    }

    @Test
    public void unmatchedSelectorGivesNullAndIsLookedUpOnce() {
        // This entry has no link, so the link selector finds nothing.
        MovieItem item = new DocumentBinder(body("<div class=\"ml-item\"><b>no link</b></div>")).populate(new MovieItem());
        assertNull(item.getMovieLink());
        // a matching element bound later is not read: the first answer stays
        item.setElement(body(LIST_PAGE).selectFirst("div.ml-item"));
        assertNull(item.getMovieLink());
        // The title was never read before setElement, so it comes from the newly bound element.
        // Each value is read on first use and then kept.
        assertEquals("One", item.getMovieTitle());
    }

    @Test
    public void moviePageGivesDescriptionAndLinks() {
        MoviePage page = new DocumentBinder(body("<div class=\"mvi-content\"><h3>T</h3><div class=\"desc\">A <b>x</b></div>"
                + "<span class=\"tag\"><a href=\"http://site.test/genre/drama/\"> Drama </a></span>"
                + "<span class=\"tag\"><a href=\"http://site.test/actor/ann-lee/\">Ann Lee</a></span></div>"))
                .populate(new MoviePage());
        // The description keeps its inner markup as HTML, and the h3 is not part of it.
        assertEquals("A <b>x</b>", page.getDescriptionHtml());
        assertEquals(2, page.getTags().size());
        // Tag names come back trimmed.
        assertEquals("Drama", page.getTags().get(0).getTagName());
        assertEquals("http://site.test/actor/ann-lee/", page.getTags().get(1).getTagLink());
    }
}
