package unnamed;

/**
 * Receives the result of a script run in a tab's page (BrowserTabInterface.loadUrlWithCallback).
 */
public interface ScriptCallback {
    /** The script's value as JSON. */
    void onResult(String result);
}
