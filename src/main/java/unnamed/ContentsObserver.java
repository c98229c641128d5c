// Stand-in for the web engine (Chromium content layer): base of the observers of one
// WebContents. It registers itself on construction and unregisters on destroy(); the handlers
// are empty so that subclasses override only what they need.
package unnamed;

import org.chromium.content_public.browser.WebContents;

public class ContentsObserver {
    private WebContents webContents;

    public ContentsObserver(WebContents webContents) {
        this.webContents = webContents;
        webContents.addObserver(this);
    }

    /** Stops observing; later calls do nothing. */
    public void destroy() {
        if (webContents != null) {
            webContents.removeObserver(this);
            webContents = null;
        }
    }

    /** A load of url was asked for; its entry is pending. */
    public void didStartNavigationToPendingEntry(String url) {
    }

    /** The renderer went away; wasOomProtected tells whether it was protected from low memory. */
    public void renderProcessGone(boolean wasOomProtected) {
    }

    /** The render view exists and can draw. */
    public void renderViewReady() {
    }

    public void didStartProvisionalLoadForFrame(long frameId, long parentFrameId,
            boolean isMainFrame, String validatedUrl, boolean isErrorPage,
            boolean isIframeSrcdoc) {
    }

    public void didCommitProvisionalLoadForFrame(long frameId, boolean isMainFrame, String url,
            int pageTransitionType) {
    }

    public void documentAvailableInMainFrame() {
    }

    public void didFinishLoad(long frameId, String validatedUrl, boolean isMainFrame) {
    }

    public void didFailLoad(boolean isProvisionalLoad, boolean isMainFrame, int errorCode,
            String description, String failingUrl, boolean wasIgnoredByHandler) {
    }

    public void didAttachInterstitialPage() {
    }

    public void didDetachInterstitialPage() {
    }

    public void didChangeThemeColor(int themeColor) {
    }
}
