package unnamed;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Horizontal pager that listens to its own page changes through the listener its subclass
 * creates.
 */
public abstract class PagerView extends ViewPager {

    protected PagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered once, at construction: the listener must not depend on subclass fields.
        addOnPageChangeListener(createAdapter());
    }

    /** The page change listener of this pager. */
    protected abstract PagerViewAdapter createAdapter();
}
