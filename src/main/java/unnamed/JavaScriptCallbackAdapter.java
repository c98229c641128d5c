/*
 * Bridges a Chromium JavaScript evaluation result to a ScriptCallback, passing the result string
 * through unchanged.
 */
package unnamed;

import org.chromium.content_public.browser.JavaScriptCallback;

final class JavaScriptCallbackAdapter implements JavaScriptCallback {
    final ChromiumTabDelegate owner;
    final ScriptCallback callback;

    JavaScriptCallbackAdapter(ChromiumTabDelegate owner, ScriptCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void handleJavaScriptResult(String result) {
        callback.onResult(result);
    }
}
