/*
 * Full-size overlay ViewGroup that places a content view, plus an optional arrow above or below
 * it, next to an anchor rectangle. inflateContent adds the content as child 0 and any arrows,
 * hidden, at index 1, and reads margins from PopupLayoutParams. setAnchorProvider registers a
 * layout listener that refreshes anchorRect and requests layout when the anchor moves. onMeasure
 * converts the anchor into local coordinates inside layoutState, measures the children, and lets
 * computePlacement choose a Placement and bounds through applyPlacement; onLayout then positions
 * the arrow and content from those. anchorRect must be set before the first measure.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class PopupBase extends ViewGroup {
    /**
     * Taken from the content's layout offset: onMeasure narrows the viewport by it on both sides,
     * and onLayout shifts the content right by it.
     */
    private int sideMargin;
    private View contentView;
    private View aboveView;
    private View belowView;
    private View activeArrow;
    /**
     * Start and end insets that keep the arrow inside the content horizontally in onLayout.
     */
    private int startPadding;
    private int endPadding;
    /**
     * How far the arrow overlaps the content vertically; package-visible because
     * PopupLayoutState.getOffset subtracts it.
     */
    int topPadding;
    int bottomPadding;
    /**
     * A PopupMode value; AVOID_BELOW and AVOID_ABOVE skip the first two choices in
     * computePlacement.
     */
    public int mode;
    /**
     * Latest provider rectangle in screen coordinates; it is replaced, not mutated, when it
     * changes.
     */
    public Rect anchorRect;

    /**
     * Copies the provider's rect so that later changes to that object go unnoticed until the next
     * call. It requests layout only on a real change, because every layout pass fires the global
     * layout listener that calls this again.
     */
    void updateAnchorRect() {
        Rect rect = anchor.getAnchorRect();
        if (!rect.equals(anchorRect)) {
            anchorRect = new Rect(rect);
            requestLayout();
        }
    }

    private Placement placement;
    /**
     * Area that computePlacement chooses for the arrow plus the content, in padded local
     * coordinates before the sideMargin shift.
     */
    private final Rect bounds;
    /**
     * Reused scratch state passed to computePlacement on every measure.
     */
    private final PopupLayoutState layoutState;

    public PopupBase(Context context) {
        super(context);
        placement = Placement.NONE;
        bounds = new Rect();
        layoutState = new PopupLayoutState(this);
        mode = PopupMode.AUTO;
        // Clicks that reach the popup view itself, and are not consumed by a child, dismiss it.
        setOnClickListener(new DismissOnClickListener(this));
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams layoutparams) {
        // Only PopupLayoutParams are accepted, since inflateContent reads popup attributes from
        // the content's params.
        return layoutparams instanceof PopupLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new PopupLayoutParams(getContext(), null);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attributeset) {
        return new PopupLayoutParams(getContext(), attributeset);
    }

    public final void inflateContent(int i) {
        // Inflating with this as root but not attached gives the content PopupLayoutParams through
        // generateLayoutParams.
        contentView = LayoutInflater.from(getContext()).inflate(i, this, false);
        addView(contentView, 0);
        PopupLayoutParams popuplayoutparams = (PopupLayoutParams) contentView.getLayoutParams();
        sideMargin = popuplayoutparams.offset;
        // Each arrow is inserted at index 1, so with both present the below arrow sits before the
        // above arrow and the content stays at 0.
        aboveView = inflateArrow(popuplayoutparams.aboveId);
        belowView = inflateArrow(popuplayoutparams.belowId);
        // An unset margin falls back to the content's own padding when clipToBounds is set,
        // otherwise to 0: an unset top with paddingTop 6 gives topPadding 6 or 0.
        startPadding = resolveMargin(popuplayoutparams.marginStart, contentView.getPaddingLeft(),
                popuplayoutparams.clipToBounds);
        topPadding = resolveMargin(popuplayoutparams.marginTop, contentView.getPaddingTop(),
                popuplayoutparams.clipToBounds);
        endPadding = resolveMargin(popuplayoutparams.marginEnd, contentView.getPaddingRight(),
                popuplayoutparams.clipToBounds);
        bottomPadding = resolveMargin(popuplayoutparams.marginBottom, contentView.getPaddingBottom(),
                popuplayoutparams.clipToBounds);
        // Runs last, so subclasses can look up views inside the inflated content.
        bindViews();
    }

    // 0x7fffffff marks a margin that was not set in the layout.
    private static int resolveMargin(int i, int j, boolean flag) {
        if (i == 0x7fffffff) {
            if (flag) {
                i = j;
            } else {
                i = 0;
            }
        }
        return i;
    }

    private View inflateArrow(int i) {
        Object obj = null;
        // A zero id means no arrow and returns null; an inflated arrow starts INVISIBLE until
        // onMeasure picks it.
        if (i != 0) {
            obj = LayoutInflater.from(getContext()).inflate(i, this, false);
            addView(((View) (obj)), 1);
            ((View) (obj)).setVisibility(4);
        }
        return ((View) (obj));
    }

    public abstract void bindViews();

    public boolean isFullscreen() {
        return false;
    }

    /**
     * Subclasses returning true have their content measured AT_MOST the viewport instead of
     * unspecified.
     */
    public boolean shouldClipToAnchor() {
        return false;
    }

    public abstract void attachTo(ViewGroup viewgroup);

    public final void setAnchorProvider(AnchorRectProvider anchorrectprovider) {
        anchor = anchorrectprovider;
        getViewTreeObserver().addOnGlobalLayoutListener(new AnchorLayoutListener(this));
        // Reads the rect at once, so anchorRect is set before the next measure.
        updateAnchorRect();
    }

    public final void anchorTo(View view) {
        setAnchorProvider(new ViewAnchorRect(this, view));
    }

    /**
     * For a dimmed DimmedPopup, removeFromParent only starts the fade-out, so the listener is told
     * before the view is actually removed.
     */
    public final void dismiss() {
        removeFromParent();
        if (this.listener != null) {
            this.listener.onDismissed();
        }
    }

    public void removeFromParent() {
        ViewParent viewparent = getParent();
        // Clearing anchor makes AnchorLayoutListener unregister on its next callback.
        anchor = null;
        if (viewparent != null) {
            ((ViewGroup) viewparent).removeView(this);
            // Only reached when there is a parent; the context must then be a ContentActivity,
            // whose currentView is cleared if it points here.
            ContentActivity contentactivity = (ContentActivity) getContext();
            if (contentactivity.currentView == this)
                contentactivity.currentView = null;
        }
    }

    @Override
    protected void onMeasure(int i, int j) {
        // getDefaultSize with a minimum of 0 takes the spec size for EXACTLY and AT_MOST, and 0
        // when the spec is unspecified.
        setMeasuredDimension(getDefaultSize(0, i), getDefaultSize(0, j));
        int k = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int l = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        PopupLayoutState popuplayoutstate = layoutState;
        // The viewport loses sideMargin on both sides: width 400 with sideMargin 10 gives 380.
        popuplayoutstate.viewportWidth = k - popuplayoutstate.owner.sideMargin * 2;
        popuplayoutstate.viewportHeight = l;
        Rect rect = ViewUtils.getScreenBounds(popuplayoutstate.owner);
        popuplayoutstate.anchorBounds.set(popuplayoutstate.owner.anchorRect);
        // Moves the anchor from screen to padded local coordinates: a popup at screen x 0 with
        // paddingLeft 10 and an anchor at x 50 gives 40.
        popuplayoutstate.anchorBounds.offset(
            -rect.left - popuplayoutstate.owner.getPaddingLeft(),
            -rect.top - popuplayoutstate.owner.getPaddingTop());
        // Clamped to the padded area, so the placement math never sees an anchor extending past
        // the popup's edges.
        popuplayoutstate.anchorBounds.left = Math.max(0, popuplayoutstate.anchorBounds.left);
        popuplayoutstate.anchorBounds.top = Math.max(0, popuplayoutstate.anchorBounds.top);
        popuplayoutstate.anchorBounds.right = Math.min(k, popuplayoutstate.anchorBounds.right);
        popuplayoutstate.anchorBounds.bottom = Math.min(popuplayoutstate.viewportHeight,
                popuplayoutstate.anchorBounds.bottom);
        int i1;
        PopupBase popupbase;
        // AT_MOST caps the content at the viewport when clipping to the anchor; otherwise a
        // wrap_content child is measured unspecified.
        if (popuplayoutstate.owner.shouldClipToAnchor()) {
            i1 = 0x80000000;
        } else {
            i1 = 0;
        }
        popupbase = popuplayoutstate.owner;
        measureChild(popuplayoutstate.owner.contentView, i1,
                popuplayoutstate.viewportWidth, popuplayoutstate.viewportHeight);
        // offsetY holds the content's natural height, the base of every getOffset value.
        popuplayoutstate.contentWidth = popuplayoutstate.owner.contentView.getMeasuredWidth();
        popuplayoutstate.offsetY = popuplayoutstate.owner.contentView.getMeasuredHeight();
        if (popuplayoutstate.owner.aboveView != null) {
            popupbase = popuplayoutstate.owner;
            // Arrows are measured no wider than the content so their heights can go into
            // getOffset.
            measureChild(popuplayoutstate.owner.aboveView, 0x80000000,
                    popuplayoutstate.contentWidth, popuplayoutstate.viewportHeight);
            popuplayoutstate.aboveHeight = popuplayoutstate.owner.aboveView.getMeasuredHeight();
        }
        if (popuplayoutstate.owner.belowView != null) {
            popupbase = popuplayoutstate.owner;
            measureChild(popuplayoutstate.owner.belowView, 0x80000000,
                    popuplayoutstate.contentWidth, popuplayoutstate.viewportHeight);
            popuplayoutstate.belowHeight = popuplayoutstate.owner.belowView.getMeasuredHeight();
        }
        // Its result reaches the code below only through applyPlacement, which sets placement and
        // bounds.
        computePlacement(layoutState);
        int j1;
        int k1;
        if (placement == Placement.ABOVE) {
            activeArrow = aboveView;
            // j1 is how far the active arrow overlaps the content.
            j1 = topPadding;
        } else if (placement == Placement.BELOW) {
            activeArrow = belowView;
            j1 = bottomPadding;
        } else {
            activeArrow = null;
            j1 = 0;
        }
        k1 = bounds.height();
        if (activeArrow != null) {
            // Content height is the bounds height minus the arrow's non-overlapping part: 120 with
            // a 16 arrow and overlap 4 gives 108.
            k1 -= activeArrow.getMeasuredHeight() - j1;
        }
        if (aboveView != null) {
            View view = aboveView;
            byte byte0;
            if (activeArrow == aboveView) {
                byte0 = 0;
            } else {
                byte0 = 4;
            }
            // Only the active arrow is VISIBLE; the other stays INVISIBLE and keeps its measured
            // size for later placements.
            view.setVisibility(byte0);
        }
        if (belowView != null) {
            View view1 = belowView;
            byte byte1;
            if (activeArrow == belowView) {
                byte1 = 0;
            } else {
                byte1 = 4;
            }
            view1.setVisibility(byte1);
        }
        // The content is measured again, EXACTLY at its final size.
        contentView.measure(MeasureSpec.makeMeasureSpec(bounds.width(), 0x40000000),
                MeasureSpec.makeMeasureSpec(k1, 0x40000000));
        if (activeArrow != null) {
            // The arrow is remeasured no wider than the content minus the start and end insets,
            // which onLayout relies on when clamping.
            measureChild(activeArrow, 0x80000000,
                    contentView.getMeasuredWidth() - startPadding - endPadding,
                    contentView.getMeasuredHeight());
        }
    }

    protected void computePlacement(PopupLayoutState popuplayoutstate) {
        Rect rect;
        Placement enum1;
        // Choices in order: BELOW, placing the popup above the anchor, if the needed height fits
        // above the anchor top; ABOVE, placing it under the anchor, if it fits below; NONE,
        // centered on the anchor, if the content fits inside it; otherwise ABOVE or BELOW on
        // whichever side is larger. The last two choices ignore mode.
        if (mode != PopupMode.AVOID_BELOW && popuplayoutstate.getOffset(Placement.BELOW) <= popuplayoutstate.anchorBounds.top) {
            // Example: anchor top 300, content 200, arrow 12 and overlap 4 need 208, which is at
            // most 300, so the bounds run from 92 to 300.
            rect = popuplayoutstate.getPlacementRect(Placement.BELOW);
            enum1 = Placement.BELOW;
        } else {
            if (mode != PopupMode.AVOID_ABOVE
                    && popuplayoutstate.getOffset(Placement.ABOVE) <= popuplayoutstate.getSpaceBelowAnchor()) {
                rect = new Rect();
                popuplayoutstate.fitHorizontally(rect);
                rect.top = popuplayoutstate.anchorBounds.bottom;
                rect.bottom = Math.min(rect.top + popuplayoutstate.getOffset(Placement.ABOVE),
                        popuplayoutstate.viewportHeight);
                enum1 = Placement.ABOVE;
            } else if (popuplayoutstate.getOffset(Placement.NONE) <= popuplayoutstate.anchorBounds.height()) {
                rect = new Rect();
                popuplayoutstate.fitHorizontally(rect);
                int i = popuplayoutstate.getOffset(Placement.NONE);
                // Centered vertically: anchor top 100, anchor height 500 and content 200 give 250
                // to 450.
                rect.top = popuplayoutstate.anchorBounds.top + (popuplayoutstate.anchorBounds.height() - i) / 2;
                rect.bottom = rect.top + i;
                enum1 = Placement.NONE;
            } else if (popuplayoutstate.anchorBounds.top < popuplayoutstate.getSpaceBelowAnchor()) {
                rect = new Rect();
                popuplayoutstate.fitHorizontally(rect);
                rect.top = popuplayoutstate.anchorBounds.bottom;
                // In this fallback the bottom is clipped to the viewport, so the popup can be
                // shorter than it needs.
                rect.bottom = Math.min(rect.top + popuplayoutstate.getOffset(Placement.ABOVE),
                        popuplayoutstate.viewportHeight);
                enum1 = Placement.ABOVE;
            } else {
                rect = popuplayoutstate.getPlacementRect(Placement.BELOW);
                enum1 = Placement.BELOW;
            }
        }
        applyPlacement(enum1, rect);
    }

    /**
     * Subclasses such as AlignedPopup call this from computePlacement; it takes effect for the
     * rest of the current onMeasure.
     */
    protected final void applyPlacement(Placement enum1, Rect rect) {
        int i = rect.left;
        int j = rect.top;
        int k = rect.right;
        int l = rect.bottom;
        placement = enum1;
        bounds.left = i;
        bounds.top = j;
        bounds.right = k;
        bounds.bottom = l;
    }

    private static void measureChild(View view, int i, int j, int k) {
        android.view.ViewGroup.LayoutParams layoutparams = view.getLayoutParams();
        view.measure(makeChildSpec(i, j, ((ViewGroup.LayoutParams) (layoutparams)).width),
                makeChildSpec(i, k, ((ViewGroup.LayoutParams) (layoutparams)).height));
    }

    /**
     * MATCH_PARENT (-1) forces EXACTLY the given size whatever the mode. Other sizes go through
     * getChildMeasureSpec with no padding, so WRAP_CONTENT under AT_MOST 300 stays AT_MOST 300,
     * and a fixed 50 becomes EXACTLY 50.
     */
    private static int makeChildSpec(int i, int j, int k) {
        if (k == -1) {
            i = MeasureSpec.makeMeasureSpec(j, 0x40000000);
        } else {
            i = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(j, i), 0, k);
        }
        return i;
    }

    @Override
    protected void onLayout(boolean flag, int i, int j, int k, int l) {
        int arrowTop;
        int arrowBottom = 0;
        int contentTop;
        int contentBottom;
        // ABOVE puts the arrow at the top of the bounds and starts the content topPadding above
        // the arrow's bottom, so the two overlap.
        if (placement == Placement.ABOVE) {
            arrowTop = bounds.top;
            arrowBottom = getArrowHeight() + arrowTop;
            contentTop = arrowBottom - topPadding;
            contentBottom = bounds.bottom;
        } else if (placement == Placement.BELOW) {
            arrowBottom = bounds.bottom;
            arrowTop = arrowBottom - getArrowHeight();
            contentTop = bounds.top;
            contentBottom = bottomPadding + arrowTop;
        } else {
            contentTop = bounds.top;
            contentBottom = bounds.bottom;
            // arrowTop goes unused here, since no arrow is active.
            arrowTop = 0;
        }
        // Horizontal edges shift right by sideMargin to undo the viewport narrowing done in
        // onMeasure.
        i = bounds.left + sideMargin;
        k = bounds.right + sideMargin;
        if (activeArrow != null) {
            // Centers the arrow on the anchor, clamped between the insets. An anchor at 250, 40
            // wide, with a 20-wide arrow gives 260, which lies inside 108..272 when the content
            // spans 100..300 with insets of 8.
            l = Math.min(Math.max(layoutState.anchorBounds.left +
                            (layoutState.anchorBounds.width() - getArrowWidth()) / 2,
                        startPadding + i), k - endPadding - getArrowWidth());
            j = getArrowWidth() + l;
            // Every child position adds the view's padding, because the bounds are in padded
            // coordinates.
            activeArrow.layout(l + getPaddingLeft(), arrowTop + getPaddingTop(),
                    j + getPaddingLeft(), arrowBottom + getPaddingTop());
        }
        contentView.layout(getPaddingLeft() + i, contentTop + getPaddingTop(),
                getPaddingLeft() + k, contentBottom + getPaddingTop());
    }

    /**
     * Zero when no arrow is active, so NONE layouts get no arrow offset.
     */
    private int getArrowWidth() {
        int i;
        if (activeArrow != null) {
            i = activeArrow.getMeasuredWidth();
        } else {
            i = 0;
        }
        return i;
    }

    private int getArrowHeight() {
        int i;
        if (activeArrow != null) {
            i = activeArrow.getMeasuredHeight();
        } else {
            i = 0;
        }
        return i;
    }

    /**
     * Cleared by removeFromParent; AnchorLayoutListener treats null as the signal to stop.
     */
    AnchorRectProvider anchor;
    private DismissListener listener;

}
