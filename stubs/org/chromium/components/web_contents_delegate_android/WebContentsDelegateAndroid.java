// Stand-in for the web engine (Chromium content layer): the delegate a tab gives its
// WebContents. Every callback has the engine's default answer, so subclasses override only
// what they need.
package org.chromium.components.web_contents_delegate_android;

import org.chromium.content_public.browser.WebContents;

public class WebContentsDelegateAndroid {

    /** The page opened newWebContents (a popup or a link with a target). */
    public void webContentsCreated(WebContents sourceWebContents, long openerRenderFrameId,
            String frameName, String targetUrl, WebContents newWebContents) {
    }

    /** Whether the page may open new contents for targetUrl. */
    public boolean shouldCreateWebContents(String targetUrl) {
        return true;
    }

    /** Load progress of the main frame, in percent. */
    public void onLoadProgressChanged(int progress) {
    }

    public void rendererUnresponsive() {
    }

    public void rendererResponsive() {
    }

    public void toggleFullscreenModeForTab(boolean enterFullscreen) {
    }

    /** The security state shown for the page may have changed. */
    public void visibleSSLStateChanged() {
    }

    /** Something shown for the page changed: flag 1 for URL and loading, 8 for the title. */
    public void navigationStateChanged(int flags) {
    }

    /** The page asked to close its contents. */
    public void closeContents() {
    }

    /**
     * The page asked to move offset entries in its history. True lets the engine do it; false
     * says the delegate handled it.
     */
    public boolean onGoToEntryOffset(int offset) {
        return true;
    }

    /** The page asked to be brought to front. */
    public void activateContents() {
    }

    public boolean isFullscreenForTabOrPending() {
        return false;
    }
}
