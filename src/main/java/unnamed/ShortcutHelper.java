/*
 * Copies what the native side reports about a page into the shared ShortcutInfo, and passes the
 * title to its callback when one is set. The plain path takes the page URL and the reported
 * capability, with orientation 0. The manifest path takes the manifest's name, start URL,
 * orientation and display mode, and always marks the page as web-app capable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import com.opera.android.op.GURL;
import com.opera.android.op.Manifest;
import com.opera.android.op.NativeShortcutHelper;

import org.chromium.content_public.browser.WebContents;

public final class ShortcutHelper extends NativeShortcutHelper {
    final ShortcutInfo info;

    public ShortcutHelper(ShortcutInfo info, WebContents webContents) {
        super(webContents);
        this.info = info;
    }

    @Override
    public final void onInitialized(String title, GURL url, boolean webappCapable) {
        if (info.callback != null) {
            info.callback.applyTitle(title);
        }
        info.launchUri = Uri.parse(url.spec());
        info.webappCapable = webappCapable;
        info.orientation = 0;
    }

    @Override
    public final void onInitializedWithManifest(String name, String shortName, String startUrl, Manifest.DisplayMode displayMode, int orientation) {
        if (info.callback != null) {
            info.callback.applyTitle(name);
        }
        info.launchUri = Uri.parse(startUrl);
        info.webappCapable = true;
        info.orientation = orientation;
        info.displayMode = displayMode;
    }

    @Override
    public final void setIcon(Object icon) {
        // Non-Bitmap icons are ignored, which leaves any earlier icon in place.
        if (icon instanceof Bitmap) {
            info.icon = (Bitmap) icon;
        }
    }
}
