/*
 * After layout, in right-to-left direction only, scrolls the fragment's scroll view to x equal to
 * its width, so the view shows its end. Left-to-right layouts are not scrolled.
 */
package unnamed;

import android.view.View;

import com.opera.android.AddToFragment;

public final class ScrollToEndTask2 implements LayoutCallback {
    final AddToFragment fragment;
    final View view;

    public ScrollToEndTask2(AddToFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onLayout() {
        if (AndroidUtils.isLayoutRtl(this.view)) {
            AddToFragment.getScrollView(this.fragment).scrollTo(AddToFragment.getScrollView(this.fragment).getWidth(), 0);
        }
    }
}
