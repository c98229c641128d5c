package com.opera.android.history;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

import com.opera.android.R;

import unnamed.ViewType;
import unnamed.HistoryItem;
import unnamed.HistoryGroup;
import unnamed.HistoryVisit;
import unnamed.HistoryAdapterTypeIndex;
import unnamed.MethodMarker;

/**
 * One section: the header at index 0 followed by sectionCount - 1 items. Only the needed range is
 * attached. childViews mirrors the attached children in order, indexed by position - firstVisible.
 */
public class HistoryAdapterView$HistorySection extends ViewGroup {
	boolean laidOut;

	/** First adapter position and number of items of this section */
	int sectionStart, sectionCount;

	/** left- or right-aligned section? */
	boolean rightAligned;
	public int top;

	private int childWidthSpec, childHeightSpec, contentLeft;
	private int expandRemaining;
	final HistoryAdapterView owner;
	private final List<View> childViews = new LinkedList<View>();

	/**
	 * A value of -1 means no children are attached.
	 */
	private int firstVisible = -1, lastVisible = -1;
	private final Rect stickyRect = new Rect();
	private final int[] visibleRange = new int[2];
	private int stickyBottom = -1;
	/**
	 * A negative value means no expand fraction is set.
	 */
	private float expandFraction = -1f;

	public static int getSectionStart(HistoryAdapterView$HistorySection section) {
		return section.sectionStart;
	}

	public static List<View> getChildViews(HistoryAdapterView$HistorySection section) {
		return section.childViews;
	}

	public static int getSectionCount(HistoryAdapterView$HistorySection section) {
		return section.sectionCount;
	}

	public HistoryAdapterView$HistorySection(HistoryAdapterView owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@MethodMarker
	public void setExpandRemaining(int expandRemaining) {
		if (this.expandRemaining != expandRemaining) {
			this.expandRemaining = expandRemaining;
			invalidate();
		}
	}

	/**
	 * Forgets the range and returns all children to the pools, header first.
	 */
	public final void reset() {
		lastVisible = firstVisible = -1;
		invalidateLayout();
		removeAllViewsInLayout();
		if (!childViews.isEmpty()) {
			HistoryAdapterView.recycleViews(childViews);
		}
	}

	public final void invalidateLayout() {
		laidOut = false;
		requestLayout();
	}

	/**
	 * Layout and update meta-data of the children in this section.
	 *
	 * @param force
	 *            force re-layout of all children
	 * @param limitToVisible
	 *            restrict layout to visible range
	 */
	final void layoutChildren(boolean force, boolean limitToVisible) {
		int[] visible = visibleRange;
		// Determine actual visible range
		final HistoryAdapterView parent = (HistoryAdapterView) getParent();
		// Example: scrollY 500, viewport 800, section top 300, height 1000 give a visible part
		// from 200 to 1000 inside the section.
		int top = parent.getScrollY(), bottom = top + parent.viewportHeight, ty = this.top, tbottom = ty
				+ getContentHeight();
		if (ty >= bottom || tbottom <= top) {
			visible[0] = visible[1] = 0;
		} else {
			visible[0] = Math.max(top, ty) - ty;
			visible[1] = Math.min(bottom, tbottom) - ty;
		}
		top = visible[0];
		bottom = visible[1];

		// Determine visible children range
		int first, last;
		if (top <= owner.headerHeight) {
			visible[0] = 0;
		} else {
			// Needs a nonzero itemHeight. Example: top 200, header 96, item 48 gives (104 / 48) +
			// 1 = 3. Item 3 starts at 96 + 2·48 = 192.
			visible[0] = (top - owner.headerHeight) / owner.itemHeight + 1;
		}
		last = sectionCount - 1;
		first = visible[0];
		// Adding itemHeight - 1 rounds up so a partly shown last row counts. The result is capped
		// at the last index.
		visible[1] = Math.min(last, first + (bottom - top + owner.itemHeight - 1) / owner.itemHeight);
		first = visible[0];
		last = limitToVisible ? visible[1] : sectionCount - 1;

		// An unchanged range needs no work unless forced.
		if (!force && first == firstVisible && last == lastVisible) {
			// Already laid out
			return;
		}

		if (firstVisible >= 0 && lastVisible >= 0) {
			if (first > lastVisible || last < firstVisible) {
				// CASE: New range has no overlap

				// Completely remove old bounds
				removeAllViewsInLayout();
				HistoryAdapterView.recycleViews(childViews);
			} else {
				// CASE: have overlap, reuse bounds

				// Find number of items to pop off from the end
				int end = last + 1 - firstVisible;
				View view;
				for (int i = last + 1; i <= lastVisible; i++) {
					view = childViews.remove(end);
					removeViewInLayout(view);
					HistoryAdapterView.recycleView(view);
				}
				for (int i = firstVisible; i < first; i++) {
					view = childViews.remove(0);
					removeViewInLayout(view);
					HistoryAdapterView.recycleView(view);
				}
			}
		}

		// Update position of sticky header
		if (HistoryAdapterView.getScrollState(owner) != null && !HistoryAdapterView.getScrollState(owner).collapsing) {
			stickyBottom = -1;
		}

		// Populate views
		int y = getPaddingTop();
		if (first > 0) {// Skip header
			y += owner.headerHeight + (first - 1) * owner.itemHeight;
		}
		int h, idx;
		View child;
		Object tag;
		boolean layout;
		// When first precedes firstVisible, new views are inserted at i - first ahead of the kept
		// ones, so i - first stays aligned for reuse.
		for (int i = first; i <= last; i++) {
			layout = true;
			if (i >= firstVisible && i <= lastVisible) {
				// Have view already, reuse; only re-layout when forced
				child = childViews.get(i - first);
				layout = force;
			} else {
				// Missing view, fetch
				if (i == 0) {
					// Index 0 is the header and comes from the header pool.
					child = HistoryAdapterView.obtainHeaderView(owner, sectionStart);
				} else {
					child = HistoryAdapterView.obtainItemView(owner, sectionStart + i);
				}

				// Add to children
				idx = i - first;
				childViews.add(idx, child);
				ViewGroup.LayoutParams lp = child.getLayoutParams();
				if (lp == null) {
					lp = generateDefaultLayoutParams();
				}
				addViewInLayout(child, idx, lp, true);
			}
			if (layout) {
				tag = child.getTag(R.id.history_item_tag_dirty);
				// Remeasures only when the width changed or obtainItemView marked the view dirty.
				if (child.getMeasuredWidth() != MeasureSpec.getSize(childWidthSpec)
						|| (tag != null && ((Boolean) tag).booleanValue())) {
					child.measure(childWidthSpec, childHeightSpec);
					child.setTag(R.id.history_item_tag_dirty, null);
				}

				// Lay out child
				if (i == 0) {
					// Header
					h = child.getMeasuredHeight();
					// The gap between the row height and the header's measured height pushes the
					// header down. Example: row 96 and view 60 put its top at y + 36.
					idx = owner.headerHeight - h;
					if (owner.centered) {
						idx -= child.getPaddingBottom();// Keep separator even without padding
					}
					child.layout(contentLeft, y + idx, contentLeft + child.getMeasuredWidth(), y + idx + h);
				} else {
					// Normal view
					child.layout(contentLeft, y, contentLeft + child.getMeasuredWidth(), y
							+ child.getMeasuredHeight());
					// Only items get click handlers; the header does not.
					child.setOnClickListener(owner);
					child.setOnLongClickListener(owner);
				}
			}

			// Update sticky bottom position
			if ((HistoryAdapterView.getScrollState(owner) != null) && !HistoryAdapterView.getScrollState(owner).collapsing
					&& HistoryAdapterView.getViewPosition(child) == HistoryAdapterView.getScrollState(owner).position) {
				// Records the anchor row's bottom, where the expand clipping starts.
				stickyBottom = child.getBottom();
			}

			// Advance y position
			y += i == 0 ? owner.headerHeight : owner.itemHeight;
		}
		firstVisible = first;
		lastVisible = last;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Child width is the section width minus padding and, when centered, the separator width.
		// Height comes from getContentHeight, ignoring the parent's height spec.
		int w = MeasureSpec.getSize(widthMeasureSpec), paddingX = getPaddingLeft() + getPaddingRight();

		// Determine childWidth
		w -= paddingX;// Subtract padding
		if (owner.centered) {
			w -= owner.separatorBitmap.getWidth();// Subtract separator
		}
		childWidthSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
		// Don't care about child height - we'll give it whatever size it wants
		childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

		// Save and commit dimensions
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getContentHeight());
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		contentLeft = getPaddingLeft();
		if (rightAligned) {
			// Right-aligned sections keep the separator strip at their left edge.
			contentLeft += owner.separatorBitmap.getWidth();
		}
		laidOut = true;
		// Forces a full relayout, limited to the visible rows unless an expand or collapse is
		// pending.
		layoutChildren(true, HistoryAdapterView.getScrollState(owner) == null);
		// Reset animation states
		setExpandRemaining(0);
		setExpandFraction(-1f);
	}

	/** @return <code>false</code> to skip the view because not visible */
	@Override
	protected boolean drawChild(Canvas c, View child, long drawingTime) {
		Integer restore = null;
		boolean drawSticky = false, result = false;
		int pos = HistoryAdapterView.getViewPosition(child);
		// While expanding, rows below the inserted range are shifted up by expandRemaining.
		// Inserted rows are clipped at a limit that moves down as expandRemaining shrinks.
		// Example: stickyBottom 400, count 3, item 48, remaining 100 give a limit of 444.
		if (expandRemaining != 0) {
			int insPos = HistoryAdapterView.getScrollState(owner).position + 1;
			if (pos > insPos - 1 + HistoryAdapterView.getScrollState(owner).count) {
				// Below the inserted range: shift up
				restore = c.save();
				c.translate(0, -expandRemaining);
			} else if (pos >= insPos) {
				// Inside range; top clipping
				int limit = stickyBottom + HistoryAdapterView.getScrollState(owner).count * owner.itemHeight
						- expandRemaining;
				if (child.getTop() > limit) {
					// Totally obscured
					return result;
				} else if (child.getBottom() >= limit) {
					// Partially obscured
					restore = c.save();
					c.clipRect(0, 0, c.getWidth(), limit);
				}
			}

			// Moved divider, if this is the index of the (big jump) moved divider
			if (pos == HistoryAdapterView.getScrollState(owner).position + HistoryAdapterView.getScrollState(owner).count + 1) {
				final int top = child.getTop();
				drawDivider(c, child, top, top + owner.dividerWidth);
			}
		}

		// A bottom divider is drawn for a collapsed group, an ungrouped visit, or a group's last
		// visit. While expanding, rows in the inserted range and the anchor row get none.
		if (expandRemaining == 0
				|| !((HistoryAdapterView.getScrollState(owner).position + 1 <= pos
						&& pos <= HistoryAdapterView.getScrollState(owner).position + HistoryAdapterView.getScrollState(owner).count)
						|| HistoryAdapterView.getScrollState(owner).position == pos)) {
			HistoryItem item = HistoryAdapterView.getViewTag(child);

			// Check child type
			switch (HistoryAdapterTypeIndex.mapping[item.getType() - 1]) {
			case 1:
				drawSticky = !((HistoryGroup) item).expanded;
				break;
			case 2:
				HistoryVisit visit = (HistoryVisit) item;
				HistoryGroup group = visit.group;
				if (group == null) {
					drawSticky = true;
				} else {
					int count = group.children.size();
					drawSticky = count > 0 && group.children.get(count - 1) == visit;
				}
				break;
			default:
				drawSticky = false;
				break;
			}

			// No divider when the next position starts a new section
			if (drawSticky && !owner.visiblePositions.contains(pos + 1)) {
				result = true;
			}
		}

		// The divider is drawn before the child, so the child paints over it.
		if (result) {
			final int childBottom = child.getBottom();
			drawDivider(c, child, childBottom - owner.dividerWidth, childBottom);
		}
		result = super.drawChild(c, child, drawingTime);
		if (restore != null) {
			c.restoreToCount(restore);
		}
		return result;
	}

	private void drawDivider(Canvas c, View child, final int top, final int bottom) {
		c.drawRect(child.getLeft() + child.getPaddingLeft(), top, child.getRight() - child.getPaddingRight(),
				bottom, owner.dividerPaint);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		// Draw divider at bottom of the header
		if (!childViews.isEmpty()) {
			View child = childViews.get(0);
			if (HistoryAdapterView.getViewTag(child).getType() == ViewType.TEXT) {
				int left = child.getLeft(), right = left + child.getWidth(), bottom = child.getTop()
						+ child.getHeight(), paddingStart = owner.centered ? child.getPaddingLeft() : 0,
						paddingEnd = owner.centered ? child.getPaddingRight() : 0;

				// Scale divider based on expansion fraction
				if (isAnimating()) {
					// While animating, the insets are interpolated by expandFraction. At rest,
					// only the side away from the separator keeps its inset. Without centering,
					// both insets are 0.
					if (rightAligned) {
						paddingStart *= (1 - expandFraction);
						paddingEnd *= expandFraction;
					} else {
						paddingStart *= expandFraction;
						paddingEnd *= (1 - expandFraction);
					}
				} else if (!rightAligned) {
					paddingEnd = 0;
				} else {
					paddingStart = 0;
				}

				// Draw divider rect
				int top;
				if (owner.centered) {
					// Align center
					top = (owner.separatorBitmap.getHeight() - owner.dividerHeight) / 2 + bottom;
				} else {
					top = bottom - owner.dividerHeight;
				}
				stickyRect.set(paddingStart + left, top, right - paddingEnd, top + owner.dividerHeight);
				canvas.drawRect(stickyRect, owner.dividerPaint);

				if (owner.centered) {
					// Draw separator bitmap
					int childWidth = child.getWidth();
					// The bitmap sits just right of the header, or just left of it for
					// right-aligned sections. Subtracting translationX cancels the section's
					// horizontal shift for the bitmap during animation.
					int bitmapLeft = child.getLeft() + childWidth, bitmapTop = child.getTop()
							+ child.getHeight();
					int shift = owner.separatorBitmap.getWidth() + childWidth;
					if (isAnimating()) {
						if (rightAligned) {
							bitmapLeft = (int) (bitmapLeft - (shift + getTranslationX()));
						} else {
							bitmapLeft = (int) (bitmapLeft - getTranslationX());
						}
					} else if (rightAligned) {
						bitmapLeft -= shift;
					}
					canvas.drawBitmap(owner.separatorBitmap, bitmapLeft, bitmapTop, null);
				}
			}
		}
	}

	/** Get the expected height of this view */
	public final int getContentHeight() {
		// Example: no padding, header 96, item 48 and sectionCount 5 give 96 + 4·48 = 288.
		return getPaddingTop() + getPaddingBottom() + owner.headerHeight + owner.itemHeight * (sectionCount - 1);
	}

	/** Set the expand/collapse fraction. Iff fraction is non-negative, we'll draw the sticky
	 * divider at proportionate distance between left- and right-aligned. */
	public final void setExpandFraction(float fraction) {
		if (expandFraction != fraction) {
			expandFraction = fraction;
			invalidate();
		}
	}

	/** Check if this section is being moved or expanded/collapsed */
	public final boolean isAnimating() {
		// True while an expand fraction is set or the section is shifted horizontally.
		return expandFraction >= 0f || getTranslationX() != 0;
	}

	public final boolean isDetached() {
		return getParent() == null;
	}
}
