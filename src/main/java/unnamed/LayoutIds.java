/*
 * Holds two fixed int ids, assigned in a static initializer, and a public view field.
 */
package unnamed;

import android.view.View;

public final class LayoutIds {
    public static final int layoutId;
    public static final int altLayoutId;

    public View view;

    static {
        layoutId = 2131427331;
        altLayoutId = 2131427330;
    }
}
