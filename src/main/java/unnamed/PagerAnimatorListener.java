/*
 * Drives a StartPageViewPager scroll from a ValueAnimator: each frame stores the animated value as
 * the pager's scroll offset and then refreshes its scroll.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.opera.android.startpage.StartPageViewPager;

public final class PagerAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final StartPageViewPager pager;

    public PagerAnimatorListener(StartPageViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator anim) {
        // The animator must produce Integer values, as ValueAnimator.ofInt does; other types fail
        // this cast.
        StartPageViewPager.setScrollOffset(this.pager, ((Integer) anim.getAnimatedValue()).intValue());
        StartPageViewPager.refreshScroll(this.pager);
    }
}
