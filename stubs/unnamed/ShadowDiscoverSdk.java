// Stand-in for the native library (the news feed core behind unnamed.DiscoverSdk): a Robolectric
// shadow that gives DiscoverSdk's native methods plain Java bodies. The feed server is not reached
// (no network), so no categories or regions arrive from it; the stand-in keeps what the Java side
// hands over (cache directory, client, settings, network state, chosen region, removed
// categories, answers to its requests) and reads it back.
// DiscoverSdk and Category are named by class name, so that this file compiles whether or not
// they are in the build yet.
package unnamed;

import android.graphics.Rect;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(className = "unnamed.DiscoverSdk", isInAndroidSdk = false)
public class ShadowDiscoverSdk {
    private static final String SDK = "unnamed.DiscoverSdk";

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
    /** The feed's categories (Category objects), as the server would list them. */
    static final List<Object> categories = new ArrayList<Object>();
    static final Set<String> removedCategories = new HashSet<String>();
    static final Map<String, Answer> answers = new HashMap<String, Answer>();
    /** The feed's channels in order (NativeStringRef objects); the server would list them. */
    static final List<Object> channels = new ArrayList<Object>();
    /** The feed's cells as laid out for the last dispatched metrics, one per drawn item. */
    static final List<Rect> cells = new ArrayList<Rect>();
    /** Values the Java side wrote through NativeStringRef handles. */
    static final Map<Long, String> refValues = new HashMap<Long, String>();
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
        channels.clear();
        cells.clear();
        refValues.clear();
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
        return (String) NativeCallbacks.callStatic(SDK, "k", name);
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
    protected static Object getCategories() {
        List<Object> shown = new ArrayList<Object>();
        for (Object category : categories) {
            if (!removedCategories.contains(nameOf(category))) {
                shown.add(category);
            }
        }
        try {
            Object array = Array.newInstance(Class.forName("unnamed.Category"), shown.size());
            for (int i = 0; i < shown.size(); i++) {
                Array.set(array, i, shown.get(i));
            }
            return array;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The category with this name, or null. */
    @Implementation
    protected static Object getCategoryById(String name) {
        for (Object category : categories) {
            if (nameOf(category).equals(name)) {
                return category;
            }
        }
        return null;
    }

    private static String nameOf(Object category) {
        try {
            return (String) category.getClass().getField("name").get(category);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected static void selectRegion(String country, String language) {
        selectedCountry = country;
        selectedLanguage = language;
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

    /** The regions the feed serves: without the server only the chosen one is known. */
    @Implementation
    protected static LanguageInfo[] getRegions() {
        LanguageInfo selected = getSelectedRegion();
        return selected == null ? new LanguageInfo[0] : new LanguageInfo[] {selected};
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

    /** Asks the server for new content; none can be reached, so the feed stays as it is. */
    @Implementation
    protected static void refresh() {
        refreshes++;
    }

    @Implementation
    protected static int getAutoHideDelay() {
        return autoHideDelay;
    }

    /**
     * The region the feed serves for these inputs. Without the server no region list is known,
     * so only an explicit choice (country and language settings) resolves.
     */
    @Implementation
    protected static LanguageInfo resolveRegion(String country, String language, String osLanguage,
            String localeCountry, String localeLanguage, int mcc) {
        if (country == null || language == null) {
            return null;
        }
        Locale locale = new Locale(language, country);
        return new LanguageInfo(country, language, locale.getDisplayName(), locale.getDisplayName(locale));
    }

    @Implementation
    protected static int getChannelCount() {
        return channels.size();
    }

    @Implementation
    protected static Object getChannel(int index) {
        return index >= 0 && index < channels.size() ? channels.get(index) : null;
    }

    @Implementation
    protected static int indexOf(String key) {
        for (int i = 0; i < channels.size(); i++) {
            if (nameOf(channels.get(i)).equals(key)) {
                return i;
            }
        }
        return -1;
    }

    @Implementation
    protected static Object findChannel(String key) {
        int index = indexOf(key);
        return index < 0 ? null : channels.get(index);
    }

    @Implementation
    protected static int getIndexOfHandle(long handle) {
        for (int i = 0; i < channels.size(); i++) {
            if (handleOf(channels.get(i)) == handle) {
                return i;
            }
        }
        return -1;
    }

    private static long handleOf(Object ref) {
        try {
            java.lang.reflect.Field field = ref.getClass().getDeclaredField("handle");
            field.setAccessible(true);
            return field.getLong(ref);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The page handle of a channel; only channels of the feed have one. */
    @Implementation
    protected static Object findHandle(long handle) {
        return null;
    }

    /** Rendered page URL, channel URL, source URL and cached file of a feed item: none without it. */
    @Implementation
    protected static String b(long handle, int width, int height) {
        return null;
    }

    @Implementation
    protected static String getChannelUrl(long handle) {
        return null;
    }

    @Implementation
    protected static String getSourceUrl(long handle) {
        return null;
    }

    @Implementation
    protected static String getCachedPath(long handle) {
        return null;
    }

    /** Use marks on feed items (kept in cache, viewed, tap consumed, released): no items here. */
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
    }

    /** The news view's visible window and drawing state. */
    @Implementation
    protected static void dispatchMetrics(int top, int width, int height, boolean wideLayout,
            int bubbleRadius, int bubbleSize, int night, boolean fling, boolean drag, int offset) {
        viewTop = top;
        viewWidth = width;
        viewHeight = height;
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

    /** Places cell ref relative to the drawn window; a cell has no bitmap without feed content. */
    @Implementation
    protected static void fillCell(int ref, ImageParams params, boolean draw) {
        Rect cell = cells.get(ref);
        params.x = cell.left;
        params.y = cell.top - viewTop;
        params.width = cell.width();
        params.height = cell.height();
        params.alpha = 1.0f;
        params.fadeAlpha = 1.0f;
        // Cell i shows channel i: pressed while it is the tapped one, highlighted while it is the
        // one the panel asked to highlight.
        String key = ref < channels.size() ? nameOf(channels.get(ref)) : null;
        params.pressed = key != null && key.equals(tappedKey);
        params.highlighted = key != null && key.equals(highlightedId);
        params.bitmap = null;
        params.oldBitmap = null;
    }

    @Implementation
    protected static void endDraw() {
        drawing = false;
    }

    /** The channel whose cell holds the point (content coordinates), or null. */
    @Implementation
    protected static Object findTapTargetAt(int x, int y) {
        for (int i = 0; i < cells.size() && i < channels.size(); i++) {
            if (cells.get(i).contains(x, y)) {
                return channels.get(i);
            }
        }
        return null;
    }
}
