// Stand-in for the web engine (Chromium content layer): receives the JSON result of a script.
package org.chromium.content_public.browser;

public interface JavaScriptCallback {
    void handleJavaScriptResult(String jsonResult);
}
