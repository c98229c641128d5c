/*
 * Per-page record pairing a pager page's container and list view with its source item and
 * fragment; TabPagerAdapter returns it as the page key and calls recycle on destroy.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.AdapterView;

public abstract class PagerPageHolder {
    final AdapterView adapterView;
    final ViewGroup container;
    final Object item;
    final TabbedPagerFragment owner;

    public abstract void recycle();

    protected PagerPageHolder(TabbedPagerFragment owner2, ViewGroup container2, AdapterView adapterView2, Object item2) {
        this.owner = owner2;
        this.container = container2;
        this.adapterView = adapterView2;
        this.item = item2;
    }
}
