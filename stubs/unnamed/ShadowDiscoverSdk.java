// Stand-in for the native library (the news feed core behind unnamed.DiscoverSdk): a Robolectric
// shadow that gives DiscoverSdk's native methods plain Java bodies. It keeps what the Java side
// hands over (cache directory, client, settings, network state, chosen region, removed
// categories, answers to its requests) and reads it back. As the core does, it asks the Java side
// to fetch the feed (DiscoverSdk's request callbacks, so the app's own request classes, dispatcher
// and response classes carry it) from the address that the "discover.feed.url" setting names
// (NewsFeedServer on this machine); without that setting nothing is fetched and the lists stay
// empty. It reads the JSON answers into regions, categories and articles (one channel and one
// drawn cell per article) and tells the Java side through DiscoverSdk's callbacks. Each cell is a
// plain bitmap with its article's title and source (the answer's "source", else the article's
// host). An article's page (b) is an HTML file in the cache directory with the article's title and
// text and the script that reports its layout to the renderer: the title's place is left blank, as
// the app draws the title there as a label that opens the article.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(className = "unnamed.DiscoverSdk", isInAndroidSdk = false)
public class ShadowDiscoverSdk {
    private static final Class<?> SDK = DiscoverSdk.class;

    /** An answer the Java side gave to one of the core's requests. */
    static final class Answer {
        final long serial;
        final long handle;
        Object body;
        boolean complete;
        String error;
        String[] headers;

        Answer(long serial, long handle) {
            this.serial = serial;
            this.handle = handle;
        }
    }

    static String cachePath;
    static String userAgent;
    static String clientId;
    static boolean uncompressed;
    static boolean images;
    static boolean online;
    static boolean running;
    static boolean highPriority;
    static int messagesRun;
    static String selectedCountry;
    static String selectedLanguage;
    /** The feed's categories, as the server lists them. */
    static final List<Category> categories = new ArrayList<Category>();
    /** The regions the server serves, {country, language} each. */
    static final List<String[]> regions = new ArrayList<String[]>();
    static final Set<String> removedCategories = new HashSet<String>();
    static final Map<String, Answer> answers = new HashMap<String, Answer>();
    /** The selected category's articles in order, {id, title, url, source, text} each: the feed's channels. */
    static final List<String[]> articles = new ArrayList<String[]>();
    /** The feed's cells as laid out for the last dispatched metrics, one per article. */
    static final List<Rect> cells = new ArrayList<Rect>();
    /** Values of the NativeStringRef handles handed out (an article's title, or what Java wrote). */
    static final Map<Long, String> refValues = new HashMap<Long, String>();
    /** The article each handed-out NativeStringRef handle names. */
    static final Map<Long, Integer> refArticles = new HashMap<Long, Integer>();
    static long lastHandle;
    /** The core's requests in flight: serial to what it asked for ("config" or "articles"). */
    static final Map<Long, String> requests = new HashMap<Long, String>();
    static long lastSerial;
    /** The category whose articles were last asked for, null before. */
    static String fetchedCategory;
    /** Height of one drawn article cell, in pixels. */
    static final int CELL_HEIGHT = 80;
    /** Each article's drawn cell, by article id; drawn again when the cell's width changes. */
    static final Map<String, Bitmap> cellBitmaps = new HashMap<String, Bitmap>();
    static final Map<Long, String> previewQueries = new HashMap<Long, String>();
    static String selectedCategory;
    static String appName;
    static boolean visible;
    static int refreshes;
    /** Seconds before the category bar shows itself; a feed setting, none without the server. */
    static int autoHideDelay;
    static int viewTop;
    static int viewWidth;
    static int viewHeight;
    static int scrollOffset;
    static boolean wide;
    static boolean nightMode;
    static boolean flinging;
    static boolean dragging;
    static boolean drawing;
    static String tappedKey;
    static String highlightedId;

    @Resetter
    public static void reset() {
        cachePath = userAgent = clientId = null;
        uncompressed = images = online = running = highPriority = false;
        messagesRun = 0;
        selectedCountry = selectedLanguage = null;
        categories.clear();
        removedCategories.clear();
        answers.clear();
        regions.clear();
        articles.clear();
        cells.clear();
        cellBitmaps.clear();
        refValues.clear();
        refArticles.clear();
        requests.clear();
        lastHandle = lastSerial = 0;
        fetchedCategory = null;
        previewQueries.clear();
        selectedCategory = appName = tappedKey = highlightedId = null;
        visible = wide = nightMode = flinging = dragging = drawing = false;
        refreshes = autoHideDelay = viewTop = viewWidth = viewHeight = scrollOffset = 0;
    }

    /** The cache directory (startSdk). */
    @Implementation
    protected static void i(String path) {
        cachePath = path;
        running = true;
    }

    /** User agent and client id for the feed's requests (startSdk). */
    @Implementation
    protected static void c(String agent, String path) {
        userAgent = agent;
        clientId = path;
    }

    /** Compression off (the Java side passes the inverse of its setting). */
    @Implementation
    protected static void a(boolean enabled) {
        uncompressed = enabled;
    }

    /** Images on or off. */
    @Implementation
    protected static void d(boolean enabled) {
        images = enabled;
    }

    /** Online or offline. */
    @Implementation
    protected static void f(boolean active) {
        online = active;
        if (online && categories.isEmpty() && !requests.containsValue("config")) {
            fetch("config", "/config" + regionQuery(""));
        }
    }

    /** Resumes the core (activate). */
    @Implementation
    protected static void ac() {
        running = true;
    }

    /** Pauses the core (deactivate). */
    @Implementation
    protected static void ad() {
        running = false;
    }

    /** Runs the core's pending messages on the UI thread; none are queued here. */
    @Implementation
    protected static void F() {
        messagesRun++;
    }

    @Implementation
    protected static void setHighPriority(boolean enable) {
        highPriority = enable;
    }

    /** No page is rendered by the stand-in, so no anchor has a place. */
    @Implementation
    protected static Rect getAnchorRect(String selector) {
        return null;
    }

    /**
     * The category's icon in the cache (through DiscoverSdk's own cache lookup), or null when it
     * is not there; variant 0 is the plain icon.
     */
    @Implementation
    protected static String getIconPath(String s, int width) {
        String name = width == 0 ? s + ".png" : s + "-" + width + ".png";
        return (String) NativeCallbacks.call(SDK, "k", name);
    }

    @Implementation
    protected static void setRemovedCategories(String[] domains) {
        removedCategories.clear();
        if (domains != null) {
            removedCategories.addAll(Arrays.asList(domains));
        }
    }

    /** The categories not removed by the user, as a Category[]. */
    @Implementation
    protected static Category[] getCategories() {
        List<Category> shown = new ArrayList<Category>();
        for (Category category : categories) {
            if (!removedCategories.contains(category.name)) {
                shown.add(category);
            }
        }
        return shown.toArray(new Category[shown.size()]);
    }

    /** The category with this name, or null. */
    @Implementation
    protected static Category getCategoryById(String name) {
        for (Category category : categories) {
            if (category.name.equals(name)) {
                return category;
            }
        }
        return null;
    }

    @Implementation
    protected static void selectRegion(String country, String language) {
        boolean changed = !eq(country, selectedCountry) || !eq(language, selectedLanguage);
        selectedCountry = country;
        selectedLanguage = language;
        // Another region has other categories and articles: the feed is fetched anew.
        if (changed && online && !categories.isEmpty()) {
            fetch("config", "/config" + regionQuery(""));
        }
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The chosen region, named in the user's language and in its own; null before a choice. */
    @Implementation
    protected static LanguageInfo getSelectedRegion() {
        if (selectedCountry == null && selectedLanguage == null) {
            return null;
        }
        Locale locale = new Locale(selectedLanguage == null ? "" : selectedLanguage,
                selectedCountry == null ? "" : selectedCountry);
        return new LanguageInfo(selectedCountry, selectedLanguage, locale.getDisplayName(),
                locale.getDisplayName(locale));
    }

    /** The regions the server serves; before it answers, only the chosen one is known. */
    @Implementation
    protected static LanguageInfo[] getRegions() {
        if (regions.isEmpty()) {
            LanguageInfo selected = getSelectedRegion();
            return selected == null ? new LanguageInfo[0] : new LanguageInfo[] {selected};
        }
        LanguageInfo[] list = new LanguageInfo[regions.size()];
        for (int i = 0; i < list.length; i++) {
            list[i] = region(regions.get(i)[0], regions.get(i)[1]);
        }
        return list;
    }

    // --- The feed: the core's requests through the Java side, and its reading of the answers ---

    /** Asks the Java side to fetch path from the feed server (DiscoverSdk's BinaryRequest). */
    static void fetch(String what, String path) {
        String base = System.getProperty(NewsFeedServer.SETTING);
        if (base == null) {
            return;
        }
        long serial = ++lastSerial;
        requests.put(serial, what);
        NativeCallbacks.call(SDK, "a", base + path, "application/json", serial, 0L);
    }

    private static String regionQuery(String more) {
        StringBuilder query = new StringBuilder("?").append(more);
        if (selectedCountry != null) {
            query.append(more.isEmpty() ? "" : "&").append("country=").append(encode(selectedCountry))
                    .append("&language=").append(encode(selectedLanguage == null ? "" : selectedLanguage));
        }
        return query.length() == 1 ? "" : query.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void fetchArticles(String category) {
        fetchedCategory = category;
        fetch("articles", "/articles" + regionQuery("category=" + encode(category)));
    }

    /** Reads an answer of the feed server; a failed request leaves the feed as it is. */
    private static void read(String what, byte[] body) {
        try {
            JSONObject answer = new JSONObject(new String(body, StandardCharsets.UTF_8));
            if (what.equals("config")) {
                regions.clear();
                JSONArray regionList = answer.getJSONArray("regions");
                for (int i = 0; i < regionList.length(); i++) {
                    JSONObject r = regionList.getJSONObject(i);
                    regions.add(new String[] {r.getString("country"), r.getString("language")});
                }
                categories.clear();
                JSONArray categoryList = answer.getJSONArray("categories");
                for (int i = 0; i < categoryList.length(); i++) {
                    JSONObject c = categoryList.getJSONObject(i);
                    categories.add(Category.create(c.getString("id"), c.getString("name")));
                }
                // Categories ready (the panel reloads its list), then regions ready.
                NativeCallbacks.call(SDK, "H");
                NativeCallbacks.call(SDK, "I");
                // A region resolved just now has asked for its own feed.
                if (categories.isEmpty() || requests.containsValue("config")) {
                    return;
                }
                String category = getCategoryById(selectedCategory) != null ? selectedCategory
                        : categories.get(0).name;
                fetchArticles(category);
            } else {
                articles.clear();
                refArticles.clear();
                cellBitmaps.clear();
                JSONArray items = answer.getJSONArray("articles");
                for (int i = 0; i < items.length(); i++) {
                    JSONObject a = items.getJSONObject(i);
                    String host = Uri.parse(a.getString("url")).getHost();
                    articles.add(new String[] {a.getString("id"), a.getString("title"), a.getString("url"),
                            a.optString("source", host == null ? "" : host), a.optString("text")});
                }
                layoutCells();
                // The channel range, then the content's height.
                NativeCallbacks.call(SDK, "d", 0, articles.size());
                NativeCallbacks.call(SDK, "c", 0, articles.size() * CELL_HEIGHT);
                // Feed loaded: the panel releases a refresh's hold and puts the feed back at rest.
                NativeCallbacks.call(SDK, "e", false);
            }
        } catch (JSONException e) {
            // A malformed answer is dropped, as a failed one.
        }
    }

    /** One full-width cell per article, one under the other. */
    private static void layoutCells() {
        cells.clear();
        for (int i = 0; i < articles.size(); i++) {
            cells.add(new Rect(0, i * CELL_HEIGHT, Math.max(viewWidth, 1), (i + 1) * CELL_HEIGHT));
        }
    }

    /** A new reference to article i (the caller releases it). */
    private static NativeStringRef refTo(int i) {
        if (i < 0 || i >= articles.size()) {
            return null;
        }
        long handle = ++lastHandle;
        refArticles.put(handle, i);
        refValues.put(handle, articles.get(i)[1]);
        return NativeStringRef.create(articles.get(i)[0], handle);
    }

    private static String[] articleOf(long handle) {
        Integer i = refArticles.get(handle);
        return i == null ? null : articles.get(i);
    }

    // --- Answers to the core's requests (the Java side fetched them) ---

    private static Answer answerFor(long serial, long handle) {
        String key = serial + "/" + handle;
        Answer answer = answers.get(key);
        if (answer == null) {
            answer = new Answer(serial, handle);
            answers.put(key, answer);
        }
        return answer;
    }

    @Implementation
    protected static void dispatchStringResponse(long serial, long handle, String body, boolean complete,
            String errorText) {
        Answer answer = answerFor(serial, handle);
        answer.body = body;
        answer.complete = complete;
        answer.error = errorText;
    }

    @Implementation
    protected static void dispatchBinaryResponse(long serial, long handle, byte[] body, boolean complete,
            String errorText) {
        Answer answer = answerFor(serial, handle);
        answer.body = body;
        answer.complete = complete;
        answer.error = errorText;
        String what = requests.remove(serial);
        if (what != null && body != null) {
            read(what, body);
        }
    }

    @Implementation
    protected static void dispatchHeadersResponse(long serial, long handle, byte[] body, boolean complete,
            String eof, String eofs, String ticket, String ticket2) {
        Answer answer = answerFor(serial, handle);
        answer.body = body;
        answer.complete = complete;
        answer.headers = new String[] {eof, eofs, ticket, ticket2};
    }

    @Implementation
    protected static void dispatchAdResponse(long serial, long handle, String url, String method,
            int eofNotify, int flags, String eof, String[] headers, boolean cancelRequest, String mimeType,
            String body) {
        Answer answer = answerFor(serial, handle);
        answer.body = body;
        answer.headers = headers;
        answer.complete = !cancelRequest;
    }

    // --- Categories, channels and drawn cells of the news views ---

    @Implementation
    protected static void setSelectedCategory(String id) {
        selectedCategory = id;
        // Another category of the feed: its articles are fetched.
        if (getCategoryById(id) != null && !id.equals(fetchedCategory)) {
            fetchArticles(id);
        }
    }

    @Implementation
    protected static String getSelectedCategoryId() {
        return selectedCategory;
    }

    @Implementation
    protected static void applyAppName(String name) {
        appName = name;
    }

    @Implementation
    protected static void setVisible(boolean shown) {
        visible = shown;
    }

    /** Asks the server for the selected category's articles again. */
    @Implementation
    protected static void refresh() {
        refreshes++;
        if (fetchedCategory != null) {
            fetchArticles(fetchedCategory);
        }
    }

    @Implementation
    protected static int getAutoHideDelay() {
        return autoHideDelay;
    }

    /**
     * The region the feed serves for these inputs: an explicit choice (country and language
     * settings), else the served region of the device's locale, else none.
     */
    @Implementation
    protected static LanguageInfo resolveRegion(String country, String language, String osLanguage,
            String localeCountry, String localeLanguage, int mcc) {
        if (country != null && language != null) {
            return region(country, language);
        }
        for (String[] r : regions) {
            if (r[0].equalsIgnoreCase(localeCountry) && r[1].equalsIgnoreCase(localeLanguage)) {
                return region(r[0], r[1]);
            }
        }
        return null;
    }

    private static LanguageInfo region(String country, String language) {
        Locale locale = new Locale(language, country);
        return new LanguageInfo(country, language, locale.getDisplayName(), locale.getDisplayName(locale));
    }

    @Implementation
    protected static int getChannelCount() {
        return articles.size();
    }

    @Implementation
    protected static NativeStringRef getChannel(int index) {
        return refTo(index);
    }

    @Implementation
    protected static int indexOf(String key) {
        for (int i = 0; i < articles.size(); i++) {
            if (articles.get(i)[0].equals(key)) {
                return i;
            }
        }
        return -1;
    }

    @Implementation
    protected static NativeStringRef findChannel(String key) {
        return refTo(indexOf(key));
    }

    @Implementation
    protected static int getIndexOfHandle(long handle) {
        Integer index = refArticles.get(handle);
        return index == null ? -1 : index;
    }

    /** The page handle of a channel; only channels of the feed have one. */
    @Implementation
    protected static Object findHandle(long handle) {
        return null;
    }

    /** The script of an article's page: it shows page N of "#page-N" and reports the page count and the box of its title's text. */
    static final String PAGE_SCRIPT = "function show(){var h=innerHeight,w=innerWidth,m=/page-(\\d+)$/.exec(location.hash),"
            + "p=m?+m[1]:1,n=Math.max(1,Math.ceil(document.body.scrollHeight/h));scrollTo(0,(p-1)*h);"
            + "var t=document.createRange();t.selectNodeContents(document.getElementById('title'));var r=t.getBoundingClientRect();"
            + "discoverRenderer.report(location.href,p,n,r.top>=0&&r.bottom<=h?'{{'+r.left+','+r.top+'},{'+r.width+','+r.height+'}}|'"
            + "+(r.left+r.width/2)/w+'|'+document.title:null);}onload=show;onhashchange=show;";

    /**
     * Writes the article's page for a view of width x height page units to the cache directory and
     * returns its file URL; null without a cache directory or an article.
     */
    @Implementation
    protected static String b(long handle, int width, int height) {
        String[] article = articleOf(handle);
        if (article == null || cachePath == null) {
            return null;
        }
        String title = TextUtils.htmlEncode(article[1]);
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=").append(width).append(",height=").append(height)
                .append("\"><title>").append(title).append("</title><style>body{margin:0;padding:16px;font-family:sans-serif}")
                .append("h1{font-size:22px;margin:0 0 12px}p{font-size:16px;margin:0 0 12px}</style></head><body>")
                .append("<h1 id=\"title\" style=\"visibility:hidden\">").append(title).append("</h1>");
        for (String paragraph : article[4].split("\n")) {
            if (!paragraph.trim().isEmpty()) {
                page.append("<p>").append(TextUtils.htmlEncode(paragraph.trim())).append("</p>");
            }
        }
        page.append("<script>").append(PAGE_SCRIPT).append("</script></body></html>");
        File file = new File(cachePath, "article-" + article[0] + "-" + width + "x" + height + ".html");
        try {
            Files.write(file.toPath(), page.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return null;
        }
        return Uri.fromFile(file).toString();
    }

    /** The article's address, as the server gave it. */
    @Implementation
    protected static String getChannelUrl(long handle) {
        String[] article = articleOf(handle);
        return article == null ? null : article[2];
    }

    @Implementation
    protected static String getSourceUrl(long handle) {
        return null;
    }

    @Implementation
    protected static String getCachedPath(long handle) {
        return null;
    }

    /** Use marks on feed items (cached, viewed, tap consumed, released): none kept here. */
    @Implementation
    protected static void touchResource(long handle) {
    }

    @Implementation
    protected static void markViewed(long handle) {
    }

    @Implementation
    protected static void markTapConsumed(long handle) {
    }

    @Implementation
    protected static void releaseHandle(long handle) {
    }

    @Implementation
    protected static void setPreviewQuery(long handle, String query) {
        previewQueries.put(handle, query);
    }

    @Implementation
    protected static String getRefValue(long handle) {
        return refValues.get(handle);
    }

    @Implementation
    protected static void setRefValue(long handle, String value) {
        refValues.put(handle, value);
    }

    @Implementation
    protected static void releaseRef(long handle) {
        refValues.remove(handle);
        refArticles.remove(handle);
    }

    /** The news view's visible window and drawing state. */
    @Implementation
    protected static void dispatchMetrics(int top, int width, int height, boolean wideLayout,
            int bubbleRadius, int bubbleSize, int night, boolean fling, boolean drag, int offset) {
        viewTop = top;
        viewWidth = width;
        viewHeight = height;
        layoutCells();
        wide = wideLayout;
        nightMode = night != 0;
        flinging = fling;
        dragging = drag;
        scrollOffset = offset;
    }

    /** Nothing is cached between draws here: cells are laid out only from the feed. */
    @Implementation
    protected static void invalidateCache() {
    }

    @Implementation
    protected static void beginDraw(int top, int height, String tapped, String highlighted) {
        drawing = true;
        viewTop = top;
        viewHeight = height;
        tappedKey = tapped;
        highlightedId = highlighted;
    }

    @Implementation
    protected static int getItemCount() {
        return cells.size();
    }

    /** Places cell ref relative to the drawn window, with its article drawn on it. */
    @Implementation
    protected static void fillCell(int ref, ImageParams params, boolean draw) {
        Rect cell = cells.get(ref);
        params.x = cell.left;
        params.y = cell.top - viewTop;
        params.width = cell.width();
        params.height = cell.height();
        params.alpha = 1.0f;
        params.fadeAlpha = 1.0f;
        // Cell i shows article i: pressed while it is the tapped one, highlighted while it is the
        // one the panel asked to highlight.
        String key = ref < articles.size() ? articles.get(ref)[0] : null;
        params.pressed = key != null && key.equals(tappedKey);
        params.highlighted = key != null && key.equals(highlightedId);
        params.bitmap = key == null || !draw ? null : cellBitmap(articles.get(ref), cell.width(), cell.height());
        params.oldBitmap = null;
    }

    /** The article's title over its source, on white with a rule at the bottom. */
    private static Bitmap cellBitmap(String[] article, int width, int height) {
        Bitmap bitmap = cellBitmaps.get(article[0]);
        if (bitmap != null && bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint rule = new Paint();
        rule.setColor(Color.LTGRAY);
        canvas.drawRect(0, height - 1, width, height, rule);
        TextPaint title = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        title.setColor(Color.rgb(0x21, 0x21, 0x21));
        title.setTextSize(height / 5f);
        title.setFakeBoldText(true);
        TextPaint source = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        source.setColor(Color.rgb(0x1e, 0x6b, 0xc4));
        source.setTextSize(height / 7f);
        int margin = height / 6;
        canvas.drawText(TextUtils.ellipsize(article[1], title, width - 2 * margin, TextUtils.TruncateAt.END).toString(),
                margin, height * 0.45f, title);
        canvas.drawText(TextUtils.ellipsize(article[3], source, width - 2 * margin, TextUtils.TruncateAt.END).toString(),
                margin, height * 0.75f, source);
        cellBitmaps.put(article[0], bitmap);
        return bitmap;
    }

    @Implementation
    protected static void endDraw() {
        drawing = false;
    }

    /** The channel whose cell holds the point (content coordinates), or null. */
    @Implementation
    protected static NativeStringRef findTapTargetAt(int x, int y) {
        for (int i = 0; i < cells.size() && i < articles.size(); i++) {
            if (cells.get(i).contains(x, y)) {
                return refTo(i);
            }
        }
        return null;
    }
}
