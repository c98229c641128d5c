// Stand-in for the native core's shortcut helper: it reads the page that the web engine stand-in
// shows (the title and URL of the web contents) and reports it to onInitialized later on the main
// thread, never inside the constructor, as the native core does. A page is webapp-capable when it
// carries the mobile-web-app-capable meta tag. This engine parses no web app manifest and fetches
// no icon, so onInitializedWithManifest and setIcon are never called here. delete() drops a report
// that has not been sent yet.
package com.opera.android.op;

import android.os.Handler;
import android.os.Looper;

import org.chromium.content_public.browser.NavigationEntry;
import org.chromium.content_public.browser.WebContents;

public abstract class NativeShortcutHelper {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private Runnable pending;

  public NativeShortcutHelper(final WebContents webContents) {
    pending = new Runnable() {
      @Override
      public void run() {
        pending = null;
        NavigationEntry entry = webContents.a().getVisibleEntry();
        onInitialized(webContents.o(), new GURL(webContents.b()), entry != null && entry.isWebappCapable());
      }
    };
    handler.post(pending);
  }

  public abstract void onInitialized(String title, GURL url, boolean webappCapable);

  public abstract void onInitializedWithManifest(String name, String shortName, String startUrl,
      Manifest.DisplayMode displayMode, int orientation);

  public abstract void setIcon(Object icon);

  public synchronized void delete() {
    if (pending != null) {
      handler.removeCallbacks(pending);
      pending = null;
    }
  }
}
