// Stand-in for the web engine (Chromium ui): the engine's resource bundle. The plain engine packs
// no resources of its own; the bundle reads from the app's resources.
package org.chromium.ui.base;

import android.content.Context;
import android.content.res.Resources;

public class ResourceBundle {
    private static ResourceBundle instance;

    private final Resources resources;

    private ResourceBundle(Context context) {
        this.resources = context.getResources();
    }

    /** Sets the bundle up for context, once. */
    public static void a(Context context) {
        synchronized (ResourceBundle.class) {
            if (instance == null) {
                instance = new ResourceBundle(context);
            }
        }
    }

    /** The bundle set up by a(Context), or null before that. */
    public static ResourceBundle a() {
        return instance;
    }
}
