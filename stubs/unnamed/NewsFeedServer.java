// Stand-in for the news feed's server, which can't be had: a small HTTP server on this machine
// (127.0.0.1, a free port) that serves the feed's regions, categories and articles as JSON, either
// from the data it is given in code, or from a folder of JSON files: config.json answers /config
// and <category>.json answers /articles?category=<category>. start() points the native core's
// stand-in (ShadowDiscoverSdk) at it through the "discover.feed.url" setting (a system property);
// started on its own (main: the folder, and a port or none for a free one) it prints the value
// that setting takes. Paths:
//   GET /config?country=&language=               {"regions":[{"country","language"}], "categories":[{"id","name"}]}
//   GET /articles?category=&country=&language=   {"articles":[{"id","title","url","source","text"}]}
// "source" and "text" (the article's text, paragraphs split by line breaks) may be left out. An unknown category answers 404. Each request's path and query are
// kept in order.
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NewsFeedServer implements HttpHandler {
    public static final String SETTING = "discover.feed.url";

    private final HttpServer server;
    private final List<String[]> regions = new ArrayList<String[]>();
    private final Map<String, String> categoryNames = new LinkedHashMap<String, String>();
    private final Map<String, List<String[]>> articles = new HashMap<String, List<String[]>>();
    /** The folder whose JSON files are served, or null to serve the data given in code. */
    private File folder;
    /** Path and query of each request, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private NewsFeedServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
    }

    public static NewsFeedServer start() throws IOException {
        NewsFeedServer feed = new NewsFeedServer(0);
        feed.server.start();
        System.setProperty(SETTING, feed.url());
        return feed;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Serves the folder given first, on the port given second (a free one without). */
    public static void main(String[] args) throws IOException {
        if (args.length < 1 || !new File(args[0]).isDirectory()) {
            System.err.println("usage: NewsFeedServer FOLDER [PORT]");
            System.exit(2);
        }
        NewsFeedServer feed = new NewsFeedServer(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        feed.folder = new File(args[0]);
        feed.server.start();
        System.out.println(SETTING + "=" + feed.url());
    }

    public void stop() {
        System.clearProperty(SETTING);
        server.stop(0);
    }

    public synchronized NewsFeedServer region(String country, String language) {
        regions.add(new String[] {country, language});
        return this;
    }

    /** A category and its articles, each given as {id, title, url} and optionally its source and text. */
    public synchronized NewsFeedServer category(String id, String name, String[]... items) {
        categoryNames.put(id, name);
        List<String[]> list = new ArrayList<String[]>();
        Collections.addAll(list, items);
        articles.put(id, list);
        return this;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(query == null ? path : path + "?" + query);
        Map<String, String> params = parse(query);
        String body;
        try {
            body = answer(path, params);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private synchronized String answer(String path, Map<String, String> params) throws JSONException, IOException {
        if (folder != null) {
            String name = path.equals("/config") ? "config" : path.equals("/articles") ? params.get("category") : null;
            File file = name == null || name.contains("/") ? null : new File(folder, name + ".json");
            return file == null || !file.isFile() ? null : new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        if (path.equals("/config")) {
            JSONArray regionList = new JSONArray();
            for (String[] r : regions) {
                regionList.put(new JSONObject().put("country", r[0]).put("language", r[1]));
            }
            JSONArray categoryList = new JSONArray();
            for (Map.Entry<String, String> c : categoryNames.entrySet()) {
                categoryList.put(new JSONObject().put("id", c.getKey()).put("name", c.getValue()));
            }
            return new JSONObject().put("regions", regionList).put("categories", categoryList).toString();
        }
        if (path.equals("/articles")) {
            List<String[]> list = articles.get(params.get("category"));
            if (list == null) {
                return null;
            }
            JSONArray items = new JSONArray();
            for (String[] a : list) {
                JSONObject item = new JSONObject().put("id", a[0]).put("title", a[1]).put("url", a[2]);
                if (a.length > 3) {
                    item.put("source", a[3]);
                }
                if (a.length > 4) {
                    item.put("text", a[4]);
                }
                items.put(item);
            }
            return new JSONObject().put("articles", items).toString();
        }
        return null;
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return params;
    }
}
