/*
 * A pager adapter with exactly one page: a plain view with background colour -1, created when the
 * pager instantiates the page and removed when it is destroyed.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class PlaceholderPageAdapter extends PagerAdapter {
    /**
     * Only one page view is tracked at a time; isViewFromObject compares against it, and
     * destroyItem removes and clears it.
     */
    private View placeholder;

    private PlaceholderPageAdapter() {
    }

    PlaceholderPageAdapter(byte b) {
        this();
    }

    @Override // unnamed.PagerAdapter2
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        this.placeholder = new View(viewGroup.getContext());
        this.placeholder.setBackgroundColor(-1);
        viewGroup.addView(this.placeholder);
        return this.placeholder;
    }

    @Override // unnamed.PagerAdapter2
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView(this.placeholder);
        this.placeholder = null;
    }

    @Override // unnamed.PagerAdapter2
    public final int getCount() {
        return 1;
    }

    @Override // unnamed.PagerAdapter2
    public final boolean isViewFromObject(View view, Object obj) {
        return this.placeholder == obj;
    }
}
