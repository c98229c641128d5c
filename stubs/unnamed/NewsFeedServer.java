// Stand-in for the news feed's server, which can't be had: a small HTTP server on this machine
// (127.0.0.1, a free port) that serves the feed's regions, categories and articles as JSON from
// the data it is given. start() points the native core's stand-in (ShadowDiscoverSdk) at it
// through the "discover.feed.url" setting (a system property). Paths:
//   GET /config?country=&language=               {"regions":[{"country","language"}], "categories":[{"id","name"}]}
//   GET /articles?category=&country=&language=   {"articles":[{"id","title","url"}]}
// An unknown category answers 404. Each request's path and query are kept in order.
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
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
    /** Path and query of each request, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private NewsFeedServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
    }

    public static NewsFeedServer start() throws IOException {
        NewsFeedServer feed = new NewsFeedServer();
        feed.server.start();
        System.setProperty(SETTING, "http://127.0.0.1:" + feed.server.getAddress().getPort());
        return feed;
    }

    public void stop() {
        System.clearProperty(SETTING);
        server.stop(0);
    }

    public synchronized NewsFeedServer region(String country, String language) {
        regions.add(new String[] {country, language});
        return this;
    }

    /** A category and its articles, each given as {id, title, url}. */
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

    private synchronized String answer(String path, Map<String, String> params) throws JSONException {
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
                items.put(new JSONObject().put("id", a[0]).put("title", a[1]).put("url", a[2]));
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
