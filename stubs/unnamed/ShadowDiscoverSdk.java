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

    @Resetter
    public static void reset() {
        cachePath = userAgent = clientId = null;
        uncompressed = images = online = running = highPriority = false;
        messagesRun = 0;
        selectedCountry = selectedLanguage = null;
        categories.clear();
        removedCategories.clear();
        answers.clear();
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
}
