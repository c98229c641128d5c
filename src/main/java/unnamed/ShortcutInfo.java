/*
 * Mutable state shared by ShortcutHelper, which fills it, and the shortcut dialog listeners, which
 * read or clear it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import com.opera.android.op.Manifest;

import org.chromium.content_public.browser.WebContents;

public final class ShortcutInfo {
    public ShortcutHelper helper;
    Uri launchUri;
    Bitmap icon;
    boolean webappCapable;
    public TitleCallback callback;
    int orientation = 0;
    /**
     * These defaults stay until onInitializedWithManifest sets them.
     */
    Manifest.DisplayMode displayMode = Manifest.DisplayMode.DISPLAY_MODE_UNSPECIFIED;

    public ShortcutInfo(WebContents webContents) {
        helper = new ShortcutHelper(this, webContents);
    }
}
