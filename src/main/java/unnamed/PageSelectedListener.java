/*
 * Whenever the pager selects a new page, dismisses any dialog open in the fragment;
 * TabbedPagerFragment registers it on its pager.
 */
package unnamed;

import android.support.v4.view.ViewPager;

final class PageSelectedListener extends ViewPager.SimpleOnPageChangeListener {
    final TabbedPagerFragment fragment;

    PageSelectedListener(TabbedPagerFragment tabbedPagerFragment) {
        this.fragment = tabbedPagerFragment;
    }

    @Override
    public final void onPageSelected(int position) {
        this.fragment.dismissDialog();
    }
}
