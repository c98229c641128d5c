/*
 * Hosts the URL bar, an optional side view and a toolbar of back, forward and home buttons, and
 * places them by an integer mode taken from OmniLayoutMode. For each mode, computeInsets gives
 * left and right insets; measureBar shrinks the bar by them and layoutChildren places the side
 * view, the bar and the toolbar around them. transitionTo and animateTransition switch modes with
 * fades, or through a runner that animates the insets; while the animator is set, onDraw redoes
 * measure and layout on every frame. setMode applies a mode at once, and finishAnimation
 * re-applies it only after both the animator and the fade have ended.
 */
package com.opera.android.bar;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.OmniBar;
import com.opera.android.R;

import unnamed.AndroidUtils;
import unnamed.AnimatorHelper;
import unnamed.AppServices;
import unnamed.OmniBarState;
import unnamed.OmniLayoutAnimatorListener;
import unnamed.OmniLayoutAnimatorRunner;
import unnamed.SideBounds;
import unnamed.OmniLayoutMode;
import unnamed.TabLocationOrdinalMap;

public class OmniLayout extends ViewGroup implements View.OnLongClickListener {

    /**
     * Found in onFinishInflate, like sideView and toolbar, so every method that reads them needs
     * inflation to have finished first.
     */
    protected OmniBar omniBar;
    public ActionBar actionBar;
    /**
     * Holds an OmniLayoutMode constant; it must be at least 1 whenever the ordinal map is indexed
     * with mode - 1.
     */
    protected int mode;
    /**
     * Attached to the URL field only while the bar is interactive; see setBarInteractive.
     */
    OnClickListener clickListener;
    private ViewGroup sideView, toolbar;
    /**
     * Non-null while insets are animated; both onDraw and computeInsets switch to per-frame
     * behavior whenever it is set.
     */
    private ValueAnimator animator;
    /**
     * True from the start of animateTransition until onTransitionEnd; while it is true,
     * finishAnimation does nothing.
     */
    private boolean transitioning;
    private boolean sideBarShown;
    /**
     * Reused by measureBar and layoutChildren on every pass, so a measure or layout pass allocates
     * no new insets.
     */
    private final SideBounds sideInsets = new SideBounds((byte) 0);

    /**
     * Runner for an inset animation, either posted with a delay or run at once; transitionTo
     * cancels it when a different target is asked for.
     */
    private OmniLayoutAnimatorRunner pendingTransition;

    /**
     * These static accessors give code holding only a layout reference access to its private
     * animator, toolbar and transition steps.
     */
    public static ValueAnimator setAnimator(OmniLayout layout, ValueAnimator animator) {
        layout.animator = animator;
        return animator;
    }

    public static ViewGroup getToolbar(OmniLayout layout) {
        return layout.toolbar;
    }

    public static void startTransition(OmniLayout layout, int duration, int target) {
        layout.animateTransition(duration, target);
    }

    public static void endTransition(OmniLayout layout) {
        layout.onTransitionEnd();
    }

    /**
     * Drops the pending runner; the return value is always null.
     */
    public static OmniLayoutAnimatorRunner clearPendingTransition(OmniLayout layout) {
        layout.pendingTransition = null;
        return null;
    }

    public static ValueAnimator getAnimator(OmniLayout layout) {
        return layout.animator;
    }

    public OmniLayout(Context context) {
        super(context);
    }

    public OmniLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OmniLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Re-applies the mode when the side bar visibility setting has changed
    public final void refreshState() {
        // Does nothing unless the visibility setting differs from the last value seen, which
        // starts as false.
        boolean shown = AppServices.getSettings().isSideBarVisible();
        if (sideBarShown != shown) {
            sideBarShown = shown;
            // Any mode other than EXPANDED, and a mode of 0 that would make the ordinal lookup
            // fail, is replaced with the mode ActionBar resolves; EXPANDED is kept as it is.
            if (mode == 0 || mode != OmniLayoutMode.EXPANDED) {
                mode = ActionBar.resolveMode();
            }
            setMode(mode);
        }
    }

    @Override
    public void onFinishInflate() {
        // ViewGroups skip onDraw by default, and the per-frame animation work in onDraw depends on
        // it being called.
        setWillNotDraw(false);
        omniBar = (OmniBar) findViewById(R.id.omni_bar);
        sideView = (ViewGroup) findViewById(R.id.omni_side);
        toolbar = (ViewGroup) findViewById(R.id.omni_toolbar);
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);

        // The side view is measured first because measureBar reads its measured width through
        // computeInsets.
        if (sideBarShown) {
            measureChild(sideView, widthMeasureSpec, heightMeasureSpec);
        }
        if (toolbar.getVisibility() != GONE) {
            measureChild(toolbar, widthMeasureSpec, heightMeasureSpec);
        }
        measureBar(maxWidth, maxHeight);

        // Always takes the full spec sizes, whatever the children measured.
        setMeasuredDimension(maxWidth, maxHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
    }

    @Override
    public void onDraw(Canvas canvas) {

        // while animating, re-measure and re-lay out the omnibar on every frame
        if (animator != null) {

            // simulate actual onMeasure and onLayout
            int width = getWidth(), height = getHeight();
            // The animator's left and right values feed computeInsets, so the bar's width and
            // position follow the animation frame by frame without a requestLayout.
            measureBar(width, height);
            layoutChildren(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());

            omniBar.getUrlField().onPreDraw();

            // we only need to loop onDraw()->invalidate() cycle when not done animating
            if (animator.isRunning()) {
                invalidate();
            } else {
                // The animator must be null before finishAnimation, since finishAnimation only
                // acts when it is; requestLayout then sizes the views normally for the final mode.
                animator = null;
                finishAnimation();
                requestLayout();
            }
        }
        dispatchDraw(canvas);
    }

    public final void show(boolean update, boolean animate) {
        // OVERLAY mode ignores show requests. Otherwise the field is made focusable and focused,
        // and the bar is expanded with or without animation. The keyboard only opens when update
        // is true.
        if (mode != OmniLayoutMode.OVERLAY) {
            setBarInteractive(false);
            omniBar.setSoftInputEnabled(update);
            omniBar.getUrlField().setFocusable(true);
            omniBar.getUrlField().setFocusableInTouchMode(true);
            omniBar.getUrlField().requestFocus();

            if (animate) {
                transitionTo(OmniLayoutMode.EXPANDED);
            } else {
                setMode(OmniLayoutMode.EXPANDED);
            }
            if (update) {
                omniBar.showKeyboard();
            }
        }
    }

    private void finishAnimation() {
        // Runs only once both the inset animator and the fade transition are done, whichever
        // finishes last, and re-applies the mode in full.
        if (animator == null && !transitioning) {
            setMode(mode);
            if (mode == OmniLayoutMode.EXPANDED) {
                omniBar.showKeyboard();
            }
        }
    }

    private void onTransitionEnd() {
        transitioning = false;
        finishAnimation();
    }

    // Enables or disables inactive url field behavior.
    public final void setBarInteractive(boolean interactive) {
        omniBar.getUrlField().setOnClickListener(interactive ? clickListener : null);
        omniBar.getUrlField().setOnLongClickListener(this);
        omniBar.getUrlField().setFocusable(!interactive);
        omniBar.getUrlField().setFocusableInTouchMode(!interactive);
    }

    @Override
    public boolean onLongClick(View v) {
        // A long click on the URL field expands the bar with the keyboard, without animation, and
        // returns false so the event is not consumed; long clicks on other views return true.
        if (v.getId() == R.id.url_field) {
            show(true, false);
            return false;
        }
        return true;
    }

    // Writes the side insets for the given mode into the passed object; while animating the
    // animated values are used instead. Switch cases follow the ordinal map of the modes.
    private SideBounds computeInsets(SideBounds insets, int mode) {
        // The animator must carry Integer values named left side and right side; their values win
        // over the mode, so the mode argument is ignored while animating.
        if (animator != null) {
            insets.left = (Integer) animator.getAnimatedValue("left side");
            insets.right = (Integer) animator.getAnimatedValue("right side");
        } else {
            boolean sideBarEnabled = AppServices.getSettings().isSideBarEnabled();
            // Sums two dimension resources; for example, 48 and 40 pixels give 88, so case 3
            // reserves 176 pixels on the right.
            int barWidth = getResources().getDimensionPixelSize(R.dimen.search_field_height_expanded)
                    + getResources().getDimensionPixelSize(R.dimen.search_field_height);
            // An unmapped case leaves the passed insets unchanged, which for the shared sideInsets
            // means the values from the last call.
            switch (TabLocationOrdinalMap.cases[mode - 1]) {
                case 1:
                    insets.left = sideBarEnabled ? sideView.getMeasuredWidth() : 0;
                    insets.right = barWidth;
                    break;
                case 2:
                    insets.left = 0;
                    insets.right = 0;
                    break;
                case 3:
                    insets.left = 0;
                    insets.right = barWidth * 2;
                    break;
                case 4:
                    insets.left = 0;
                    insets.right = barWidth;
                    break;
                case 5:
                    insets.left = sideView.getMeasuredWidth();
                    insets.right = barWidth;
                    break;
                case 6:
                    insets.left = 0;
                    insets.right = AppServices.getSettings().isSideBarVisible() ? barWidth : 0;
                    break;
                default:
                    break;
            }
        }
        return insets;
    }

    // Update target width based on visibility and location. Delegates measurement
    // to omnibar.
    private void measureBar(int parentWidth, int parentHeight) {

        // Example: width 1000, padding 10 on each side, insets 0 and 176, margin 8 gives 1000 - 20
        // - 176 - 0 - 16 = 788 pixels.
        int hPadding = getPaddingLeft() + getPaddingRight();
        int vPadding = getPaddingTop() + getPaddingBottom();
        computeInsets(sideInsets, mode);
        int barMargin = getResources().getDimensionPixelSize(R.dimen.url_bar_side_margin);
        int barWidth = parentWidth - hPadding - sideInsets.right - sideInsets.left
                - barMargin * 2;

        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(barWidth, MeasureSpec.EXACTLY);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY);
        // The height comes from the bar's own layout params within the padded parent height, while
        // the width is exact.
        heightMeasureSpec = getChildMeasureSpec(heightMeasureSpec, vPadding, omniBar.getLayoutParams().height);

        omniBar.measure(widthMeasureSpec, heightMeasureSpec);
    }

    // For correctness and best batch performance this assumes children have already been
    // measured.
    private void layoutChildren(int leftPos, int topPos, int rightPos, int bottomPos) {

        computeInsets(sideInsets, mode);
        // In right-to-left layouts the right inset is applied on the left edge, mirroring the
        // positions.
        boolean isRightToLeft = AndroidUtils.isLayoutRtl(this);

        // params for laying out
        int childWidth;
        int childHeight;
        int childTop;
        int childBottom;
        int childRight;
        int childLeft;

        // lay out side bar menu view: adjust for menu width when in right-to-left layout
        if (sideBarShown && sideView.getVisibility() != GONE) {
            childWidth = sideView.getMeasuredWidth();
            childHeight = sideView.getMeasuredHeight();
            childTop = topPos;
            childBottom = childTop + childHeight;
            // In right-to-left layouts the side view sits against the right edge instead of the
            // left.
            childLeft = isRightToLeft ? rightPos - childWidth : leftPos;
            childRight = childLeft + childWidth;

            sideView.layout(childLeft, childTop, childRight, childBottom);
        }

        // lay out omnibox; handle current insets for vertical centering
        int barMargin = getResources().getDimensionPixelSize(R.dimen.url_bar_side_margin);
        int barWidth = omniBar.getMeasuredWidth(), barHeight = omniBar.getMeasuredHeight();
        int barLeft = (isRightToLeft ? leftPos + sideInsets.right : leftPos + sideInsets.left) + barMargin;
        // Centers the bar vertically; for example, top 0, bottom 100 and bar height 60 give a top
        // of 20.
        int barTop = ((bottomPos - topPos) - barHeight) / 2 + topPos;
        int barRight = barLeft + barWidth, barBottom = barTop + barHeight;
        omniBar.layout(barLeft, barTop, barRight, barBottom);

        // lay out toolbar container; handle insets for left and right aligning
        if (toolbar.getVisibility() != GONE) {
            childWidth = toolbar.getMeasuredWidth();
            childHeight = toolbar.getMeasuredHeight();
            childTop = topPos;
            childBottom = childTop + childHeight;
            // In left-to-right layouts the toolbar starts where the right inset starts. In
            // right-to-left layouts it ends where the mirrored inset ends.
            childLeft = isRightToLeft ? leftPos + sideInsets.right - childWidth : rightPos - sideInsets.right;
            childRight = childLeft + childWidth;

            toolbar.layout(childLeft, childTop, childRight, childBottom);
        }

    }

    public final void transitionTo(final int target) {
        // cancel a pending transition unless it already heads for the target
        if (pendingTransition != null) {
            // Compares the target with the value getDelay reports for the pending runner; if they
            // match, the pending runner is left to finish.
            if (target == OmniLayoutAnimatorRunner.getDelay(pendingTransition)) {
                return;
            } else {
                removeCallbacks(pendingTransition);
                pendingTransition = null;
                // The animator is dropped without cancel here, so onDraw stops per-frame layout at
                // its next frame.
                animator = null;
            }
        }

        // finish immediately unless original measurements are available
        if (target == mode) {
            if (target == OmniLayoutMode.EXPANDED) {
                omniBar.showKeyboard();
            }
            return;
        } else if (omniBar.getWidth() <= 0) {
            setMode(target);
            if (target == OmniLayoutMode.EXPANDED) {
                omniBar.showKeyboard();
            }
            return;
        }

        // disable all toolbar tabs for the duration of the transition
        View backButton = toolbar.findViewById(R.id.url_bar_back);
        View forwardButton = toolbar.findViewById(R.id.url_bar_forward);
        View homeButton = toolbar.findViewById(R.id.url_bar_home);
        // Turned back on by updateButtons, through setMode or animateTransition, for the buttons
        // visible in the new mode.
        backButton.setEnabled(false);
        forwardButton.setEnabled(false);
        homeButton.setEnabled(false);

        // compute side spacing for current and final mode and pass on to runner
        SideBounds from = computeInsets(new SideBounds((byte) 0), mode);
        SideBounds to = computeInsets(new SideBounds((byte) 0), target);
        Resources res = getContext().getResources();
        int duration = res.getInteger(R.integer.search_field_animate_duration);

        // defer or perform immediate animation depending on changed parameters
        if (from.left == to.left && from.right == to.right) {
            if (target != OmniLayoutMode.EXPANDED) {
                setBarInteractive(true);
            }
            animateTransition(duration, target);
        } else {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }

            pendingTransition = new OmniLayoutAnimatorRunner(this, duration, from, to, target);
            if (target != OmniLayoutMode.EXPANDED) {
                postDelayed(pendingTransition, res.getInteger(R.integer.search_field_animate_before_duration));
                setBarInteractive(true);
            } else {
                pendingTransition.run();
            }
        }

    }

    private void setOmniBarStyle(int mode, boolean animate) {
        boolean showAll = mode == OmniLayoutMode.EXPANDED;
        omniBar.setDisplayMode(showAll ? OmniBarState.STATE_EXPANDED : OmniBarState.STATE_COLLAPSED, animate);
    }

    private void animateTransition(int duration, int target) {
        // fade in some buttons, fade out others before handing over tab behavior
        int source = mode;  // mode is not mutated yet
        boolean animating = false;
        transitioning = true;
        // leaving these modes switches the views without fading
        if (source == OmniLayoutMode.HIDDEN || source == OmniLayoutMode.OVERLAY) {

            updateSideVisibility(target);
            updateButtons(target);

        } else if (target != OmniLayoutMode.HIDDEN) {

            View fadeInNode = toolbar.findViewById(R.id.url_bar_home);
            View fadeOutNode;
            boolean hideAfter;
            if (sideBarShown) {
                fadeOutNode = toolbar.findViewById(R.id.url_bar_back);
            } else {
                fadeOutNode = toolbar.findViewById(R.id.url_bar_forward);
            }

            // Expanding fades home in and the back or forward button out; hideAfter is true only
            // when leaving DEFAULT. Other targets swap the two, so home fades out.
            if (target == OmniLayoutMode.EXPANDED) {
                hideAfter = source == OmniLayoutMode.DEFAULT;
            } else {
                if (target == OmniLayoutMode.DEFAULT || target == OmniLayoutMode.PRIVATE || target == OmniLayoutMode.TABLET) {
                    if (target == OmniLayoutMode.PRIVATE) {
                        sideView.setVisibility(VISIBLE);
                    }
                    toolbar.findViewById(R.id.url_bar_back).setVisibility(VISIBLE);
                }
                hideAfter = false;
                // fade the other way round
                View swap = fadeOutNode;
                fadeOutNode = fadeInNode;
                fadeInNode = swap;
            }

            Animator defer = ObjectAnimator.ofFloat(fadeInNode, "alpha", 0f, 1f);
            defer.setDuration(duration);
            fadeInNode.setVisibility(VISIBLE);
            AnimatorHelper.attach(defer, fadeInNode);

            Animator fade = ObjectAnimator.ofFloat(fadeOutNode, "alpha", 1f, 0f);
            fade.setDuration(duration);
            fade.addListener(new OmniLayoutAnimatorListener(this, hideAfter));
            AnimatorHelper.attach(fade, fadeOutNode, true);

            defer.start();
            fade.start();
            animating = true;

        }

        // update omnibar mode
        setOmniBarStyle(target, true);
        // Set after the fades start, so a later finishAnimation re-applies the new mode rather
        // than the old one.
        mode = target;  // set here to handle transition state

        if (!animating) {
            // Without a fade nothing calls onTransitionEnd later, so it is called here to clear
            // transitioning.
            onTransitionEnd();
        }

    }

    private void updateSideVisibility(int mode) {
        // Only case 1 depends on the side bar setting; case 5 always shows the side view.
        int visibility = AppServices.getSettings().isSideBarEnabled() ? VISIBLE : GONE;
        switch (TabLocationOrdinalMap.cases[mode - 1]) {
            case 1:
                sideView.setVisibility(visibility);
                break;
            case 2:
            case 3:
            case 4:
            case 6:
                sideView.setVisibility(GONE);
                break;
            case 5:
                sideView.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    private void updateButtons(int mode) {
        // Set to false where a mode shows no buttons, in case 2 and in case 6 with the side bar
        // hidden, so the whole toolbar is set to GONE.
        boolean visible = true;
        View backButton = toolbar.findViewById(R.id.url_bar_back);
        View forwardButton = toolbar.findViewById(R.id.url_bar_forward);
        View homeButton = toolbar.findViewById(R.id.url_bar_home);
        switch (TabLocationOrdinalMap.cases[mode - 1]) {
            case 1:
                forwardButton.setVisibility(GONE);
                backButton.setVisibility(GONE);
                homeButton.setVisibility(VISIBLE);
                homeButton.setEnabled(true);
                break;
            case 2:
                // suppress toolbar
                forwardButton.setVisibility(GONE);
                backButton.setVisibility(GONE);
                homeButton.setVisibility(GONE);
                visible = false;
                break;
            case 3:
                forwardButton.setVisibility(VISIBLE);
                forwardButton.setEnabled(true);
                backButton.setVisibility(VISIBLE);
                backButton.setEnabled(true);
                homeButton.setVisibility(GONE);
                break;
            case 4:
            case 5:
                forwardButton.setVisibility(GONE);
                backButton.setVisibility(VISIBLE);
                backButton.setEnabled(true);
                homeButton.setVisibility(GONE);
                break;
            case 6:
                forwardButton.setVisibility(GONE);
                if (AppServices.getSettings().isSideBarVisible()) {
                    backButton.setVisibility(VISIBLE);
                    homeButton.setVisibility(GONE);
                } else {
                    backButton.setVisibility(GONE);
                    visible = false;
                    homeButton.setVisibility(GONE);
                }
                break;
            default:
                break;
        }
        toolbar.setVisibility(visible ? VISIBLE : GONE);
    }

    // Sets mode without trying to animate. For use by transition runners and protected methods
    protected final void setMode(int mode) {
        this.mode = mode;
        setOmniBarStyle(this.mode, false);
        if (mode != OmniLayoutMode.EXPANDED) {
            setBarInteractive(true);
        }
        updateSideVisibility(this.mode);
        updateButtons(this.mode);
        requestLayout();
    }

}
