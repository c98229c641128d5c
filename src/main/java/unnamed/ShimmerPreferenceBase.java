/*
 * Holds a key, title, entries, selection flag and extras, all exposed through ItemInfo's getters.
 * When the class loads, it chooses one of three compatibility implementations by platform version
 * and then creates a shared helper.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;

public final class ShimmerPreferenceBase extends ItemInfo {
    
    private static WebappCallbacks compatImpl;
    
    public static final CompatHelper helper;
    
    private String key;

    private CharSequence title;

    private CharSequence[] entries;

    private boolean selected;

    private Bundle extras;
    
    static {
        // Pick the implementation that matches the running platform version
        if (Build.VERSION.SDK_INT >= 20) {
            compatImpl = new CompatImplApi20();
        }
        else if (Build.VERSION.SDK_INT >= 16) {
            compatImpl = new CompatImplApi16();
        }
        else {
            compatImpl = new CompatImplBase();
        }
        // Being static final, helper is assigned exactly once, here, during class initialization.
        helper = new CompatHelper();
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final CharSequence getTitle() {
        return this.title;
    }

    /**
     * The getters return the stored references themselves, so callers share the same array and
     * Bundle.
     */
    @Override
    public final CharSequence[] getEntries() {
        return this.entries;
    }

    @Override
    public final boolean isSelected() {
        return this.selected;
    }

    @Override
    public final Bundle getExtras() {
        return this.extras;
    }

}
