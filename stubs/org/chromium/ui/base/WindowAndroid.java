// Stand-in for the web engine (Chromium ui): the window a tab's content is shown in.
package org.chromium.ui.base;

import android.content.Context;

public class WindowAndroid {
    private final Context context;

    public WindowAndroid(Context context) {
        this.context = context;
    }
}
