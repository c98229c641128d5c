/*
 * Animates a view open or shut by moving its bottom margin between minus its height and zero;
 * while opening, it scrolls the list so the anchor view stays in sight. The direction is fixed at
 * construction from whether the view was GONE.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.ListView;

public final class ExpandCollapseAnimation extends Animation {
    private final View animatedView;
    private final View anchorView;
    private final LinearLayout.LayoutParams layoutParams;
    private final int startMargin;
    private final int endMargin;
    private boolean expanding = false;
    private final ListView listView;

    public ExpandCollapseAnimation(ListView listViewIn, View anchorView, View animatedView, int durationMillis) {
        this.listView = listViewIn;
        this.anchorView = anchorView;
        this.animatedView = animatedView;
        // Read before the view is made visible below; a GONE view means this animation expands it.
        this.expanding = animatedView.getVisibility() == View.GONE;
        this.setDuration(durationMillis);
        animatedView.setVisibility(View.VISIBLE);
        this.layoutParams = (LinearLayout.LayoutParams) animatedView.getLayoutParams();
        int measuredHeight = animatedView.getHeight();
        // A view that hasn't been laid out reports height zero, so it is measured explicitly.
        if (measuredHeight == 0) {
            animatedView.measure(10000, 10000);
            measuredHeight = animatedView.getMeasuredHeight();
        }
        // Expanding runs the margin from -height to 0; collapsing runs it from 0 to -height.
        this.startMargin = this.expanding ? -measuredHeight : 0;
        this.endMargin = !this.expanding ? -measuredHeight : 0;
        // Applies the start margin at once, so an expanding view stays hidden behind its negative
        // margin before the first frame.
        this.setMarginFraction(0.0f);
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        this.setMarginFraction(interpolatedTime);
        if (interpolatedTime == 1.0f && !this.expanding) {
            this.animatedView.setVisibility(View.GONE);
        }
    }

    private void setMarginFraction(float fraction) {
        // Example: height 120, expanding, fraction 0.5 gives -120 + 60 = -60.
        int margin = this.startMargin + (int)((float)(this.endMargin - this.startMargin) * fraction);
        if (this.layoutParams.bottomMargin != margin) {
            this.layoutParams.bottomMargin = margin;
            this.animatedView.requestLayout();
            if (this.expanding) {
                // Overflow is how far the anchor's bottom lies past the list's visible height;
                // only a positive overflow scrolls.
                int overflow = this.anchorView.getBottom() - this.listView.getScrollY() - this.listView.getHeight();
                if (overflow > 0) {
                    this.listView.smoothScrollBy(overflow, 0);
                }
            }
        }

    }

    /**
     * Cancels any running animation and puts the bottom margin back to 0.
     */
    public static void resetMargin(View view) {
        if (view.getAnimation() != null) {
            view.clearAnimation();
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (layoutParams.bottomMargin != 0) {
            layoutParams.bottomMargin = 0;
            view.setLayoutParams(layoutParams);
        }
    }
}
