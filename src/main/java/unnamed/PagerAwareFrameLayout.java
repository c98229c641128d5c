package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.opera.android.startpage.StartPageViewPager;

/**
 * Frame layout that reports itself gone while its enclosing start page pager is hidden. Its own
 * stored visibility never changes.
 */
public class PagerAwareFrameLayout extends FrameLayout {
    
    /**
     * Parent view pager if present.
     */
    private StartPageViewPager pager;

    public PagerAwareFrameLayout(Context context) {
        super(context);
    }

    public PagerAwareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerAwareFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Reports {@link View#GONE} while the parent view pager is hidden.
     * @return View visibility value.
     */
    @Override
    public int getVisibility() {
        return pager != null && pager.hidden ? View.GONE : super.getVisibility();
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // cache parent view pager upon attach
        pager = null;
        // The nearest StartPageViewPager ancestor wins. Clearing first keeps a stale pager from
        // surviving a move to a parent without one.
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof StartPageViewPager) {
                pager = (StartPageViewPager) parent;
                break;
            }
            parent = parent.getParent();
        }
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // release the reference to the pager
        pager = null;
    }
}
