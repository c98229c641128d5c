// Stand-in for the native library (the app's native core): a Robolectric shadow that gives
// unnamed.NativeBridge's native methods plain Java bodies. The session keeps the search engine list
// in memory and reports each change to its observer, as the native session does; the account
// server behind sign-in is not rebuilt: requests are answered on the main thread from the accounts
// registered through it. An account that was never registered is refused as an invalid user name
// (its check answers that the name is free), and a wrong password as wrong credentials. Where the
// "sync.server.dir" setting (a system property) names a folder on this machine, the accounts are
// kept there in accounts.json, so that another start of the app signs in to them; without it
// they are kept in memory.
package unnamed;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(value = NativeBridge.class, isInAndroidSdk = false)
public class ShadowNativeBridge {
    /** Result codes of a request, as SyncController reads them. */
    static final int RESULT_INVALID_INPUT = 1;
    static final int RESULT_INVALID_USERNAME = 2;
    static final int RESULT_USERNAME_TAKEN = 3;
    static final int RESULT_WRONG_CREDENTIALS = 4;

    /** The password rule of the account server (registration asks for at least 8 characters). */
    static final int MIN_PASSWORD_LENGTH = 8;

    /** One search engine of the session. */
    static final class Engine {
        int id;
        String key;
        String url;
        String suggestUrl;
        String referrer;
        String title;
        String iconPath;
        boolean isProtected;
        boolean pinned;
    }

    /** One account on the stand-in server: e-mail, user name and password. */
    static final class Account {
        String email;
        String username;
        String password;
    }

    /** One HTTP answer handed to the session for a request handle. */
    static final class Response {
        int status;
        String contentType;
        String[] headers;
        java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
        boolean complete;
        String error;
    }

    private static final Map<String, Account> accounts = new HashMap<String, Account>();
    private static final List<Integer> openRequests = new ArrayList<Integer>();
    private static int nextRequestId = 1;
    /** The account signed in last, or null. */
    static Account signedIn;

    private final List<Engine> engines = new ArrayList<Engine>();
    private int nextEngineId = 1;
    private int defaultEngineId = -1;
    private SearchEngineLoaderBase engineObserver;
    private final Map<NativeHandle, Response> responses = new IdentityHashMap<NativeHandle, Response>();
    private boolean released;

    @Resetter
    public static void reset() {
        accounts.clear();
        openRequests.clear();
        nextRequestId = 1;
        signedIn = null;
    }

    /** Native set-up of the session; the sync part then asks for credentials (requestLogin). */
    @Implementation
    protected void l() {
        released = false;
        NativeCallbacks.post(new Runnable() {
            @Override
            public void run() {
                if (!released && !com.opera.android.sync.ShadowNativeSyncManager.isSignedIn()) {
                    NativeCallbacks.call(com.opera.android.sync.NativeSyncManager.class, "requestLogin", "");
                }
            }
        });
    }

    @Implementation
    protected void release() {
        released = true;
        engineObserver = null;
    }

    /** Host of the URL as shown to the user: without scheme, port and a leading "www.". */
    @Implementation
    protected String getDisplayHost(String text) {
        if (text == null) {
            return null;
        }
        String host = Uri.parse(text).getHost();
        if (host == null || host.length() == 0) {
            return text;
        }
        return host.startsWith("www.") ? host.substring(4) : host;
    }

    // --- HTTP answers for the session's requests (ResponseRequest) ---

    private Response responseFor(NativeHandle request) {
        Response response = responses.get(request);
        if (response == null) {
            response = new Response();
            responses.put(request, response);
        }
        return response;
    }

    @Implementation
    protected void a(int statusCode, String contentType, String[] headers, NativeHandle request) {
        Response response = responseFor(request);
        response.status = statusCode;
        response.contentType = contentType;
        response.headers = headers;
    }

    @Implementation
    protected void a(byte[] data, int offset, int length, NativeHandle request) {
        responseFor(request).body.write(data, offset, length);
    }

    @Implementation
    protected void a(NativeHandle request) {
        responseFor(request).complete = true;
    }

    @Implementation
    protected void a(int status, String message, NativeHandle request) {
        Response response = responseFor(request);
        response.status = status;
        response.error = message;
        response.complete = true;
    }

    // --- Search engines ---

    @Implementation
    protected void addObserver(SearchEngineLoaderBase loader) {
        engineObserver = loader;
        if (engines.isEmpty()) {
            // A new profile has no engines yet: the Java side supplies the predefined ones.
            loader.loadDefaults();
        } else {
            loader.onBeginUpdate();
            int previous = -1;
            for (Engine engine : engines) {
                loader.onEngineAdded(engine.id, previous);
                previous = engine.id;
            }
            loader.onDefaultEngineChanged(-1, defaultEngineId);
            loader.onEndUpdate();
        }
    }

    @Implementation
    protected void addPredefinedEngine(String id, String url, String suggestUrl, boolean isDefault,
            boolean isProtected, String name, byte[] icon) {
        Engine engine = null;
        for (Engine e : engines) {
            if (id != null && id.equals(e.key)) {
                engine = e;
            }
        }
        boolean added = engine == null;
        if (added) {
            engine = new Engine();
            engine.id = nextEngineId++;
            engine.key = id;
        }
        engine.url = url;
        engine.suggestUrl = suggestUrl;
        engine.title = name;
        engine.isProtected = isProtected;
        engine.iconPath = storeIcon(engine.id, icon);
        if (added) {
            append(engine);
        } else if (engineObserver != null) {
            engineObserver.onEngineChanged(engine.id);
        }
        if (isDefault && defaultEngineId != engine.id) {
            setDefault(engine.id);
        }
    }

    @Implementation
    protected int addEngine(String url, String suggestUrl, String text, String title, byte[] icon) {
        Engine engine = new Engine();
        engine.id = nextEngineId++;
        engine.url = url;
        engine.suggestUrl = suggestUrl;
        engine.referrer = text;
        engine.title = title;
        engine.iconPath = storeIcon(engine.id, icon);
        append(engine);
        if (defaultEngineId < 0) {
            setDefault(engine.id);
        }
        return engine.id;
    }

    @Implementation
    protected void removeEngine(int id) {
        Engine engine = find(id);
        // Protected (predefined) engines stay.
        if (engine == null || engine.isProtected) {
            return;
        }
        int position = engines.indexOf(engine);
        engines.remove(position);
        int oldDefault = defaultEngineId;
        if (oldDefault == id) {
            defaultEngineId = engines.isEmpty() ? -1 : engines.get(0).id;
        }
        if (engineObserver != null) {
            engineObserver.onEngineRemoved(id, defaultEngineId, position);
            if (oldDefault != defaultEngineId) {
                engineObserver.onDefaultEngineChanged(oldDefault, defaultEngineId);
            }
        }
    }

    @Implementation
    protected String getEngineTitle(int id) {
        Engine engine = find(id);
        return engine != null ? engine.title : null;
    }

    @Implementation
    protected String getEngineUrl(int id) {
        Engine engine = find(id);
        return engine != null ? engine.url : null;
    }

    /** The icon file, relative to the files directory (Platform.getFilePath), or null. */
    @Implementation
    protected String getEngineIconPath(int id) {
        Engine engine = find(id);
        return engine != null ? engine.iconPath : null;
    }

    /** Engines the user may take out of the list: all but the protected ones. */
    @Implementation
    protected boolean isEngineEnabled(int id) {
        Engine engine = find(id);
        return engine != null && !engine.isProtected;
    }

    @Implementation
    protected boolean isEnginePinned(int id) {
        Engine engine = find(id);
        return engine != null && engine.pinned;
    }

    @Implementation
    protected int getDefaultEngineId() {
        return defaultEngineId;
    }

    /**
     * Builds the search URL from the template the caller holds (text1, else the engine's own; "%s"
     * takes the encoded query, text2) and hands it to the observer before returning, as
     * SearchEngineItem.buildUrl expects (SearchEngine.buildSearchUrl and MainEventHandler pass the
     * template first and the query second).
     */
    @Implementation
    protected void requestSearchUrl(int id, String text1, String text2, int value, boolean flag) {
        Engine engine = find(id);
        String template = (text1 != null) ? text1 : (engine != null ? engine.url : null);
        if (engine == null || template == null || engineObserver == null) {
            return;
        }
        String query = encode(text2);
        if (template.contains("%s")) {
            engineObserver.onSearchUrl(template.replace("%s", query), id,
                    engine.key, value);
        } else {
            engineObserver.onSearchUrlWithQuery(template, "q=" + query, engine.referrer, id,
                    engine.key, value);
        }
    }

    /**
     * Suggestions come from the engine's suggest server, which is not reached from here (no
     * network): the callback gets an empty list on the main thread.
     */
    @Implementation
    protected void requestSuggestions(int id, String text, boolean flag, final SearchEngineCallback callback) {
        NativeCallbacks.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuggestionsReceived(new String[0]);
            }
        });
    }

    private Engine find(int id) {
        for (Engine engine : engines) {
            if (engine.id == id) {
                return engine;
            }
        }
        return null;
    }

    private void append(Engine engine) {
        int previous = engines.isEmpty() ? -1 : engines.get(engines.size() - 1).id;
        engines.add(engine);
        if (engineObserver != null) {
            engineObserver.onEngineAdded(engine.id, previous);
        }
    }

    private void setDefault(int id) {
        int old = defaultEngineId;
        defaultEngineId = id;
        if (engineObserver != null) {
            engineObserver.onDefaultEngineChanged(old, id);
        }
    }

    /** Writes the icon into the files directory; returns its name there, or null. */
    private static String storeIcon(int id, byte[] icon) {
        if (icon == null || icon.length == 0) {
            return null;
        }
        String name = "search_engine_icons/" + id + ".png";
        File file = new File(ShadowPlatform.filesDir(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(icon);
            return name;
        } catch (IOException e) {
            return null;
        }
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // --- Sign-in (the account server is not rebuilt) ---

    /** A user name or e-mail: an e-mail needs a name, an "@" and a dotted domain. */
    static boolean isWellFormedEmail(String email) {
        if (email == null) {
            return false;
        }
        int at = email.indexOf('@');
        int dot = email.lastIndexOf('.');
        return at > 0 && at == email.lastIndexOf('@') && dot > at + 1 && dot < email.length() - 1;
    }

    /** The accounts file in the folder that the "sync.server.dir" setting names, or null. */
    private static File accountStore() {
        String dir = System.getProperty("sync.server.dir");
        return dir == null || dir.isEmpty() ? null : new File(dir, "accounts.json");
    }

    /** Reads the accounts that the store holds now (another start may have registered one). */
    private static void loadAccounts() {
        File file = accountStore();
        if (file == null || !file.isFile()) {
            return;
        }
        try {
            JSONArray list = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            accounts.clear();
            for (int i = 0; i < list.length(); i++) {
                Account account = new Account();
                account.email = list.getJSONObject(i).getString("email");
                account.username = list.getJSONObject(i).getString("username");
                account.password = list.getJSONObject(i).getString("password");
                accounts.put(account.email.toLowerCase(java.util.Locale.US), account);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("unreadable account store " + file, e);
        }
    }

    /** Registers the account, in the store where the setting names one. */
    private static void keep(Account account) {
        loadAccounts();
        accounts.put(account.email == null ? "" : account.email.toLowerCase(java.util.Locale.US), account);
        File file = accountStore();
        if (file == null) {
            return;
        }
        try {
            JSONArray list = new JSONArray();
            for (Account a : accounts.values()) {
                list.put(new JSONObject().put("email", a.email).put("username", a.username).put("password", a.password));
            }
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), list.toString(1).getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("unwritable account store " + file, e);
        }
    }

    private static Account accountFor(String name) {
        if (name == null) {
            return null;
        }
        loadAccounts();
        Account account = accounts.get(name.toLowerCase(java.util.Locale.US));
        if (account == null) {
            for (Account a : accounts.values()) {
                if (name.equals(a.username)) {
                    return a;
                }
            }
        }
        return account;
    }

    private static int openRequest() {
        int id = nextRequestId++;
        openRequests.add(id);
        return id;
    }

    /** Answers the request later on the main thread, unless it is cancelled by then. */
    private static void answer(final int id, final Runnable answer) {
        NativeCallbacks.post(new Runnable() {
            @Override
            public void run() {
                if (openRequests.remove(Integer.valueOf(id))) {
                    answer.run();
                }
            }
        });
    }

    private static void fail(final SyncRequestCallback callback, final int id, final int code, final String error) {
        answer(id, new Runnable() {
            @Override
            public void run() {
                callback.onRequestResult(id, code, error);
            }
        });
    }

    @Implementation
    protected int checkUsername(String text, final SyncRequestCallback callback) {
        int id = openRequest();
        if (!isWellFormedEmail(text)) {
            fail(callback, id, RESULT_INVALID_USERNAME, "Invalid e-mail address");
        } else if (accountFor(text) != null) {
            fail(callback, id, RESULT_USERNAME_TAKEN, "Account exists");
        } else {
            answer(id, new Runnable() {
                @Override
                public void run() {
                    callback.hide();
                }
            });
        }
        return id;
    }

    @Implementation
    protected int register(String text1, String text2, final SyncRequestCallback callback) {
        int id = openRequest();
        if (!isWellFormedEmail(text1)) {
            fail(callback, id, RESULT_INVALID_USERNAME, "Invalid e-mail address");
        } else if (text2 == null || text2.length() < MIN_PASSWORD_LENGTH) {
            fail(callback, id, RESULT_INVALID_INPUT, "Password too short");
        } else if (accountFor(text1) != null) {
            fail(callback, id, RESULT_USERNAME_TAKEN, "Account exists");
        } else {
            final Account account = new Account();
            account.email = text1;
            account.username = text1.substring(0, text1.indexOf('@'));
            account.password = text2;
            keep(account);
            answer(id, new Runnable() {
                @Override
                public void run() {
                    signedIn = account;
                    callback.show();
                }
            });
        }
        return id;
    }

    /** A registered account signs in with its password. */
    @Implementation
    protected int login(String text1, String text2, final SyncRequestCallback callback) {
        int id = openRequest();
        final Account account = accountFor(text1);
        if (text2 == null || text2.length() == 0) {
            fail(callback, id, RESULT_INVALID_INPUT, "Missing password");
        } else if (account == null) {
            fail(callback, id, RESULT_INVALID_USERNAME, "No such account");
        } else if (!account.password.equals(text2)) {
            fail(callback, id, RESULT_WRONG_CREDENTIALS, "Wrong password");
        } else {
            answer(id, new Runnable() {
                @Override
                public void run() {
                    signedIn = account;
                    callback.setTitle(account.username);
                }
            });
        }
        return id;
    }

    /** Account set up by the sync side (NativeSyncManager.setupOAuth). */
    @Implementation
    protected void registerAccount(String text1, String text2, String text3, String text4) {
        Account account = new Account();
        account.email = text1;
        account.username = text2;
        account.password = text3;
        keep(account);
    }

    /**
     * Asks for the sync token of the device: a signed-in account gets one, otherwise the request
     * fails with wrong credentials.
     */
    @Implementation
    protected int startRequest(final String text1, String text2, final SyncRequestCallback callback) {
        int id = openRequest();
        if (signedIn == null) {
            fail(callback, id, RESULT_WRONG_CREDENTIALS, "Not signed in");
        } else {
            final String token = UUID.randomUUID().toString();
            final String user = signedIn.username;
            answer(id, new Runnable() {
                @Override
                public void run() {
                    String payload;
                    try {
                        payload = new JSONObject().put("user", user).put("token", token).toString();
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    callback.onCredentialsSaved(text1, payload);
                }
            });
        }
        return id;
    }

    @Implementation
    protected void cancelRequest(int id) {
        openRequests.remove(Integer.valueOf(id));
    }
}
