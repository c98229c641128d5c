// Stand-in for the web engine (Chromium components): answers a service (such as a notification)
// that asked for a tab to be opened, with the WebContents of the tab that was opened for it.
package org.chromium.components.service_tab_launcher;

import android.util.SparseArray;

import org.chromium.content_public.browser.WebContents;

public class ServiceTabLauncher {
    /** Launch request ids that have been answered, with the tab contents opened for them. */
    private static final SparseArray<WebContents> answered = new SparseArray<>();

    /** The tab opened for launch request requestId has webContents. */
    public static void a(int requestId, WebContents webContents) {
        synchronized (answered) {
            answered.put(requestId, webContents);
        }
    }
}
