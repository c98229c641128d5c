package com.opera.android;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import unnamed.DismissClickListener3;
import unnamed.GuideState;
import unnamed.PromoPagerAdapter;

/**
 * The first-run guide: a pager of onboarding pages shown in the guide container over the
 * browser. The state is process-wide; only a first run shows the guide, so it starts as DONE.
 */
public class GuideViewPager extends ViewPager {
    private static int guideState = GuideState.DONE;
    private static GuideViewPager shownPager;
    private static Button dismissButton;

    public GuideViewPager(Context context) {
        super(context);
    }

    public static int getGuideState() {
        return guideState;
    }

    /**
     * Records the state and brings the container in step: SHOWN adds the pager (once), DONE
     * takes it out again and hides the container.
     */
    public static void show(FrameLayout container, int state) {
        guideState = state;
        if (container == null) {
            return;
        }
        if (state == GuideState.SHOWN) {
            if (shownPager == null) {
                shownPager = new GuideViewPager(container.getContext());
                shownPager.setAdapter(new PromoPagerAdapter(container.getContext(), false));
                container.addView(shownPager, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // The button that ends the guide.
                dismissButton = new Button(container.getContext());
                dismissButton.setId(R.id.guide_dismiss_button);
                dismissButton.setText(R.string.ok);
                dismissButton.setOnClickListener(new DismissClickListener3());
                container.addView(dismissButton, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            }
            container.setVisibility(View.VISIBLE);
        } else {
            if (shownPager != null) {
                // Dropping the adapter releases the pages in view; destroying it lets every page
                // unregister.
                PromoPagerAdapter adapter = (PromoPagerAdapter) shownPager.getAdapter();
                shownPager.setAdapter(null);
                adapter.destroy();
                container.removeView(shownPager);
                container.removeView(dismissButton);
                shownPager = null;
                dismissButton = null;
            }
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Lays the shown guide out again, as after a rotation.
     */
    public static void refreshLayout() {
        if (shownPager != null) {
            shownPager.requestLayout();
        }
    }
}
