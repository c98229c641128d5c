/*
 * Animator listener that, on end, posts the carousel's redraw task to the carousel's message queue
 * instead of running it inside the callback; start, cancel and repeat do nothing.
 */
package unnamed;

import android.animation.Animator;

import com.opera.android.tabs.tabmenu.TabCarousel;

public final class TabCarouselAnimationListener implements Animator.AnimatorListener {
    final TabCarousel carousel;

    public TabCarouselAnimationListener(TabCarousel carousel) {
        this.carousel = carousel;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.carousel.post(TabCarousel.getRedrawTask(this.carousel));
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
