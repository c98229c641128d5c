/*
 * Collects navigation options with the defaults current tab, foreground and DEFAULT mode. load
 * wraps them in a NavigationParams and posts that on the event bus.
 */
package unnamed;

import com.opera.android.browser.Referrer;

public final class NavigationParamsBuilder {
    public String url;
    public int tabPlacement = NewTabSource.CURRENT_TAB;
    public boolean foreground = true;
    public TabOpenMode activation = TabOpenMode.DEFAULT;
    public int position = Integer.MIN_VALUE;
    public TabOpenSource source;
    public Referrer referrer;
    public int flags;
    
    /**
     * Package-private, so code outside the package gets builders from NavigationParams' static
     * factories.
     */
    NavigationParamsBuilder() {}

    public final NavigationParamsBuilder openInNewTab() {
        tabPlacement = NewTabSource.NEW_TAB;
        return this;
    }

    public final NavigationParamsBuilder openInBackgroundTab() {
        tabPlacement = NewTabSource.NEW_TAB;
        foreground = false;
        return this;
    }

    public final void load() {
        // Fields are copied here, so changes made to the builder afterwards do not reach the
        // posted params.
        EventBus.post(new NavigationParams(this));
    }
}
