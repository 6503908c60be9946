/*
 * Stand-in for the movie site the app reads, which cannot be reached here: a
 * small HTTP server that does the site's work from a catalogue file (see README). Clients reach it
 * through the JVM's proxy settings (-Dhttp.proxyHost/-Dhttp.proxyPort), so it answers by path.
 * Run: java stubs/site/MovieSite.java CATALOGUE PORT   (PORT 0 picks a free one and prints it)
 */
package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class MovieSite {
    static final int PAGE_SIZE = 12;
    private static final Pattern LIST = Pattern.compile("^/(movies|featured|genre|actor|director|country|search)/(?:([^/]+)/)?(?:page/(\\d+))?/?$");

    /** Every request's path, in order, for whoever started the server in this JVM. */
    public static final List<String> requests = java.util.Collections.synchronizedList(new ArrayList<>());

    private final List<Entry> entries;

    MovieSite(List<Entry> entries) {
        this.entries = new ArrayList<>(entries);
        // newest first: year, then title
        this.entries.sort(Comparator.comparing((Entry e) -> e.year).reversed().thenComparing(e -> e.title));
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Paths.get(args[0]), Integer.parseInt(args[1]));
        System.out.println("MovieSite on port " + server.getAddress().getPort());
    }

    /** Starts the server on 127.0.0.1 and the given port (0: a free one). */
    public static HttpServer start(Path catalogue, int port) throws IOException {
        MovieSite site = new MovieSite(read(catalogue));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", site::handle);
        server.start();
        return server;
    }

    static List<Entry> read(Path catalogue) throws IOException {
        List<Entry> entries = new ArrayList<>();
        for (String line : Files.readAllLines(catalogue, StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] c = Arrays.copyOf(line.split("\t", -1), 12);
            for (int i = 0; i < c.length; i++) {
                c[i] = c[i] == null ? "" : c[i].trim();
            }
            entries.add(new Entry(c[0], c[1], c[2], c[3], c[4], names(c[5]), names(c[6]), names(c[7]), names(c[8]),
                    c[9].equals("yes"), c[10], c[11]));
        }
        return entries;
    }

    private static List<String> names(String list) {
        List<String> names = new ArrayList<>();
        for (String name : list.split(",")) {
            if (!name.trim().isEmpty()) {
                names.add(name.trim());
            }
        }
        return names;
    }

    static String slug(String name) {
        return name.trim().toLowerCase(Locale.ROOT).replaceAll("\\s+", "-");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath(); // as sent: a route decodes its own part once
        System.out.println(exchange.getRequestMethod() + " " + path);
        requests.add(path);
        String host = exchange.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host == null ? "localhost:" + exchange.getLocalAddress().getPort() : host) + "/";
        try {
            if (path.equals("/") || path.equals("/ping")) {
                send(exchange, 200, "text/html; charset=utf-8", page("<p>movies</p>"));
                return;
            }
            Matcher list = LIST.matcher(path);
            if (list.matches()) {
                String kind = list.group(1);
                String key = list.group(2);
                int pageNumber = list.group(3) == null ? 1 : Integer.parseInt(list.group(3));
                boolean keyed = !kind.equals("movies") && !kind.equals("featured");
                if (keyed == (key == null) || (kind.equals("movies") && list.group(3) == null)) {
                    notFound(exchange);
                    return;
                }
                send(exchange, 200, "text/html; charset=utf-8", listPage(base, filter(kind, key), pageNumber));
                return;
            }
            String[] parts = path.substring(1).split("/");
            if ((parts[0].equals("movie") || parts[0].equals("series")) && parts.length == 2) {
                Entry entry = find(parts[1]);
                if (entry != null && entry.kind.equals(parts[0])) {
                    send(exchange, 200, "text/html; charset=utf-8", entryPage(base, entry));
                    return;
                }
            } else if (parts[0].equals("embed") && parts.length == 2 && find(parts[1]) != null) {
                send(exchange, 200, "text/html; charset=utf-8",
                        page("<video src=\"" + base + "media/" + find(parts[1]).video + "\"></video>"));
                return;
            } else if (path.equals("/thumb.php") || (parts[0].equals("poster") && parts.length == 3)) {
                String src = path.equals("/thumb.php") ? query(exchange, "src") : path;
                String name = src == null ? "" : src.substring(src.lastIndexOf('/') + 1).replaceAll("\\.png$", "");
                send(exchange, 200, "image/png", poster(name));
                return;
            } else if (parts[0].equals("media") && parts.length == 2) {
                send(exchange, 200, "video/mp4", ("video " + parts[1]).getBytes(StandardCharsets.UTF_8));
                return;
            } else if (parts[0].equals("offer") && parts.length == 2) {
                send(exchange, 200, "text/html; charset=utf-8", page("<h1>Offer " + parts[1] + "</h1>"));
                return;
            }
            notFound(exchange);
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private List<Entry> filter(String kind, String key) {
        Predicate<Entry> test;
        switch (kind) {
            case "featured": test = e -> e.featured; break;
            case "genre": test = e -> slugs(e.genres).contains(key); break;
            case "actor": test = e -> slugs(e.actors).contains(key); break;
            case "director": test = e -> slugs(e.directors).contains(key); break;
            case "country": test = e -> slugs(e.countries).contains(key); break;
            case "search":
                String query = decode(key).toLowerCase(Locale.ROOT);
                test = e -> e.title.toLowerCase(Locale.ROOT).contains(query);
                break;
            default: test = e -> true;
        }
        List<Entry> found = new ArrayList<>();
        for (Entry e : entries) {
            if (test.test(e)) {
                found.add(e);
            }
        }
        return found;
    }

    private static List<String> slugs(List<String> names) {
        List<String> slugs = new ArrayList<>();
        for (String name : names) {
            slugs.add(slug(name));
        }
        return slugs;
    }

    private Entry find(String slug) {
        for (Entry e : entries) {
            if (e.slug.equals(slug)) {
                return e;
            }
        }
        return null;
    }

    private static byte[] listPage(String base, List<Entry> found, int pageNumber) {
        StringBuilder html = new StringBuilder("<div class=\"movies-list\">\n");
        int from = (pageNumber - 1) * PAGE_SIZE;
        for (int i = Math.max(0, from); i < Math.min(found.size(), from + PAGE_SIZE); i++) {
            Entry e = found.get(i);
            html.append("<div class=\"ml-item\"><a href=\"").append(base).append(e.kind).append('/').append(e.slug)
                    .append("/\" title=\"").append(escape(e.title)).append("\"><span class=\"mli-quality\">")
                    .append(escape(e.quality)).append("</span><img data-original=\"").append(base)
                    .append("thumb.php?src=").append(base).append("poster/").append(e.year).append('/').append(e.slug)
                    .append(".png\"></a></div>\n");
        }
        return page(html.append("</div>").toString());
    }

    private static byte[] entryPage(String base, Entry e) {
        StringBuilder html = new StringBuilder("<div class=\"mvi-content\">\n<h3>").append(escape(e.title))
                .append("</h3>\n<div class=\"desc\">").append(e.description).append("</div>\n");
        tags(html, base, "genre", e.genres);
        tags(html, base, "actor", e.actors);
        tags(html, base, "director", e.directors);
        tags(html, base, "country", e.countries);
        html.append("<iframe id=\"player\" src=\"").append(base).append("embed/").append(e.slug).append("\"></iframe>\n</div>");
        return page(html.toString());
    }

    private static void tags(StringBuilder html, String base, String kind, List<String> names) {
        for (String name : names) {
            html.append("<span class=\"tag\"><a href=\"").append(base).append(kind).append('/').append(slug(name))
                    .append("/\">").append(escape(name)).append("</a></span>\n");
        }
    }

    private static byte[] page(String body) {
        return ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** A small PNG of one solid colour, derived from the slug. */
    private static byte[] poster(String slug) throws IOException {
        BufferedImage image = new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((slug.hashCode() & 0xffff) / 65536f, 0.6f, 0.8f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static String query(HttpExchange exchange, String name) {
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return decode(pair.substring(name.length() + 1));
                }
            }
        }
        return null;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private static void notFound(HttpExchange exchange) throws IOException {
        send(exchange, 404, "text/html; charset=utf-8", page("<p>not found</p>"));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static final class Entry {
        final String kind, slug, title, year, quality, description, video;
        final List<String> genres, actors, directors, countries;
        final boolean featured;

        Entry(String kind, String slug, String title, String year, String quality, List<String> genres,
              List<String> actors, List<String> directors, List<String> countries, boolean featured,
              String description, String video) {
            this.kind = kind;
            this.slug = slug;
            this.title = title;
            this.year = year;
            this.quality = quality;
            this.genres = genres;
            this.actors = actors;
            this.directors = directors;
            this.countries = countries;
            this.featured = featured;
            this.description = description;
            this.video = video;
        }
    }
}
