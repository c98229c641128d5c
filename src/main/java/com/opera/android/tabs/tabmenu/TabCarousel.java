/*
 * Draws the open tabs as cards on an arc that rotate as the user scrolls sideways. Each card sits
 * 40 degrees from its neighbour, is shifted by cardRadius·sin(angle), is scaled by
 * (cos(angle)+2.5)/3.5 and has a mirrored reflection and a shadow below it. Horizontal scrolling
 * is held in scrollPosition, one card width per tab; getCurrentAngle turns it into the front
 * card's angle, and notifySelection keeps selectedIndex in step and reports changes to listener.
 * Touches pass through a GestureDetector into the FlingAnimator of gestureHandler, and onDraw
 * itself steps that animator each frame. Dragging a card near the front vertically can dismiss it:
 * animateSettle and startScrollTo create pendingScroll, a TabTransition that onDraw plays out,
 * reports and clears.
 */
package com.opera.android.tabs.tabmenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import unnamed.ThreadConfig;
import unnamed.TabController2;
import unnamed.TabManager2;
import unnamed.BitmapPools;
import unnamed.TabPositionComparator;
import unnamed.ArcInterpolator;
import unnamed.TabCarouselUpdater;
import unnamed.TabCarouselThumbnail;
import unnamed.TouchMode;
import unnamed.TabMenuListener;
import unnamed.TabPosition;
import unnamed.TabTransition;
import unnamed.TabAnimation;
import unnamed.TabValueAnimator;
import unnamed.FpsCounter;
import unnamed.PooledBitmap2;
import unnamed.FlingGestureListener;
import unnamed.ScrollTarget;
import unnamed.FlingAnimator;
import unnamed.FlingScroller;
import unnamed.SplineFling;
import unnamed.ScrollState2;
import unnamed.NavigationResult;
import unnamed.ResourceCache2;
import unnamed.NativeBitmap;

public class TabCarousel extends FrameLayout implements ScrollTarget {
    /**
     * Posted from onDraw once fadeAnimator has stopped running; also handed out by getRedrawTask.
     */
    private final Runnable redrawTask;
    /**
     * Consulted in onDraw for cards that have no overlay yet; removeTab drops a tab's entries,
     * keyed by its hashCode, from both caches.
     */
    public final ResourceCache2 bitmapCache;
    /**
     * The full tab list. insertTabInOrder takes its ordering from it, and animateSettle checks its
     * count before re-showing the highlight.
     */
    public TabManager2 tabModel;
    /** Angle in degrees of each slot */
    private final float[] slotAngles = new float[7];
    /** Slot index and scaled width of each visible card */
    private final TabPosition[] slots = new TabPosition[7];
    /** Index of the currently selected card */
    public int selectedIndex = -1;
    /**
     * Settle animation for a card released after a vertical drag. Its Integer value is the
     * vertical offset of the card whose index equals its direction field; onDraw clears it once it
     * stops running.
     */
    TabValueAnimator tabAnimator;
    /** Predefined parameters of the currently running or pending scroll animation*/
    public TabTransition pendingScroll;
    /** Set when the only tab is being removed; drawing stops once the move has been reported. */
    public boolean relayoutPending;
    /**
     * Set by scrollTo(index, true). When the scroller finishes, onDraw passes this tab to
     * onTabClosed and resets it to -1; removeTab clamps it to the last index.
     */
    int pendingSelect = -1;
    /** Index of the tab being flung vertically, or -1 */
    private int pendingTab = -1;
    private FlingGestureListener gestureHandler;
    private GestureDetector gestureDetector;
    /**
     * While no transition is running, its Float value multiplies every slot angle and the card
     * alpha in onDraw; clearScrollAnimator sets it to null.
     */
    ValueAnimator fadeAnimator;
    private int borderWidth;
    private int borderColor;
    private int selectedBorderColor;
    /**
     * Height in pixels of the black band between a card and its reflection.
     */
    private int reflectionGap;
    /**
     * Subtracted from measureView's measured height in getCardHeight before the card aspect ratio
     * is taken; it is not the card height itself.
     */
    int cardHeight;
    /**
     * Vertical offset of the unscaled card; it is also added to the reflection height to give the
     * view's content height.
     */
    private int topPadding;
    /**
     * Looked up from the root view on the first getCardHeight call; its measured size fixes the
     * card's aspect ratio.
     */
    private View measureView;
    /**
     * True from ACTION_DOWN until ACTION_UP; handleTap and onTouchEvent treat the carousel as busy
     * while it is set.
     */
    private boolean touching;
    /**
     * One of the TouchMode values; resetTouchState sets it to 0.
     */
    private int touchMode;
    /**
     * Card under the finger at ACTION_DOWN, or -1 when no card was hit or after a reset.
     */
    private int pressedIndex;
    /**
     * Vertical drag distance of the pressed card. It is written by setScrollPosition only in
     * VERTICAL mode, and a positive value lifts the card on screen.
     */
    private int dragOffset;
    /**
     * Radius of the arc, computed in onMeasure from the card width.
     */
    private double cardRadius;
    private final Point touchDownPoint;
    private FpsCounter tracer;
    private final Rect tempRect = new Rect(0, 0, 0, 0);
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint();
    /**
     * Gradient laid over each reflection to darken it, from mostly opaque to fully opaque black.
     */
    private final GradientDrawable shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xd0000000, 0xff000000});
    public TabMenuListener listener;
    /**
     * Highlight drawn on one card. Its index, selected, enabled and bounds fields are read and
     * written throughout touch handling and drawing.
     */
    public TabCarouselThumbnail highlighter;
    /** Measured width of the view */
    public int viewWidth;
    public boolean dirty;
    /**
     * Tabs in their on-screen order; setTabs copies the caller's list into a Vector.
     */
    public List tabs;
    /** Total width of the scrollable area */
    private int scrollWidth;
    /**
     * Horizontal scroll in pixels. Tab i rests at i·cardWidth, and updateLayout clamps the value
     * to [0, getScrollRange()].
     */
    public int scrollPosition;
    /**
     * Distance in pixels that a PENDING touch must move before its direction is decided.
     */
    private final int touchSlop;
    /**
     * Tab index held in each of the seven drawing slots, from selectedIndex−3 to selectedIndex+3.
     */
    private final int[] slotIndices = new int[7];
    private final Comparator depthComparator = new TabPositionComparator(this);

    /**
     * All three constructors do the same setup. Gesture handling, the highlighter and the slot
     * objects are created in onFinishInflate, so that must run before any touch or draw.
     */
    public TabCarousel(Context context) {
        super(context);
        touchDownPoint = new Point();
        redrawTask = new TabCarouselUpdater(this, (byte) 0);
        bitmapCache = new ResourceCache2();
        // A dimension resource in pixels.
        touchSlop = getContext().getResources().getDimensionPixelSize(2131493042);
    }

    /**
     * Same setup as the one-argument constructor.
     */
    public TabCarousel(Context context, AttributeSet set) {
        super(context, set);
        touchDownPoint = new Point();
        redrawTask = new TabCarouselUpdater(this, (byte) 0);
        bitmapCache = new ResourceCache2();
        touchSlop = getContext().getResources().getDimensionPixelSize(2131493042);
    }

    /**
     * Same setup as the one-argument constructor.
     */
    public TabCarousel(Context context, AttributeSet set, int style) {
        super(context, set, style);
        touchDownPoint = new Point();
        redrawTask = new TabCarouselUpdater(this, (byte) 0);
        bitmapCache = new ResourceCache2();
        touchSlop = getContext().getResources().getDimensionPixelSize(2131493042);
    }

    /**
     * Reads the sizes and colours and builds the gesture detector, the highlighter and the seven
     * reusable TabPosition slots that onDraw sorts in place.
     */
    @Override
    public void onFinishInflate() {
        getContext();
        gestureHandler = new FlingGestureListener(this);
        gestureDetector = new GestureDetector(getContext(), gestureHandler);
        // ViewGroups skip onDraw by default; clearing the flag lets the carousel draw its own
        // cards.
        setWillNotDraw(false);
        Resources resources = getResources();
        borderWidth = resources.getDimensionPixelSize(2131492961);
        reflectionGap = resources.getDimensionPixelSize(2131492962);
        topPadding = resources.getDimensionPixelSize(2131492963);
        borderColor = resources.getColor(2131427418);
        selectedBorderColor = resources.getColor(2131427419);
        highlighter = new TabCarouselThumbnail(this);
        for (int i = 0; i < 7; i++)
            slots[i] = new TabPosition((byte) 0);

        super.onFinishInflate();
    }

    /**
     * When re-enabled, the highlight moves back to the front card. When disabled it is hidden, and
     * onTouchEvent then ignores all events.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            highlighter.index = selectedIndex;
            highlighter.selected = true;
        } else
            highlighter.selected = false;
    }

    /**
     * Works on a copy, so later inserts and removals leave the caller's list alone.
     * updateLayout(false) recomputes the scroll width without rescaling the old position, then
     * selectTab jumps to selectedIndex.
     */
    public final void setTabs(List list) {
        tabs = new Vector(list);
        updateLayout(false);
        invalidate();
        selectTab(selectedIndex);
    }

    public final void insertTabInOrder(TabController2 tab) {
        // The tab must already be in tabModel. Cards come in as the tabs' images get ready, not
        // always in tabModel's order, so the card goes after the cards of the tabs before it.
        List modelTabs = Collections.unmodifiableList(tabModel.tabs);
        // Counts how many tabs before this one in model order already have cards. Example: model
        // A,B,C,D with cards A,D; inserting C counts only A, so C goes at index 1, giving A,C,D.
        int index = 0;
        for (Object before : modelTabs.subList(0, modelTabs.indexOf(tab)))
            if (tabs.contains(before))
                index++;
        tabs.add(index, tab);
        // The scroll width grows by one card width, and the position is clamped again.
        updateLayout(false);
    }

    /** The tab's page image, scaled to the card, is its card's picture. */
    public final void setCardImage(TabController2 tab, NavigationResult result) {
        NativeBitmap image = result.getNativeBitmap();
        // No image is made before the first measure, since the card size depends on viewWidth.
        // Otherwise the page image is resized to card width by card height.
        PooledBitmap2 bitmap = image != null && viewWidth > 0 ? image.createResized(getCardWidth(viewWidth), getCardHeight()) : null;
        if (bitmap != null) {
            tab.setOverlay(bitmap, false, false);
            // Only when resizing produced a bitmap is it set as the overlay and a redraw
            // requested.
            bitmap.release();
            invalidate();
        }
    }

    public final void removeTab(TabController2 tab) {
        tabs.remove(tab);
        // Keeps a pending close inside the shrunken list, e.g. 3 tabs with pendingSelect 2 become
        // 2 tabs with pendingSelect 1.
        if (tabs.size() <= pendingSelect)
            pendingSelect = tabs.size() - 1;
        // The tab's hashCode is the key removed from both caches.
        Integer key = tab.hashCode();
        bitmapCache.memoryCache.remove(key);
        bitmapCache.diskCache.remove(key);
        resetTouchState();
    }

    /**
     * Stops any fling or scroll, clears the touch state and forgets a card that was being flung
     * vertically.
     */
    public final void cancelScroll() {
        gestureHandler.animator.reset();
        resetTouchState();
        pendingTab = -1;
    }

    /**
     * Returns touch tracking to idle, so setScrollPosition again moves the horizontal position
     * rather than dragOffset.
     */
    final void resetTouchState() {
        touching = false;
        touchMode = 0;
        pressedIndex = -1;
        dragOffset = 0;
    }

    /**
     * Jumps straight to a card with no animation. cancelScroll runs first so touchMode is no
     * longer VERTICAL and setScrollPosition moves scrollPosition. That call hides the highlight,
     * so it is re-shown afterwards.
     */
    public final void selectTab(int index) {
        cancelScroll();
        setScrollPosition(getScrollOffsetFor(index), 0);
        highlighter.index = index;
        highlighter.selected = true;
    }

    /**
     * Starts the scroller from the current position to the card's resting offset; onDraw then
     * moves scrollPosition frame by frame. Example: card width 240, position 100, index 3 gives
     * target 720 and delta 620. With scrollAnimation the highlight stays hidden and pendingSelect
     * makes onDraw report the tab to onTabClosed when the scroll ends.
     */
    public final void scrollTo(int index, boolean scrollAnimation) {
        int scrollTo = getScrollOffsetFor(index);
        FlingAnimator animator = gestureHandler.animator;
        int startPos = scrollPosition;
        animator.reset();
        animator.scroller.startScroll(startPos, 0, scrollTo - startPos, 0);
        invalidate();
        pendingSelect = scrollAnimation ? index : -1;
        highlighter.index = index;
        if (!scrollAnimation)
            highlighter.selected = true;
    }

    /**
     * The card nearest the current scroll position.
     */
    public final TabController2 getCurrentTab() {
        return getTabAt(getCurrentIndex());
    }

    /**
     * With null, returns the unscaled card centred at the top. Otherwise it returns the box of the
     * scaled card where it is drawn now. Example: view width 720 gives card width 240; the
     * neighbour right of a resting front card sits at 40°, scale (0.766+2.5)/3.5 ≈ 0.93, width ≈
     * 224, centre ≈ 360+344.8·0.643 ≈ 582.
     */
    public final Rect getTabBounds(TabController2 tab) {
        int width = getCardWidth(viewWidth);
        int height = getCardHeight();
        int center = viewWidth / 2;
        Rect bounds;
        if (tab == null) {
            int left = center - width / 2;
            int top = topPadding;
            bounds = new Rect(left, top, width + left, height + top);
        } else {
            // Angle in radians: 40° per tab away from the selected one, plus the selected card's
            // current angle.
            float angleRad = ((getTabIndex(tab) - selectedIndex) * 40.0F + getCurrentAngle()) * 3.1415927F / 180.0F;
            float offsetX = getCardOffsetX(angleRad);
            float scale = getCardScale(angleRad);
            float cardWidth = width * scale;
            float cardHeight = scale * height;
            float x = center + offsetX - cardWidth / 2.0F;
            // Scaled cards stay vertically centred on the unscaled card.
            float y = (height - cardHeight) / 2.0F + topPadding;
            bounds = new Rect((int) x, (int) y, (int) (cardWidth + x), (int) (y + cardHeight));
        }
        return bounds;
    }

    /**
     * With tabs present, this equals cardWidth·(tabCount−1), so the last card can scroll to the
     * front.
     */
    @Override
    public final int getScrollRange() {
        return scrollWidth - viewWidth;
    }

    /**
     * Two card heights; animateSettle uses it as the upper clamp for a vertical fling.
     */
    @Override
    public final int getScrollViewport() {
        return getCardHeight() * 2;
    }

    @Override
    public final int getScrollPosition() {
        return scrollPosition;
    }

    @Override
    public final int getScrollOffset() {
        return dragOffset;
    }

    /**
     * Vertical drags report an item size of 1 and an extent of a card height; horizontal scrolling
     * reports a card width and an extent of 1.
     */
    @Override
    public final int getScrollItemSize() {
        return touchMode == TouchMode.VERTICAL ? 1 : getCardWidth(viewWidth);
    }

    @Override
    public final int getScrollExtent() {
        return touchMode == TouchMode.VERTICAL ? getCardHeight() : 1;
    }

    @Override
    public final void requestRedraw() {
        invalidate();
    }

    /**
     * In VERTICAL mode the value goes to the pressed card's lift; otherwise it goes to the
     * horizontal position. Either way the highlight is hidden, and notifySelection may fire
     * onTabUpdated.
     */
    @Override
    public final void setScrollPosition(int pos, int offset) {
        if (touchMode == TouchMode.VERTICAL)
            dragOffset = offset;
        else
            scrollPosition = pos;
        highlighter.selected = false;
        notifySelection();
        invalidate();
    }

    /**
     * A tap is treated as scrolling while the animator runs or a finger is down. An idle tap
     * inside the highlight (bounds relative to the unscaled front card) only sets
     * highlighter.enabled, which onTouchEvent acts on. Otherwise the hit card is selected through
     * the listener when it is the current card or its neighbour and nothing is moving, and the
     * carousel scrolls to it unless it is already current and idle.
     */
    @Override
    public final void handleTap(float fx, float fy) {
        boolean scrolling;
        if (gestureHandler.animator.isFinished() && !touching)
            scrolling = false;
        else
            scrolling = true;
        int current = getCurrentIndex();
        if (!scrolling) {
            Rect bounds = getTabBounds((TabController2) null);
            if (highlighter.bounds.contains((int) fx - bounds.left, (int) fy - bounds.top)) {
                highlighter.enabled = true;
                return;
            }
        }
        // Example: current card 2, idle, tap on card 3 gives onTabSelected(tab 3) and then
        // scrollTo(3, false).
        int hit = getTabIndexAt(fx);
        if (hit >= 0) {
            boolean nearby;
            if (!scrolling && Math.abs(hit - current) <= 1)
                nearby = true;
            else
                nearby = false;
            if (nearby && listener != null)
                listener.onTabSelected(getTabAt(hit));
            if (scrolling || hit != current)
                scrollTo(hit, false);
        }
    }

    /**
     * Returns false while disabled. It returns true for a PENDING move within the slop and for
     * events the carousel handles itself; anything else falls through to FrameLayout.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean showHighlight = true;
        if (!isEnabled()) {
            showHighlight = false;
        } else {
            // ACTION_DOWN stops any running animation. Only a press on the front card or a direct
            // neighbour can become a vertical drag; presses elsewhere scroll sideways at once.
            if (event.getAction() == 0) {
                cancelScroll();
                touchDownPoint.set((int) event.getX(), (int) event.getY());
                pressedIndex = getTabIndexAt((float) touchDownPoint.x);
                boolean vertical;
                if (pressedIndex >= 0 && Math.abs(pressedIndex - selectedIndex) <= 1)
                    vertical = true;
                else
                    vertical = false;
                touchMode = vertical ? TouchMode.PENDING : TouchMode.HORIZONTAL;
                dragOffset = 0;
                touching = true;
            } else if (event.getAction() == 1) {
                touching = false;
            } else if (touchMode == TouchMode.PENDING) {
                int dx = Math.abs((int) event.getX() - touchDownPoint.x);
                int dy = Math.abs((int) event.getY() - touchDownPoint.y);
                // Wait until the gesture direction is known
                if (dx <= touchSlop && dy <= touchSlop)
                    return showHighlight;
                // Once the finger leaves the slop square the larger axis decides the mode; a tie
                // counts as horizontal.
                touchMode = dy > dx ? TouchMode.VERTICAL : TouchMode.HORIZONTAL;
            }
            // The detector is fed only after the mode is known, so scroll callbacks land in the
            // right field through setScrollPosition.
            boolean scrolling = gestureDetector.onTouchEvent(event);
            // handleTap found a tap on the highlight. It scrolls toward that card (card 1 when the
            // index is 0) and starts a transition for that index.
            if (highlighter.enabled) {
                resetTouchState();
                TabCarouselThumbnail thumbnail = highlighter;
                int index = thumbnail.index;
                thumbnail.enabled = false;
                thumbnail.carousel.scrollTo(index == 0 ? 1 : index, false);
                thumbnail.carousel.startScrollTo(index);
            } else if (scrolling) {
                // A fling started. A vertical fling settles or dismisses the card; a horizontal
                // one moves the highlight to the card where the fling will stop.
                if (!gestureHandler.animator.isFinished()) {
                    if (touchMode == TouchMode.VERTICAL) {
                        animateSettle(true);
                    } else {
                        int pos = gestureHandler.animator.scroller.finalX;
                        highlighter.index = getIndexForScroll(pos);
                    }
                }
                if (!touching)
                    resetTouchState();
            } else if (event.getAction() == 1) {
                // Release without a fling: a vertical drag settles from its current lift, and a
                // horizontal one snaps to the nearest card.
                if (touchMode == TouchMode.VERTICAL)
                    animateSettle(false);
                else
                    scrollTo(getCurrentIndex(), false);
                resetTouchState();
            } else {
                showHighlight = super.onTouchEvent(event);
            }
        }
        return showHighlight;
    }

    /**
     * Decides whether a released or flung card leaves or drops back. For a fling, the card leaves
     * when its offset is still growing. For a plain release, it leaves only when lifted more than
     * three quarters of its height; example: height 200 and lift 160 give 0.8, so it animates
     * 160→200 in 180 ms, while lift 100 falls back to 0 with an arc curve.
     */
    private void animateSettle(boolean fling) {
        int cardHeight = getCardHeight();
        float downness = (float) dragOffset / cardHeight;
        boolean dismiss;
        if (fling) {
            // Records the flung card so onDraw draws it at the scroller's currY.
            pendingTab = pressedIndex;
            FlingAnimator animator = gestureHandler.animator;
            if (animator.scroller.finalY > animator.scroller.currY)
                dismiss = true;
            else
                dismiss = false;
            if (dismiss) {
                FlingGestureListener handler = gestureHandler;
                int currentY = handler.scrollTarget.getScrollOffset();
                int viewport = handler.scrollTarget.getScrollViewport();
                FlingScroller scroller = handler.animator.scroller;
                // The doubled spline duration and the value returned by getFlingDuration decide
                // below whether the fling needs re-aiming.
                int flingDuration = scroller.splineY.duration * 2;
                int flingDistance = scroller.splineY.getFlingDuration();
                // Re-aim the fling so the card leaves exactly at the card height in a bounded time
                if (flingDuration > 180 || flingDistance != cardHeight) {
                    // Both clamps are relative to the current offset, so the spline is bounded
                    // between offset 0 and the viewport.
                    float velocity = scroller.splineY.velocityScale;
                    int remainingY = cardHeight - currentY;
                    int clampStart = 0 - currentY;
                    int clampFinal = viewport - currentY;
                    // A new spline is sized from the velocity for the distance still left to the
                    // card height.
                    if (cardHeight != flingDistance)
                        scroller.splineY = SplineFling.fromScale(remainingY, velocity, clampStart, clampFinal);
                    // If that spline ends in under 90 ms, a spline built only from the velocity is
                    // used with its own end point. Otherwise one over 180 ms is replaced by a
                    // 90-step spline that ends at the card height.
                    if (scroller.splineY.duration * 2 < 90) {
                        scroller.splineY = new SplineFling(velocity, clampStart, clampFinal);
                        scroller.startY = currentY;
                        scroller.finalY = scroller.splineY.getFlingDuration() + currentY;
                        scroller.duration = scroller.splineY.duration * 2;
                    } else {
                        if (scroller.splineY.duration * 2 > 180)
                            scroller.splineY = new SplineFling(90, velocity, 0.022222223F - remainingY * 2.0F / (90.0F * velocity * 90.0F), clampStart, clampFinal);
                        scroller.startY = currentY;
                        scroller.finalY = cardHeight;
                        scroller.duration = scroller.splineY.duration * 2;
                    }
                }
            } else {
                // The card drops back, so the fling is stopped and the settle animator takes over,
                // running from the current lift to 0 with a duration taken from the fling
                // velocity.
                animator.reset();
                pendingTab = -1;
                ArcInterpolator interpolator = ArcInterpolator.createFor(animator.scroller.splineY.velocityScale, dragOffset);
                int settleDuration = interpolator.duration;
                tabAnimator = new TabValueAnimator(settleDuration, dragOffset, 0, pressedIndex, interpolator);
            }
        } else {
            boolean settleDown;
            if (downness > 0.75F)
                settleDown = true;
            else
                settleDown = false;
            // A dismissed card never moves backwards: it ends at the larger of its lift and the
            // card height.
            int settleDistance = settleDown ? Math.max(dragOffset, cardHeight) : 0;
            Interpolator interpolator;
            int settleDuration;
            if (settleDown) {
                interpolator = new AccelerateDecelerateInterpolator();
                settleDuration = 180;
            } else {
                ArcInterpolator arcInterpolator = ArcInterpolator.createDefault();
                interpolator = arcInterpolator;
                settleDuration = arcInterpolator.duration;
            }
            tabAnimator = new TabValueAnimator(settleDuration, dragOffset, settleDistance, pressedIndex, interpolator);
            dismiss = settleDown;
        }
        // A dismissal starts the close transition, and the highlight returns only if other tabs
        // remain. Otherwise the listener is told the carousel is not animating and the highlight
        // is redrawn.
        if (dismiss) {
            startScrollTo(pressedIndex);
            if (tabModel.getTabCount() > 1)
                highlighter.selected = true;
        } else {
            listener.setAnimating(false);
            highlighter.selected = true;
            invalidate();
        }
    }

    /**
     * Each frame first steps the horizontal scroller and checks the settle animator, the
     * transition and the fade. It then reports finished closes and moves, lays the tabs out over
     * seven slots and draws them from back to front with reflection, border, shadow, dimming and
     * highlight. Frames continue through invalidate while anything runs.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (FpsCounter.enabled) {
            if (tracer == null)
                tracer = new FpsCounter("TabCarousel", this);
            tracer.tick();
        }
        // Bitmap filtering is turned on only under hardware acceleration.
        if (canvas.isHardwareAccelerated())
            paint.setFilterBitmap(true);
        boolean pendingFade;
        boolean animating;
        TabController2 remove;
        // A scrollTo(…, true) is still waiting for its scroller to finish.
        if (pendingSelect >= 0)
            pendingFade = true;
        else
            pendingFade = false;
        animating = false;
        remove = null;
        FlingAnimator animator = gestureHandler.animator;
        if (!animator.isFinished()) {
            FlingScroller scroller = animator.scroller;
            if (scroller.state != ScrollState2.FINISHED) {
                // The scroller is advanced here from elapsed time. Once the time is past its
                // duration it is marked finished, its splines are dropped and fraction is 1;
                // example: duration 300 ms and 150 ms passed give fraction 0.5.
                int passed = (int) (AnimationUtils.currentAnimationTimeMillis() - scroller.startTime);
                if (passed >= scroller.duration) {
                    scroller.state = ScrollState2.FINISHED;
                    scroller.splineX = null;
                    scroller.splineY = null;
                    scroller.fraction = 1.0F;
                } else {
                    scroller.fraction = (float) passed / scroller.duration;
                }
                // Finished jumps to the end point, SCROLLING interpolates between start and final,
                // and FLINGING adds the spline positions to the start.
                switch (scroller.state) {
                    case ScrollState2.FINISHED:
                        scroller.currX = scroller.finalX;
                        scroller.currY = scroller.finalY;
                        break;
                    case ScrollState2.SCROLLING: {
                        float interpolation = scroller.interpolator.getInterpolation((float) passed / scroller.duration);
                        scroller.currX = scroller.startX + (int) ((scroller.finalX - scroller.startX) * interpolation);
                        scroller.currY = (int) (interpolation * (scroller.finalY - scroller.startY)) + scroller.startY;
                        break;
                    }
                    case ScrollState2.FLINGING:
                        scroller.currX = scroller.startX + scroller.splineX.getPosition(passed);
                        scroller.currY = scroller.splineY.getPosition(passed) + scroller.startY;
                        break;
                    default:
                        break;
                }
            }
            // A vertical fling only needs more frames, because its currY is read per card below. A
            // horizontal one moves scrollPosition to currX.
            if (pendingTab >= 0)
                invalidate();
            else {
                int newPosition = animator.scroller.currX;
                setScrollPosition(newPosition, 0);
                // The hidden highlight comes back once the scroll is within two cards of its
                // target, unless a close is pending.
                if (!highlighter.selected && Math.abs(getIndexForScroll(newPosition) - highlighter.index) <= 2 && !pendingFade)
                    highlighter.selected = true;
            }
            // When the scroller ends, a pending close names the tab for onTabClosed; otherwise the
            // listener is told at the end of the frame.
            if (animator.isFinished())
                if (pendingFade) {
                    remove = getTabAt(pendingSelect);
                    pendingSelect = -1;
                } else {
                    animating = true;
                }
        } else if (tabAnimator != null) {
            if (tabAnimator.isRunning()) {
                invalidate();
            } else {
                tabAnimator = null;
                if (!pendingFade)
                    animating = true;
            }
        }
        // A finished transition snaps the scroll to its end card. Unless it faded, it reports its
        // start tab as moved. If the only tab was being removed, drawing stops here.
        if (pendingScroll != null && pendingScroll.animation.isFinished()) {
            cancelScroll();
            if (pendingScroll.end >= 0)
                scrollPosition = getScrollOffsetFor(pendingScroll.end);
            int selected;
            if (pendingScroll.fading)
                selected = -1;
            else
                selected = pendingScroll.start;
            pendingScroll = null;
            notifySelection();
            if (selected >= 0) {
                listener.onTabMoved(getTabAt(selected));
                if (relayoutPending)
                    return;
            }
        }
        if (remove != null)
            listener.onTabClosed(remove);
        // With no tabs only the bookkeeping above runs.
        int tabCount = getTabCount();
        if (tabCount == 0) {
            return;
        }
        int width = getCardWidth(viewWidth);
        int height = getCardHeight();
        int reflectSize = getReflectionHeight();
        int halfWidth = viewWidth / 2;
        float scrollAngle = getCurrentAngle();
        int transitionDirection = -1;
        // During a fading transition with several tabs, the slots shift one tab left. The
        // transitioning card starts 40° further left unless the front card is the last one.
        int swipeFromRight = selectedIndex;
        if (pendingScroll != null)
            transitionDirection = pendingScroll.start;
        float swipeOffset = 0.0F;
        if (pendingScroll != null && tabCount > 1 && pendingScroll.fading) {
            if (swipeFromRight < tabCount - 1)
                swipeOffset = -40F;
            else
                swipeOffset = 0.0F;
            swipeFromRight--;
        }
        // Seven slots hold tabs front−3 to front+3 at the current angle −120° to +120° in 40°
        // steps. Example: front 5 at rest gives tabs 2..8 at −120, −80, …, 120.
        int offset = swipeFromRight - 3;
        float cardAngle = scrollAngle - 120F;
        int pos = offset + 6;
        // Slot of the transitioning tab, or -1.
        int ti = transitionDirection >= 0 ? transitionDirection - offset : -1;
        int p = 0;
        while (offset <= pos) {
            slotIndices[p] = offset;
            slotAngles[p] = cardAngle;
            offset++;
            p++;
            cardAngle += 40F;
        }

        int alpha = 255;
        // During a transition, angles are rewritten outward from the transitioning slot. When the
        // first or last tab is involved, only its own slot changes, and only while a settle or
        // vertical fling is active.
        if (transitionDirection >= 0) {
            float finalAngle = 40F * (transitionDirection - swipeFromRight) + swipeOffset;
            if (pendingScroll.fading || transitionDirection == swipeFromRight) {
                if (transitionDirection == 0 || transitionDirection == tabCount - 1) {
                    if (tabAnimator != null || pendingTab >= 0)
                        slotAngles[ti] = finalAngle;
                } else {
                    setCardAngles(finalAngle, ti, true);
                }
            } else if (transitionDirection < swipeFromRight) {
                setCardAngles(finalAngle, ti, true);
            } else {
                setCardAngles(finalAngle, ti, false);
            }
        } else if (fadeAnimator != null) {
            // The fade pulls every card toward the front angle and fades them together.
            float fade = (Float) fadeAnimator.getAnimatedValue();
            for (int j = 0; j < 7; j++)
                slotAngles[j] *= fade;

            alpha = (int) (255F * fade);
        }
        p = 0;
        // Tabs outside the list or turned more than 100° are skipped. Each kept slot records its
        // scaled width, and p counts them.
        for (offset = 0; offset < 7; offset++) {
            int index = slotIndices[offset];
            if (index >= 0 && index < tabCount) {
                float slotAngle = slotAngles[offset];
                if (Math.abs(slotAngle) > 100F) {
                    continue;
                }

                float cardScale = getCardScale(slotAngle * 3.1415927F / 180F);
                slots[p].index = offset;
                slots[p].order = (int) (cardScale * width);
                p++;
            }
        }

        // Draw the cards from the back to the front
        Arrays.sort(slots, 0, p, depthComparator);
        for (offset = 0; offset < p; offset++) {
            int slot = slots[offset].index;
            int index = slotIndices[slot];
            float angle = slotAngles[slot];
            float angleRad = 3.1415927F * angle / 180F;
            float cardScale = getCardScale(angleRad);
            float x = getCardOffsetX(angleRad) + halfWidth - width * cardScale / 2.0F;
            float y = topPadding + (height - height * cardScale) / 2.0F;
            // Lift of this card: the live drag for the pressed card, the settle animator's value
            // for its card, or the scroller's currY for the flung card. It is negated so positive
            // offsets move the card up.
            int dragOffsetY = -(index == pressedIndex ? dragOffset
                    : tabAnimator != null && tabAnimator.direction == index ? ((Integer) tabAnimator.getAnimatedValue()).intValue()
                    : pendingTab == index ? gestureHandler.animator.scroller.currY : 0);
            canvas.save();
            TabController2 tab = getTabAt(index);
            PooledBitmap2 bitmap = tab.overlay;
            // A card without an overlay gets one drawn from the cache at card size, or else a
            // plain pooled bitmap; then openAsync is called on the tab.
            if (bitmap == null) {
                TabController2 target = getTabAt(index);
                int targetWidth = getCardWidth(viewWidth);
                int targetHeight = getCardHeight();
                PooledBitmap2 bmp = null;
                NavigationResult result = bitmapCache.get(target);
                if (result != null) {
                    NativeBitmap resource = result.getNativeBitmap();
                    if (resource != null) {
                        bmp = PooledBitmap2.obtain(targetWidth, targetHeight, result.getConfig());
                        if (bmp != null && !resource.drawInto(bmp.bitmap)) {
                            bmp.release();
                            bmp = null;
                        }
                    }
                    // The cache result is released once its bitmap has been drawn or rejected.
                    result.release();
                }
                if (bmp == null)
                    bmp = BitmapPools.obtain(targetWidth, targetHeight);
                if (bmp != null) {
                    target.setOverlay(bmp, false, true);
                    bmp.release();
                }
                bitmap = tab.overlay;
                tab.openAsync(null, ThreadConfig.DEFAULT);
            }
            // Translate to the card's corner, then scale, so everything below is drawn at full
            // card size in card coordinates.
            matrix.setTranslate(x, dragOffsetY + y);
            matrix.preScale(cardScale, cardScale);
            canvas.concat(matrix);
            int cardAlpha;
            // The transitioning card takes the transition's alpha, the others take the fade alpha.
            if (transitionDirection == index)
                cardAlpha = pendingScroll.getAlpha();
            else
                cardAlpha = Math.min(alpha, 255);
            tempRect.set(0, 0, width, height);
            paint.setARGB(cardAlpha, 255, 255, 255);
            if (bitmap != null)
                canvas.drawBitmap(bitmap.bitmap, null, tempRect, paint);
            else
                canvas.drawRect(tempRect, paint);
            // The black gap band is drawn only for cards that are not lifted.
            if (dragOffsetY == 0) {
                tempRect.set(0, height, width, reflectionGap + height);
                paint.setARGB(cardAlpha, 0, 0, 0);
                canvas.drawRect(tempRect, paint);
            }
            // Mirrored reflection below the card
            canvas.save();
            // A vertical flip plus a 2·lift shift mirrors about the floor line: when a card rises
            // by some amount, its reflection sinks by the same amount.
            matrix.setScale(1.0F, -1F);
            matrix.preTranslate(0.0F, dragOffsetY * 2);
            canvas.concat(matrix);
            int mirrorTop = -(reflectionGap + height + height);
            tempRect.set(0, mirrorTop, width, mirrorTop + height);
            paint.setARGB(cardAlpha, 255, 255, 255);
            if (bitmap != null)
                canvas.drawBitmap(bitmap.bitmap, null, tempRect, paint);
            else
                canvas.drawRect(tempRect, paint);
            canvas.restore();
            // Private tabs get the other border colour; the border takes the card's alpha.
            paint.setColor(tab.privateMode ? selectedBorderColor : borderColor);
            paint.setAlpha(cardAlpha);
            tempRect.set(0, 0, width, height);
            drawBorder(canvas, borderWidth);
            // The second border frames the reflection, which sits at gap+height and moves opposite
            // to the lift.
            int reflectionTop = reflectionGap + height - dragOffsetY * 2;
            tempRect.set(0, reflectionTop, width, reflectionTop + height);
            drawBorder(canvas, borderWidth);
            paint.setARGB(cardAlpha, 0, 0, 0);
            // Under hardware acceleration the shadow is drawn in scaled card space. In software it
            // is drawn in view space with bounds rounded outward to whole pixels, and the card
            // transform is then rebuilt for the remaining steps.
            if (canvas.isHardwareAccelerated()) {
                tempRect.set(0, reflectionGap + height - dragOffsetY * 2, width, reflectSize - dragOffsetY * 2);
                shadowDrawable.setBounds(tempRect);
                shadowDrawable.draw(canvas);
            } else {
                // Draw the shadow unscaled, then restore the card transform
                canvas.restore();
                canvas.save();
                float scaledDrag = dragOffsetY * cardScale;
                tempRect.set(Math.round(x), (int) Math.floor((reflectionGap + height - scaledDrag) * cardScale + y),
                        Math.round(width * cardScale + x), (int) Math.ceil((reflectSize - scaledDrag) * cardScale + y));
                shadowDrawable.setBounds(tempRect);
                shadowDrawable.draw(canvas);
                matrix.setTranslate(x, y + dragOffsetY);
                matrix.preScale(cardScale, cardScale);
                canvas.concat(matrix);
            }
            // An opaque black band starting one pixel above the reflection's end covers a card
            // height below it.
            int bottomLine = reflectSize - dragOffsetY * 2 - 1;
            tempRect.set(0, bottomLine, width, bottomLine + height);
            paint.setARGB(255, 0, 0, 0);
            canvas.drawRect(tempRect, paint);
            // Darken cards that are dragged or turned away
            int dimAlpha = (int) (Math.min(1.0F, (float) Math.abs(dragOffsetY) / height + Math.abs(angle) / 80F) * 128F) * cardAlpha / 255;
            if (dimAlpha > 0) {
                paint.setARGB(dimAlpha, 0, 0, 0);
                tempRect.set(0, 0, width, height);
                canvas.drawRect(tempRect, paint);
                tempRect.offset(0, height - dragOffsetY * 2);
                canvas.drawRect(tempRect, paint);
            }
            // The highlight's alpha follows the settle animator's progress, else the scroller's
            // fraction, else the transition's alpha, else it is opaque.
            if (highlighter.selected && index == highlighter.index) {
                TabCarouselThumbnail carouselHighlight = highlighter;
                Paint highlightPaint = carouselHighlight.paint;
                int highlightAlpha;
                if (carouselHighlight.carousel.tabAnimator != null) {
                    TabValueAnimator valueAnimator = carouselHighlight.carousel.tabAnimator;
                    long totalDuration = valueAnimator.getDuration();
                    float tabAnimationFraction;
                    if (totalDuration <= 0L)
                        tabAnimationFraction = 1.0F;
                    else
                        tabAnimationFraction = Math.min(1.0F, (float) valueAnimator.getCurrentPlayTime() / totalDuration);
                    highlightAlpha = (int) (tabAnimationFraction * 255F);
                } else if (!carouselHighlight.carousel.gestureHandler.animator.isFinished())
                    highlightAlpha = (int) (carouselHighlight.carousel.gestureHandler.animator.getAnimatedFraction() * 255F);
                else if (carouselHighlight.carousel.pendingScroll != null)
                    highlightAlpha = carouselHighlight.carousel.pendingScroll.getAlpha();
                else
                    highlightAlpha = 255;
                highlightPaint.setARGB(highlightAlpha, 255, 255, 255);
                canvas.drawBitmap(carouselHighlight.thumbnail, null, carouselHighlight.bounds, carouselHighlight.paint);
            }
            canvas.restore();
        }

        // A one-pixel black line at the bottom of the content area.
        paint.setARGB(255, 0, 0, 0);
        int contentHeight = getContentHeight();
        tempRect.set(0, contentHeight - 1, getWidth(), contentHeight);
        canvas.drawRect(tempRect, paint);
        // A running fade keeps frames coming; a stopped one posts redrawTask.
        if (fadeAnimator != null) {
            if (fadeAnimator.isRunning())
                invalidate();
            else
                post(redrawTask);
        }
        // The vertical fling target is cleared and the listener is told the animation finished.
        if (animating) {
            pendingTab = -1;
            listener.setAnimating(true);
        }
    }

    /**
     * Any size change drops every overlay, so onDraw rebuilds them at the new card size.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            for (int i = 0, m = getTabCount(); i < m; i++) {
                TabController2 tab = getTabAt(i);
                tab.setOverlay((PooledBitmap2) null, false, false);
            }
        }
    }

    /**
     * Fills angles outward from a slot in 40° steps: upward through slot 6 when clockwise,
     * downward through slot 0 otherwise. Example: start −40 at slot 2, clockwise, gives slots 2..6
     * = −40, 0, 40, 80, 120.
     */
    private void setCardAngles(float startAngle, int slot, boolean clockwise) {
        for (float cardAngle = startAngle; clockwise && slot < 7; slot++) {
            slotAngles[slot] = cardAngle;
            cardAngle += 40F;
        }
        for (float cardAngle = startAngle; !clockwise && slot >= 0; slot--) {
            slotAngles[slot] = cardAngle;
            cardAngle -= 40F;
        }
    }

    /**
     * Takes the width from the spec, rescales the scroll position to it and pins the highlight box
     * to the card's top-right corner, shifted by its size. The height is forced EXACTLY to the
     * content height. Example for cardRadius: card width 240 gives 120/sin20°·(cos20°+2.5)/3.5 ≈
     * 344.8.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        updateLayout(true);
        getCardHeight();
        TabCarouselThumbnail thumbnail = highlighter;
        int width = getCardWidth(viewWidth);
        thumbnail.bounds.offsetTo(width - thumbnail.bounds.width() + thumbnail.size, -thumbnail.size);
        int height = getContentHeight();
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, 1073741824));
        cardRadius = getCardWidth(viewWidth) / 2.0F / Math.sin(0.3490658700466156) * (Math.cos(0.3490658700466156) + 2.5) / 3.5;
    }

    /** Draws a frame of the given thickness along the inside of tempRect. */
    private void drawBorder(Canvas canvas, int w) {
        // tempRect is overwritten, so callers set it again before each use. The left and right
        // strips span the full height, and the top and bottom strips fill between them.
        int left = tempRect.left;
        int top = tempRect.top;
        int right = tempRect.right;
        int bottom = tempRect.bottom;
        tempRect.right = left + w;
        canvas.drawRect(tempRect, paint);
        tempRect.left = right - w;
        tempRect.right = right;
        canvas.drawRect(tempRect, paint);
        tempRect.set(left + w, top, right - w, top + w);
        canvas.drawRect(tempRect, paint);
        tempRect.top = bottom - w;
        tempRect.bottom = bottom;
        canvas.drawRect(tempRect, paint);
    }

    /**
     * Starts the close transition for a card and picks the new front card. Closing the front card
     * picks the one before it, and the transition loops only for index 0. Closing a card to the
     * left shifts the front back by one without looping; one to the right keeps the front and
     * loops. Example: front 4, closing 2 gives front 3. The settle animator, else the fling
     * animator, times it.
     */
    private void startScrollTo(int index) {
        listener.setAnimating(false);
        boolean looping;
        int newSelected;
        if (index == selectedIndex) {
            looping = index == 0;
            newSelected = index > 0 ? index - 1 : 0;
        } else if (index < selectedIndex) {
            newSelected = selectedIndex - 1;
            looping = false;
        } else {
            newSelected = selectedIndex;
            looping = true;
        }
        TabAnimation animation;
        if (tabAnimator != null)
            animation = tabAnimator;
        else
            animation = gestureHandler.animator;
        pendingScroll = new TabTransition(index, newSelected, animation, looping);
        if (index != 0)
            highlighter.index = newSelected;
        // Closing the only tab sets relayoutPending, which stops onDraw after the move is
        // reported.
        if (getTabCount() == 1) {
            relayoutPending = true;
            invalidate();
        }
    }

    private float getCardOffsetX(float angle) {
        return (float) (cardRadius * Math.sin(angle));
    }

    /**
     * 1 at 0°, about 0.71 at 90° and about 0.43 at 180°.
     */
    private static float getCardScale(float angle) {
        return (float) (Math.cos(angle) + 2.5D) / 3.5F;
    }

    /**
     * Scroll width is the view width plus one card width per extra tab. With keepPosition the old
     * position is scaled to the new width; example: width 1000→1200 moves 300 to 360. The position
     * is then clamped and the selection is re-evaluated.
     */
    public final void updateLayout(boolean keepPosition) {
        int width = getCardWidth(viewWidth);
        int tabCount = getTabCount();
        int oldWidth = 0;
        if (keepPosition)
            oldWidth = scrollWidth;
        scrollWidth = viewWidth;
        if (tabCount > 0)
            scrollWidth = viewWidth + width * (tabCount - 1);
        if (oldWidth > 0)
            scrollPosition = (scrollPosition * scrollWidth) / oldWidth;
        int limit = getScrollRange();
        if (scrollPosition >= limit)
            scrollPosition = limit;
        else if (scrollPosition < 0)
            scrollPosition = 0;
        notifySelection();
    }

    /** Angle in degrees of the selected card for the current scroll position or transition */
    private float getCurrentAngle() {
        float scrollValue = 0.0F;
        int count = getTabCount();
        if (count > 1)
            if (pendingScroll != null) {
                // During a transition the angle eases through 0–40°, negative when looping.
                scrollValue = (pendingScroll.looping ? -1.0F : 1.0F) * TabTransition.interpolate(pendingScroll.getFraction()) * 40F;
            } else {
                // Example: 5 tabs, front 2, position 2.5 card widths out of a range of 4 gives
                // ratio·4 = 2.5 and angle (2−2.5)·40 = −20°.
                int max = count - 1;
                float amount = selectedIndex;
                int range = getScrollRange();
                float ratio = 0.0F;
                if (range > 0)
                    ratio = (float) scrollPosition / range;
                scrollValue = (amount - ratio * (float) max) * 40F;
            }
        return scrollValue;
    }

    public final int getCurrentIndex() {
        return getIndexForScroll(scrollPosition);
    }

    /**
     * Rounds to the nearest resting card; example: card width 240 and scroll 370 give
     * (120+370)/240 = 2. With one tab or zero width it is always 0.
     */
    private int getIndexForScroll(int scroll) {
        int index = 0;
        if (getTabCount() > 1) {
            int width = getCardWidth(viewWidth);
            if (width > 0)
                index = (width / 2 + scroll) / width;
        }
        return index;
    }

    private int getTabCount() {
        return tabs.size();
    }

    /** One third of the given width, rounded up to an even number. */
    public static int getCardWidth(int width) {
        int finalWidth = width / 3;
        if ((finalWidth & 1) == 1)
            finalWidth++;
        return finalWidth;
    }

    /**
     * Scales a size by the card-to-view ratio; example: width 720 and size 90 give 240·90/720 =
     * 30.
     */
    public static int scaleByCardWidth(int width, int size) {
        int card = getCardWidth(width);
        return (card * size) / width;
    }

    /**
     * Keeps measureView's aspect ratio at card width, after subtracting the cardHeight field;
     * example: 1080×1920 with cardHeight 120 and card width 240 gives 1800·240/1080 = 400. It
     * returns 0 until measureView is measured.
     */
    private int getCardHeight() {
        if (measureView == null) {
            measureView = getRootView().findViewById(2131624272);
        }
        int width = measureView.getMeasuredWidth();
        if (width == 0)
            return 0;
        return (measureView.getMeasuredHeight() - cardHeight) * getCardWidth(viewWidth) / width;
    }

    /**
     * The reflection area reaches 1.3 card heights from the card's top.
     */
    private int getReflectionHeight() {
        return (int) ((float) getCardHeight() * 1.3F);
    }

    private int getContentHeight() {
        return getReflectionHeight() + topPadding;
    }

    /**
     * While a transition runs the selection stays on its start tab. onTabUpdated fires only when
     * the index changes and tabs exist.
     */
    private void notifySelection() {
        int index;
        if (pendingScroll != null)
            index = pendingScroll.start;
        else
            index = getCurrentIndex();
        if (index != selectedIndex) {
            selectedIndex = index;
            if (listener != null && getTabCount() > 0) {
                TabController2 tab = getTabAt(selectedIndex);
                listener.onTabUpdated(tab);
            }
        }
    }

    public final TabController2 getTabAt(int index) {
        return (TabController2) tabs.get(index);
    }

    public final int getTabIndex(TabController2 tab) {
        int index = tabs.indexOf(tab);
        return index;
    }

    /**
     * Walks outward from the front card, at most two cards each way, comparing x with each card's
     * scaled span at its current angle. It returns -1 when x falls between or beyond those cards.
     */
    private int getTabIndexAt(float x) {
        int cardWidth = getCardWidth(viewWidth);
        int center = viewWidth / 2;
        int index = selectedIndex;
        int startIndex = Math.max(0, index - 2);
        int endIndex = Math.min(getTabCount() - 1, index + 2);
        float cardAngle = getCurrentAngle();
        while (index >= startIndex && index <= endIndex) {
            float radians = 3.1415927F * cardAngle / 180F;
            float offsetX = getCardOffsetX(radians);
            float width1 = getCardScale(radians) * cardWidth;
            float x1 = offsetX + center - width1 / 2.0F;
            float x2 = width1 + x1;
            if (x < x1) {
                cardAngle -= 40F;
                index--;
            } else if (x >= x2) {
                cardAngle += 40F;
                index++;
            } else
                return index;
        }
        return -1;
    }

    /**
     * Resting scroll offset of a card; 0 when there are fewer than two tabs, matching a scroll
     * range of 0.
     */
    private int getScrollOffsetFor(int index) {
        int offset = 0;
        int count = getTabCount();
        if (count > 1)
            offset = getCardWidth(viewWidth) * index;
        return offset;
    }

    /**
     * The static accessors below expose private state to code outside this class.
     */
    public static TabMenuListener getListener(TabCarousel tabCarousel) {
        return tabCarousel.listener;
    }

    public static int getStripTop(TabCarousel tabCarousel) {
        return tabCarousel.topPadding;
    }

    public static int getSlotWidth(TabCarousel tabCarousel) {
        return getCardWidth(tabCarousel.viewWidth);
    }

    public static int getCardHeightFor(TabCarousel tabCarousel) {
        return tabCarousel.getCardHeight();
    }

    public static TabTransition setPendingScroll(TabCarousel tabCarousel, TabTransition tabTransition) {
        tabCarousel.pendingScroll = tabTransition;
        return tabTransition;
    }

    public static void insertTabFor(TabCarousel tabCarousel, TabController2 tabController2) {
        tabCarousel.insertTabInOrder(tabController2);
    }

    public static boolean setRelayoutPending(TabCarousel tabCarousel, boolean flag) {
        tabCarousel.relayoutPending = flag;
        return flag;
    }

    public static TabManager2 getTabModel(TabCarousel tabCarousel) {
        return tabCarousel.tabModel;
    }

    public static boolean isRelayoutPending(TabCarousel tabCarousel) {
        return tabCarousel.relayoutPending;
    }

    public static Runnable getRedrawTask(TabCarousel tabCarousel) {
        return tabCarousel.redrawTask;
    }

    public static FlingGestureListener getGestureHandler(TabCarousel tabCarousel) {
        return tabCarousel.gestureHandler;
    }

    /**
     * Returns fadeAnimator, the one cleared by clearScrollAnimator.
     */
    public static ValueAnimator getScrollAnimator(TabCarousel tabCarousel) {
        return tabCarousel.fadeAnimator;
    }

    public static ValueAnimator clearScrollAnimator(TabCarousel tabCarousel) {
        tabCarousel.fadeAnimator = null;
        return null;
    }

}
