package unnamed;

import android.support.v4.view.ViewPager;

/**
 * Page change listener that a pager creates for itself (PagerView.createAdapter). Its callbacks do
 * nothing by default; subclasses keep their own typed reference to the pager they listen to and
 * call up to these methods.
 */
public class PagerViewAdapter extends ViewPager.SimpleOnPageChangeListener {

    /**
     * The pager the listener is registered on. Subclasses store it themselves, with its own type.
     */
    protected PagerViewAdapter(ViewPager pager) {
    }
}
