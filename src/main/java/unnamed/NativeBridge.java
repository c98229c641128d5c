/*
 * Java side of a native session: every method except the constructor is native, covering accounts,
 * search engines and suggestions, settings and HTTP request delivery. A handle value is fixed at
 * construction and l() is invoked right after, so it runs once per instance. Results come back as
 * return values or through the callback objects and NativeHandle arguments passed in. The
 * overloads taking a NativeHandle have the parameter shapes of the header, body-chunk, completion
 * and error calls that ResponseRequest makes on its session.
 */
package unnamed;

public class NativeBridge {
    /**
     * Set only in the constructor; being final, it stays fixed for the object's lifetime.
     */
    @BuildMarker
    private final long handle;

    NativeBridge(long handle) {
        this.handle = handle;
        // Called after handle is assigned, so the field already holds the passed value when this
        // native call runs.
        l();
    }

    private native void l();

    public native int a(long first, long second);

    public native int checkUsername(String text, SyncRequestCallback callback);

    public native int login(String text1, String text2, SyncRequestCallback callback);

    public native int addEngine(String url, String suggestUrl, String text, String title, byte[] icon);

    public native String a(int id);

    public native String a(int id, String text);

    public native String a(int id, String text1, String text2, String text3, String text4, String text5, String text6,
                           boolean flag);

    public native String getDisplayHost(String text);

    public native void release();

    public native void setIconSizes(int first, int second);

    public native void a(int status, String message, NativeHandle request);

    public native void requestSearchUrl(int id, String text1, String text2, int value, boolean flag);

    public native void a(int id, String text1, String text2, String text3, String text4, String text5, String text6, String text7,
                          String text8, boolean flag);

    /**
     * Returns nothing, so any suggestions can only come back through callback.
     */
    public native void requestSuggestions(int id, String text, boolean flag, SearchEngineCallback callback);

    public native void a(int statusCode, String contentType, String[] headers, NativeHandle request);

    public native void a(NativeHandle request);

    public native void a(TimedTask task);

    public native void setPushContentListener(PushResultCallback listener);

    public native void addObserver(SearchEngineLoaderBase loader);

    public native void a(SessionListener listener);

    /**
     * Settings are passed as a string key with an int value here, or with a boolean value in
     * setBool.
     */
    public native void setInt(String text, int value);

    public native void registerAccount(String text1, String text2, String text3, String text4);

    /**
     * Unlike addEngine, this takes an id plus default and protected flags, and returns nothing.
     */
    public native void addPredefinedEngine(String id, String url, String suggestUrl, boolean isDefault, boolean isProtected, String name, byte[] icon);

    public native void setBool(String text, boolean flag);

    public native void setEnabled(boolean flag);

    public native void a(byte[] data, int offset, int length, NativeHandle request);

    public native int b();

    public native int register(String text1, String text2, SyncRequestCallback callback);

    public native String b(int id);

    public native String b(int id, String text);

    public native int startRequest(String text1, String text2, SyncRequestCallback callback);

    public native String c(int id);

    public native int[] c();

    public native void d();

    public native boolean d(int id);

    public native String e();

    public native boolean e(int id);

    public native String f();

    public native void cancelRequest(int id);

    public native String g();

    public native String g(int id);

    public native int h();

    public native String h(int id);

    public native long i();

    public native void removeEngine(int id);

    public native long j();

    public native void k();

    /* Engine list of the session, by engine id. */
    public native String getEngineTitle(int id);

    public native String getEngineUrl(int id);

    public native String getEngineIconPath(int id);

    public native boolean isEngineEnabled(int id);

    public native boolean isEnginePinned(int id);

    public native int getDefaultEngineId();
}
