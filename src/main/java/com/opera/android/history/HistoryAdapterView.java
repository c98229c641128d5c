/*
 * Lays out a flat adapter list of header and item entries as stacked sections, in one column or,
 * when centered, in two columns split by a separator bitmap. populateSections cuts the adapter
 * list into sections at each TEXT-typed entry, computeSectionOffsets gives each section a top and
 * a column, and layoutChildren attaches only the sections that overlap the viewport, which then
 * lay out their own rows. Row views are pooled in two static lists, one for headers and one for
 * all other views; every instance shares these lists. Flings drive scrollTo through a Scroller
 * that run re-posts every 16 ms, and a non-null scrollState sends layout through the
 * expand/collapse path in adjustForScroll.
 */
package com.opera.android.history;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import com.opera.android.R;

import unnamed.HistoryAdapter;
import unnamed.ViewType;
import unnamed.HistoryItem;
import unnamed.HistoryVisit;
import unnamed.StringItem;
import unnamed.HistorySectionLayout;
import unnamed.HistoryDataObserver;
import unnamed.HistoryFlingListener;
import unnamed.HistoryAnimationHelper;
import unnamed.HistoryAnimationController;
import unnamed.ScrollCallback;
import unnamed.SectionMetrics;
import unnamed.SectionList;
import unnamed.EdgeFader;
import unnamed.ViewUtils;
import unnamed.AppServices;

public class HistoryAdapterView extends AdapterView implements View.OnClickListener, View.OnLongClickListener, Runnable {
	/**
	 * While non-null, onLayout goes through adjustForScroll, a running fling is aborted, and
	 * rebuildSections only marks the state as scheduled.
	 */
	public HistorySectionLayout scrollState;
	public boolean centered;
	/**
	 * Sections in adapter order; computeSectionOffsets sets each one's top and column, and only
	 * those overlapping the viewport are attached as children.
	 */
	public final List<HistoryAdapterView$HistorySection> sections = new LinkedList<HistoryAdapterView$HistorySection>();

	public HistoryAdapter sectionAdapter;
	/**
	 * dividerHeight copies dividerWidth's default of 2, and updateDividerSize recomputes both;
	 * itemHeight and headerHeight come from measureChildSizes and are 0 without an adapter;
	 * viewportHeight is the height from the last onMeasure.
	 */
	int viewportHeight, dividerWidth = 2, dividerHeight = dividerWidth, itemHeight, headerHeight;

	ScrollCallback scrollListener;
	Bitmap separatorBitmap;// For centered section separator

	final Paint dividerPaint = new Paint();

	private final Rect dividerRect = new Rect();

	private Scroller scroller;
	private GestureDetector gestureDetector;

	private final HistoryAnimationController selectionHandler = new HistoryAnimationController(this, (byte) 0);
	private final HistoryAnimationHelper scrollAnimator = new HistoryAnimationHelper(selectionHandler);
	private final Paint paint = new Paint();
	private final HistoryDataObserver dataObserver = new HistoryDataObserver(this, (byte) 0);
	/**
	 * Holds the previous sections during populateSections so they are reused in order before any
	 * new section is created.
	 */
	private final List<HistoryAdapterView$HistorySection> scrapSections = new LinkedList<HistoryAdapterView$HistorySection>();
	private EdgeFader fadingEdge;

	/**
	 * Height of the taller column as found by computeSectionOffsets, without this view's padding;
	 * onMeasure adds the padding.
	 */
	private int contentHeight;
	/**
	 * Adapter positions of section headers; HistorySection skips an item's bottom divider when the
	 * next position is in this set.
	 */
	final Set<Integer> visiblePositions = new HashSet<Integer>();

	/** While set, item clicks and long clicks are ignored. */
	private boolean selecting;

	public HistoryAdapterView(Context context) {
		super(context);
	}

	public HistoryAdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public HistoryAdapterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	/**
	 * Pool of header views; static, so all instances share it.
	 */
	static final List<View> pinnedViews = new LinkedList<View>();

	/**
	 * Pool of non-header views, also shared by all instances.
	 */
	static final List<View> recycledViews = new LinkedList<View>();

	static View obtainHeaderView(HistoryAdapterView view, int position) {
		// A pooled header is passed to the adapter for reuse; with an empty pool the adapter gets
		// null.
		return view.obtainView(pinnedViews.isEmpty() ? null : pinnedViews.remove(0), position);
	}

	static View obtainItemView(HistoryAdapterView view, int position) {
		View child = view.obtainView(recycledViews.isEmpty() ? null : recycledViews.remove(0), position);
		releaseView(child);
		// The dirty tag makes the section re-measure this view even when its measured width
		// already matches.
		child.setTag(R.id.history_item_tag_dirty, Boolean.TRUE);
		child.requestLayout();
		return child;
	}

	/** Recycle the views of a section; only the first one may be a header */
	static void recycleViews(List<View> views) {
		// Only the first view is checked for its type; the rest go to the item pool unchecked.
		// Example: [header, a, b] puts the header in pinnedViews and a, b in recycledViews, and
		// the list is left empty.
		if (!views.isEmpty()) {
			recycleView(views.remove(0));
			recycledViews.addAll(views);
			views.clear();
		}
	}

	public static Scroller setScroller(HistoryAdapterView view, Scroller scroller) {
		view.scroller = scroller;
		return scroller;
	}

	public static HistoryAdapter getSectionAdapter(HistoryAdapterView view) {
		return view.sectionAdapter;
	}

	public static boolean setSelecting(HistoryAdapterView view, boolean selecting) {
		view.selecting = selecting;
		return selecting;
	}

	public static HistorySectionLayout getScrollState(HistoryAdapterView view) {
		return view.scrollState;
	}

	public static HistorySectionLayout clearScrollState(HistoryAdapterView view) {
		view.scrollState = null;
		return null;
	}

	public static void applyScrollY(HistoryAdapterView view, int y) {
		view.scrollVerticalTo(y);
	}

	public static void refresh(HistoryAdapterView view) {
		view.rebuildSections();
	}

	public static Scroller getScroller(HistoryAdapterView view) {
		return view.scroller;
	}

	public static int getMaxScrollY(HistoryAdapterView view) {
		return view.getScrollRange();
	}

	/**
	 * Header views return to the header pool, all others to the item pool.
	 */
	static void recycleView(View pooled) {
		// The item type tag picks the pool, so a view must carry its item tag before it is
		// recycled.
		if (getViewTag(pooled).getType() == ViewType.TEXT) {
			pinnedViews.add(pooled);
		} else {
			recycledViews.add(pooled);
		}
	}

	public final boolean hasScrollState() {
		return scrollState != null;
	}

	public static void releaseView(View view) {
		HistoryItem item = (HistoryItem) view.getTag(R.id.history_item_tag_item);
		// Group items and views without an item tag are skipped.
		if (item != null && item.getType() != ViewType.GROUP) {
			AppServices.getSessionState().onTabSelected(
item.getId());
		}
	}

	private View obtainView(View reuse, int pos) {
		View view = sectionAdapter.getView(pos, reuse, this);
		// getViewPosition reads this tag for clicks, divider drawing and sticky tracking, so every
		// view handed to a section must get it here.
		view.setTag(R.id.history_item_tag_pos, pos);
		return view;
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		fadingEdge = EdgeFader.create(this, context, attrs);

		Resources res = context.getResources();
		centered = res.getBoolean(R.bool.history_centered);
	}

	@Override
	public void onFinishInflate() {
		Resources res = getResources();
		// The fling listener receives this view; double-tap callbacks are switched off on the next
		// line.
		gestureDetector = new GestureDetector(getContext(), new HistoryFlingListener(this, (byte) 0));
		gestureDetector.setOnDoubleTapListener(null);

		// The bitmap's width sets the divider parity and the separator column, so
		// updateDividerSize must run after it is loaded.
		separatorBitmap = ((BitmapDrawable) res.getDrawable(R.drawable.expand_list)).getBitmap();
		updateDividerSize();
		dividerPaint.setColor(res.getColor(R.color.history__row_divider));
		setWillNotDraw(false);
		super.onFinishInflate();
	}

	public final void updateDividerSize() {
		Resources res = getResources();
		// Even bitmap width gives a 2 px divider, odd gives 1 px: width 20 gives 2, width 21 gives
		// 1.
		dividerWidth = separatorBitmap.getWidth() % 2 == 0 ? 2 : 1;
		dividerHeight = dividerWidth;
		if (!centered) {// Asymmetric divider height
			// In single-column mode the header divider height comes from a dimension resource
			// while dividerWidth keeps its parity value.
			dividerHeight = res.getDimensionPixelSize(R.dimen.history_divider_height);
		}
	}

	@Override
	public Adapter getAdapter() {
		return sectionAdapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		setSectionAdapter((HistoryAdapter) adapter);
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
		// Ignored - AdapterView expected public API
	}

	public final void setSectionAdapter(HistoryAdapter adapter) {
		// Setting the same adapter again does nothing, so it neither re-registers the observer nor
		// rebuilds.
		if (sectionAdapter != adapter) {
			// Remove old observer
			if (sectionAdapter != null) {
				sectionAdapter.unregisterDataSetObserver(dataObserver);
			}

			// Replace adapter
			sectionAdapter = adapter;

			if (sectionAdapter != null) {
				// Set up new data observer
				sectionAdapter.registerDataSetObserver(dataObserver);

				// Row heights must be known before rebuildSections, because section heights and
				// offsets are built from them.
				measureChildSizes();
			} else {
				itemHeight = headerHeight = 0;
			}

			// Perform layout
			rebuildSections();

		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Pooled views hold the context they were inflated with
		pinnedViews.clear();
		// Because the pools are static, detaching any instance empties them for every instance.
		recycledViews.clear();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Gesture detector: normal touch handling takes care of itself
		gestureDetector.onTouchEvent(ev);

		// Always claim the event
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Children keep the event unless the detector's listener reports it handled, so taps still
		// reach the item click listeners.
		return gestureDetector.onTouchEvent(event);
	}

	/*
	 * Children
	 */

	@Override
	public void onClick(View v) {
		// While selecting is set, clicks are dropped; the item id passed on is always 0 and the
		// position is the adapter position from the tag.
		if (!selecting) {
			int position = getViewPosition(v);
			final OnItemClickListener listener = getOnItemClickListener();
			if (listener != null) {
				listener.onItemClick(this, v, position, 0);
			}
		}
	}

	@Override
	public boolean onLongClick(View v) {
		if (selecting) {
			// noop
		} else {
			int position = getViewPosition(v);
			final OnItemLongClickListener longClickListener = getOnItemLongClickListener();
			return longClickListener != null && longClickListener.onItemLongClick(this, v, position, 0);
		}
		return false;
	}

	@Override
	public void run() {
		// Starting an expand/collapse cancels a running fling and drops the scroller.
		if (hasScrollState()) {
			// Abort
			scroller.abortAnimation();
			scroller = null;
			return;
		}
		boolean done;
		int scrollRange;
		scroller.computeScrollOffset();
		int scrollY = scroller.getCurrY();
		scrollRange = getScrollRange();
		// Stops when the scroller ends or reaches either edge: with range 800 and currY 850 it is
		// done and the value is clamped to 800.
		done = scroller.isFinished() || scrollY <= 0 || scrollY >= scrollRange;

		if (!done) {
			// Re-posts itself about once per frame and clamps the offset before applying it.
			postDelayed(this, 16);
			scrollY = Math.min(scrollRange, Math.max(0, scrollY));
		} else {
			scrollY = Math.min(scrollRange, Math.max(0, scrollY));
			scroller.abortAnimation();
			scroller = null;
		}
		scrollVerticalTo(scrollY);
	}

	private void scrollVerticalTo(final int nowScrollY) {
		// Skipping an unchanged offset avoids scrollTo and the lazy re-layout in onScrollChanged.
		if (nowScrollY != getScrollY()) {
			scrollTo(getScrollX(), nowScrollY);
		}
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Sections that enter the viewport get attached, those that leave are reset into the
		// pools, and attached sections re-lay only the rows that are in view.
		layoutChildren(getMeasuredWidth(), false, true);// Ensure lazy layout
		if (scrollListener != null) {
			scrollListener.onScrolled();
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

		// Draw main centered divider
		if (centered) {
			// Centers the line in the content width: width 1000 and dividerWidth 2 give left =
			// paddingLeft + 499; it spans the whole measured height.
			int left = getPaddingLeft() + (width - dividerWidth) / 2;
			dividerRect.set(left, 0, left + dividerWidth, this.getMeasuredHeight());
			canvas.drawRect(dividerRect, dividerPaint);
		}
		super.dispatchDraw(canvas);

		// Draw edge-fading data
		fadingEdge.draw(canvas, this, getTopFadingEdgeStrength(), getBottomFadingEdgeStrength());
	}

	@Override
	public int getVerticalFadingEdgeLength() {
		return fadingEdge.fadingEdgeLength;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int w = MeasureSpec.getSize(widthMeasureSpec);
		final int h = MeasureSpec.getSize(heightMeasureSpec);
		// Vertical padding
		final int paddingY = getPaddingTop() + getPaddingBottom();
		// Save viewport info
		viewportHeight = h;

		// If our width has changed, mark all sections as dirty
		if (w != getMeasuredWidth()) {
			// A width change forces each section through a full measure and layout on the next
			// layoutChildren.
			for (HistoryAdapterView$HistorySection section : sections) {
				section.invalidateLayout();
			}
		}

		// At least the viewport height; taller content makes getScrollRange positive.
		setMeasuredDimension(w, Math.max(h, contentHeight + paddingY));

		// Constrain scroll position
		scrollVerticalTo(Math.max(0, Math.min(getScrollY(), getScrollRange())));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Save dimensions for layout
		int width = right - left;

		// Check for expand/collapse
		if (scrollState == null) {
			layoutChildren(width, false, true);
		} else {
			adjustForScroll(width);
		}
	}

	public final void adjustForScroll(final int width) {
		// Once collapsing is set the animation is already running and layout is skipped. When
		// expanding, sections are laid out with their current counts. Otherwise the target section
		// is shrunk by count while offsets are computed and all sections are reset, grown back so
		// its children are laid out in full, then left shrunk by count.
		if (!scrollState.collapsing) {
			if (scrollState.expanding) {
				layoutChildren(width, false, false);
			} else {
				// Layout animation section offset positions to prepare for animation
				final HistoryAdapterView$HistorySection ha = scrollState.findSection(scrollState.sections);
				int count = scrollState.count;
				ha.sectionCount -= count;
				computeSectionOffsets();
				// Drop the children of all sections so they are laid out again
				for (HistoryAdapterView$HistorySection section : sections) {
					section.reset();
				}
				ha.sectionCount += count;
				// Lay out children for animation section
				layoutChildren(width, true, false);
				ha.sectionCount -= count;
			}

			// This snapshot is what animateChanges compares against scrollState.sections, together
			// with the separator width.
			scrollState.previousSections = this.snapshotSections();

			// Animate!
			if (!HistoryAnimationHelper.animateChanges(scrollAnimator, scrollState.sections,
					scrollState.previousSections, separatorBitmap.getWidth())) {
				// Animation not started
				selectionHandler.finish();
			} else {
				scrollState.collapsing = true;
			}
		}
	}

	private void layoutChildren(int w, boolean stickyOnly, boolean honorVisibilityOffscreen) {
		int i = 0, y, level;
		boolean attached, visible;

		// Determine section width
		int paddingLeft = getPaddingLeft();
		int contentWidth = w - getPaddingRight() - paddingLeft;
		int separatorWidth = separatorBitmap.getWidth();
		int sectionWidth;
		if (centered) {
			// Two columns, each section also covers the separator
			contentWidth = (contentWidth - separatorWidth) / 2;
			sectionWidth = separatorWidth + contentWidth;
		} else {
			sectionWidth = contentWidth;
		}
		int childWidthContentMeasureSpec = MeasureSpec.makeMeasureSpec(sectionWidth, MeasureSpec.EXACTLY);
		int childHeightContentMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

		for (HistoryAdapterView$HistorySection section : sections) {
			attached = section.getParent() != null;
			// While expanding, visibility comes from adapter positions: a section starting after
			// the expansion point is shifted back by count before it is compared to minPosition
			// and maxPosition.
			if (scrollState != null && scrollState.expanding) {
				// While expanding, visibility is decided by the section's position range
				level = HistoryAdapterView$HistorySection.getSectionStart(section);
				if (level > scrollState.position) {
					level -= scrollState.count;
				}
				visible = scrollState.minPosition <= level && level <= scrollState.maxPosition;
			} else {
				// Basic bounds check
				int top = section.top;
				int bottom = top + section.getContentHeight();
				int scrollY = getScrollY();
				// Overlap test: top 300 with height 500 is visible at scrollY 700 with viewport
				// 600, since 800 > 700 and 300 < 1300.
				visible = bottom > scrollY && top < scrollY + viewportHeight;
			}
			if (!visible) {
				// Remove, un-layout
				if (attached) {
					removeViewInLayout(section);
				}
				// Resetting returns the section's rows to the pools and clears laidOut even if it
				// was never attached.
				section.reset();
				continue;
			}
			if (!attached) {
				// Add, layout top-down, in order
				ViewGroup.LayoutParams lp = section.getLayoutParams();
				if (lp == null) {
					lp = generateDefaultLayoutParams();
				}

				// i counts only the visible sections placed so far, so child order follows section
				// order.
				addViewInLayout(section, i, lp, true);
			}
			// Update position if right aligned
			level = section.rightAligned ? paddingLeft + contentWidth : paddingLeft;
			y = section.top;
			// An unlaid section gets a full measure and layout, and its onLayout lays out its
			// rows; a laid-out one is only moved and asked to update its rows.
			if (!section.laidOut) {
				section.measure(childWidthContentMeasureSpec, childHeightContentMeasureSpec);
				section.layout(level, y, level + sectionWidth, y + section.getContentHeight());
			} else {
				section.offsetLeftAndRight(level - section.getLeft());
				section.offsetTopAndBottom(y - section.getTop());
				section.layoutChildren(stickyOnly, honorVisibilityOffscreen);
			}
			++i;
		}
		this.invalidate();
	}

	public final void populateSections() {
		// Move current sections to the scrap list (must populate in proper order)
		if (!sections.isEmpty()) {
			scrapSections.addAll(sections);
			sections.clear();
		}
		visiblePositions.clear();

		// Free residual (pool)
		for (HistoryAdapterView$HistorySection section : scrapSections) {
			section.reset();
		}

		// Build all sections
		List<HistoryAdapterView$HistorySection> target = sections;
		List<HistoryAdapterView$HistorySection> reusables = new ArrayList<HistoryAdapterView$HistorySection>();
		int count = sectionAdapter == null ? 0 : sectionAdapter.getCount();
		int itemCount;
		// Each step treats sectionPosition as a header and jumps past its items: entries H a b H c
		// give sections (start 0, count 3) and (start 3, count 2).
		for (int sectionPosition = 0; sectionPosition < count; sectionPosition = sectionPosition + 1 + itemCount) {
			sectionAdapter.getEntry(sectionPosition);
			// Items following the header of this section
			itemCount = countItemsAfter(sectionPosition + 1);

			HistoryAdapterView$HistorySection section;
			if (scrapSections.isEmpty()) {
				// Must create new
				section = new HistoryAdapterView$HistorySection(this, getContext());
			} else {
				section = scrapSections.remove(0);
			}

			int sectionCount = itemCount + 1;
			// Only sections whose start or count changed drop their row views.
			if (section.sectionStart != sectionPosition || section.sectionCount != sectionCount) {
				// Update configuration
				section.sectionStart = sectionPosition;
				section.sectionCount = sectionCount;
				section.reset();
			}
			reusables.add(section);

			visiblePositions.add(sectionPosition);
		}

		target.addAll(reusables);
		computeSectionOffsets();

		// Clear residual views
		scrapSections.clear();
	}

	private void computeSectionOffsets() {
		// Calculate section positions
		boolean updateContentHeight;
		// offsetBottom tracks the left column's bottom from 0; offsetTop tracks the right column,
		// which starts headerHeight lower.
		int offsetTop = 0 + headerHeight, offsetBottom = 0;
		int sz;
		for (HistoryAdapterView$HistorySection section : sections) {
			// If we just filled up the first column, increment the flattened offset to the next
			// available offset.
			if (offsetBottom == offsetTop) {
				// When both columns end at the same height, the right column moves down one row.
				offsetTop += itemHeight;
			}

			sz = section.getContentHeight();
			// Without centering every section goes left. Example with header 100 and item 50: a
			// 300-high section goes left (0 <= 100) at top 0; a 200-high one goes right at top
			// 100; then both columns end at 300, the right moves to 350, and the next section goes
			// left at top 300.
			updateContentHeight = centered ? offsetBottom <= offsetTop : true;
			// Offset such that we fill the shorter column
			if (updateContentHeight) {
				// Left-aligned
				section.top = offsetBottom;
				offsetBottom += sz;
				section.rightAligned = false;
			} else {
				// Right-aligned
				section.top = offsetTop;
				offsetTop += sz;
				section.rightAligned = true;
			}
		}
		contentHeight = Math.max(offsetBottom, offsetTop);
	}

	/** Count the items from the given position up to the next header */
	private int countItemsAfter(int position) {
		int count = sectionAdapter.getCount();
		int end;
		// Stops at the next TEXT entry or the end: from position 1 with a header at 4 it returns
		// 3.
		for (end = position; end < count && sectionAdapter.getEntry(end).getType() != ViewType.TEXT; end++) {
		}
		return end - position;
	}

	public final void measureChildSizes() {
		final View child, child2;
		// Sample rows are measured at a fixed 450 px width, so their heights must not depend on
		// the real width.
		int contentWidth = 450;
		int maxContentWidth = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
				contentHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		// A null convert view makes the adapter build fresh sample views, which are measured here
		// and not kept.
		child = sectionAdapter.bindView(new StringItem(sectionAdapter, "Today"), null, this);
		child.measure(maxContentWidth, contentHeight);
		int headerHeight = child.getMeasuredHeight();

		child2 = sectionAdapter.bindView(
				new HistoryVisit(sectionAdapter, 0, System.currentTimeMillis(), "dummy", "http://www.example.org/",
						"http://www.example.org/"), null, this);
		child2.measure(maxContentWidth, contentHeight);
		itemHeight = child2.getMeasuredHeight();
		if (centered) {
			// Size per column
			int separatorHeight = separatorBitmap.getHeight();
			headerHeight += separatorHeight;
			// Round the header height up to a whole number of item rows
			this.headerHeight = (headerHeight + itemHeight - 1) / itemHeight * itemHeight;
		} else {
			this.headerHeight = headerHeight;
		}
	}

	private int getScrollRange() {
		// Measured height already includes padding and is at least the viewport, so the result is
		// never negative.
		return Math.max(0, getMeasuredHeight() - viewportHeight);
	}

	// Convevience functions

	static HistoryItem getViewTag(final View child) {
		return (HistoryItem) child.getTag(R.id.history_item_tag_item);
	}

	static int getViewPosition(final View child) {
		// Every view must carry the position tag from obtainView; unboxing a missing tag throws a
		// NullPointerException.
		return ((Integer) child.getTag(R.id.history_item_tag_pos)).intValue();
	}

	/*
	 * Simple methods
	 */

	private void rebuildSections() {
		if (hasScrollState()) {
			// During an expand/collapse the rebuild is only flagged on the scroll state, not run.
			scrollState.scheduled = true;
			return;
		}
		ViewUtils.refreshEmptyView(this);
		populateSections();
		requestLayout();
		if (sectionAdapter != null) {
			// The clear button is looked up from the root view and shown only when the adapter has
			// entries.
			getRootView().findViewById(R.id.history_clear_button)
					.setVisibility(sectionAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle state = new Bundle();
		state.putParcelable("instanceState", super.onSaveInstanceState());
		// Only the scroll offset is kept beyond the superclass state.
		state.putInt("scrollY", getScrollY());
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			// Applied at once; the next onMeasure clamps it to the scroll range.
			scrollVerticalTo(bundle.getInt("scrollY", 0));
			state = bundle.getParcelable("instanceState");
		}
		super.onRestoreInstanceState(state);
	}

	/** Run the callback, first animating the section holding the given position when its item count differs. */
	public final void scrollToPosition(int position, int count, final Runnable runnable) {
		if (hasScrollState()) {
			runnable.run();
		} else {
			HistorySectionLayout state = new HistorySectionLayout(snapshotSections(), position - 1, 1, false);

			// Check if expand necessary
			HistoryAdapterView$HistorySection section = state.findSection(state.sections);
			// A section whose child view count equals count + 2 counts as already shown, so the
			// callback runs without animating.
			if (HistoryAdapterView$HistorySection.getChildViews(section).size() == count + 2) {
				// CASE: no expand necessary - skip to callback
				runnable.run();
			} else {
				// CASE: requires expansion
				scrollState = state;
				// The callback is handed to the selection handler instead of being run now.
				selectionHandler.pendingAction = runnable;
				this.adjustForScroll(getWidth());
			}
		}
	}

	public final SectionList snapshotSections() {
		// One metrics entry per section, in section order, for the animator to compare layouts.
		final List<SectionMetrics> list = new ArrayList<SectionMetrics>(sections.size());
		for (HistoryAdapterView$HistorySection section : sections) {
			list.add(new SectionMetrics(section));
		}
		return new SectionList(list);
	}
}
