/*
 * Handles dragging a bookmark row within the list. The dragged row is hidden, the openable folder
 * row under the pointer is highlighted, and edge scrolling goes to a touch handler and a gesture
 * tracker. On release, the item either goes into the highlighted folder after a return animation
 * or flies back from the release point. Per-drag state sits in fields that DropCallback also reads
 * and writes; onStartAt resets it, and onEndAt sets the flags that onEnd uses to decide whether to
 * show the row again.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.doffman.dragarea.DragArea;
import com.opera.android.bookmarks.BookmarksListView;
import com.opera.android.custom_views.StylingTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class BookmarkDragListener implements DragEventListener {
    /**
     * Set in onStartAt and cleared in onEnd.
     */
    BookmarkItemWrapper draggedItem;
    /**
     * True only while DropCallback runs the controller's moveItemAt.
     */
    boolean isDropping;
    /**
     * When true, DropCallback skips its move; animateReorder clears it before sliding.
     */
    boolean skipDrop;
    private FrameLayout highlightedView;
    /**
     * Set when the drag ended over a folder, so onEnd keeps the row hidden.
     */
    private boolean wasDropped;
    /**
     * Set when onEndAt started a fly-back, which makes the row visible itself, so onEnd leaves the
     * row alone.
     */
    private boolean dropAccepted;
    /**
     * Scratch rectangle reused by every hitTest call.
     */
    final Rect hitRect = new Rect();
    final BookmarksFragment panel;
    final DragArea dragArea;
    final BookmarksListView listView;
    final FragmentBookmarkListAdapter adapter;
    final BookmarkController manager = AppServices.getBookmarkManager();

    private final DropPositionTracker listener;
    private final EdgeScrollTouchHandler dropHelper;
    private final TouchGestureTracker autoScroller;

    // Slides the rows between the two positions by one row, then moves the item to its new index.
    static void animateReorder(BookmarkDragListener dragListener, int fromPosition, int toPosition,
            int newIndex, BookmarkItemWrapper item) {
        // All rows are taken to be as tall as the first visible child; with height 100 and divider
        // 2, the step is 102 pixels.
        int height = dragListener.listView.getChildAt(0).getHeight();
        int offset = dragListener.listView.getDividerHeight() + height;
        int first;
        int last;
        // Dragging down from 2 to 5 slides rows 3 and 4 up by 102; dragging up from 5 to 2 slides
        // rows 2 to 4 down by 102. Equal positions take the second branch and give an empty range.
        if (fromPosition < toPosition) {
            last = toPosition - 1;
            first = fromPosition + 1;
            offset = -offset;
        } else {
            first = toPosition;
            last = fromPosition - 1;
        }
        dragListener.clearHighlight();
        dragListener.panel.setMode(BookmarkMode.NORMAL);
        List items = new ArrayList(last - first + 1);
        for (int position = first; position <= last; position++) {
            items.add(dragListener.adapter.getItemAt(position));
        }
        // Cleared so DropCallback performs the move once the slides end; with no rows on screen,
        // it runs right away.
        dragListener.skipDrop = false;
        BookmarksListView listView = dragListener.listView;
        new SlideAnimation(items, listView, offset).animate(new DropCallback(dragListener, item, newIndex));
    }

    public BookmarkDragListener(BookmarksFragment panel, DragArea dragArea) {
        this.listener = new DropPositionTracker(this, (byte) 0);

        this.panel = panel;
        this.dragArea = dragArea;
        this.listView = panel.getListView2();
        this.adapter = panel.getAdapter2();
        this.adapter.registerDataSetObserver(new BookmarkDataObserver(this, (byte) 0));
        BookmarksListView view = this.listView;
        ListHelperCallback helper;
        // The list view's selection helper is created on first use and shared with the edge scroll
        // handler below.
        if (view.selectionHelper == null) {
            view.selectionHelper = new SmoothScrollHelper(view, (byte) 0);
        }
        helper = view.selectionHelper;

        this.dropHelper = new EdgeScrollTouchHandler(this.listView, helper);
        this.dropHelper.horizontalAllowed = true;
        this.autoScroller = TouchGestureTracker.create(this.listener, this.listView, 500L);
    }

    @Override
    public final void onStartAt(DragHandler view, Object obj, View root, float x, float y) {
        BookmarkItemWrapper item = (BookmarkItemWrapper) obj;
        // The dragged item's row must be on screen here, since the result is used without a null
        // check.
        View child = this.listView.findChildViewFor(item);
        child.setVisibility(View.INVISIBLE);
        this.wasDropped = false;
        this.dropAccepted = false;
        this.draggedItem = item;
        this.listener.reset();
        this.autoScroller.onTouchMove(x, y);
    }

    @Override
    public final void onStart(DragHandler view, Object obj, View root) {
    }

    @Override
    public final void onMove(DragHandler view, Object obj, View root) {
        // A move without coordinates cancels any pending gesture tracking.
        this.autoScroller.cancel();
    }

    @Override
    public final void onMoveAt(DragHandler view, Object obj, View root, float x, float y) {
        FrameLayout newHighlight = null;
        BookmarkItemWrapper launcher = (BookmarkItemWrapper) obj;
        ViewGroup container = this.listView;

        // Only rows whose item can open, meaning folders other than the Android bookmarks folder,
        // and which are not the dragged item, count; the first row whose hit rectangle holds the
        // point wins.
        if (hitTest(container, x, y)) {
            int childCount = container.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = container.getChildAt(i);
                BookmarkItemWrapper launcher2 = AndroidUtils.getTagItem(child);
                if ((launcher2 != null) ?
                        (launcher2.canOpen() && !launcher2.equals(launcher) ? true : false) : false) {
                    if (hitTest(child, x, y)) {
                        newHighlight = (FrameLayout) child;
                        break;
                    }
                }
            }
        }

        // Nothing changes while the pointer stays over the same target, so the scale animation is
        // not restarted on every move.
        if (newHighlight != this.highlightedView) {
            clearHighlight();
            this.highlightedView = newHighlight;
            if (this.highlightedView != null) {
                highlight(this.highlightedView, true);
            }
        }

        FrameLayout layout = this.highlightedView;
        // When the edge handler takes the move, the gesture tracker is cancelled; otherwise the
        // tracker gets the new point.
        if (dropHelper.onTouchMove(x, y)) {
            autoScroller.cancel();
        } else {
            autoScroller.onTouchMove(x, y);
        }
    }

    static BookmarkItemWrapper itemOf(View view) {
        return view != null ? AndroidUtils.getTagItem(view) : null;
    }

    /**
     * The title's start icon must be set. Highlighting scales from 1.0 to 1.1 in 50 ms and
     * un-highlighting from 1.1 back to 1.0, pivoting at the icon's inner edge and at mid-height: a
     * 300-wide title with a 24-wide icon pivots at x 24, or 276 in right-to-left layout.
     */
    private static void highlight(FrameLayout layout, boolean highlighted) {
        StylingTextView title = (StylingTextView) layout.getChildAt(0);
        title.setSelected(highlighted);

        float startScale = highlighted ? 1.0f : 1.1f;
        float endScale = highlighted ? 1.1f : 1.0f;

        Drawable icon = title.startDrawable;
        title.setPivotX(AndroidUtils.isLayoutRtl(title) ? (float) (title.getWidth() - icon.getIntrinsicWidth()) : (float) icon.getIntrinsicWidth());
        title.setPivotY((float) (title.getHeight() / 2));
        title.setScaleX(startScale);
        title.setScaleY(startScale);
        title.animate().setInterpolator(Interpolators.DEFAULT_INTERPOLATOR)
                .scaleX(endScale)
                .scaleY(endScale)
                .setDuration(50L);
        title.invalidate();
    }

    final void clearHighlight() {
        if (highlightedView != null) {
            highlight(highlightedView, false);
            highlightedView = null;
        }
    }

    /**
     * Hidden views never match; otherwise the point, cut to ints, is checked against the view's
     * hit rectangle, which Android gives in the parent's coordinates.
     */
    final boolean hitTest(View view, float x, float y) {
        boolean result;

        if (!view.isShown()) {
            result = false;
        } else {
            view.getHitRect(hitRect);
            result = hitRect.contains((int) x, (int) y);
        }

        return result;
    }

    @Override
    public final void onEndAt(DragHandler view, Object obj, View root, float x, float y) {
        BookmarkItemWrapper launcher = (BookmarkItemWrapper) obj;

        if (highlightedView != null) {
            // The highlighted row's item is a folder, since only openable rows get highlighted;
            // ReorderCallback receives the item and the folder when the return animation ends.
            BookmarkFolder folder = (BookmarkFolder) AndroidUtils.getTagItem(highlightedView).item;
            clearHighlight();
            BookmarkAnimation.createFor(launcher, listView)
                    .animate(new ReorderCallback(this, launcher, folder));
            panel.setMode(BookmarkMode.NORMAL);
            wasDropped = true;
        } else {
            BookmarksListView listView = this.listView;
            BookmarkAnimation slide = new TranslateAnimation2(
                    Arrays.asList(launcher), listView, (int) x, (int) y);
            boolean animated = slide.animateAll();

            // The row is off screen. Half the drag area's spare width beyond area.e.c, never
            // negative, goes to area.a with y 0 when the row lies above the visible range, or with
            // the area height when below; widths 400 and 300 give x 50.
            if (!animated) {
                int position = this.adapter.indexOfItem(launcher);
                if (position >= 0) {
                    if (position < this.listView.getFirstVisiblePosition()) {
                        DragArea area = this.dragArea;
                        int dx = Math.max(0, area.getWidth() - area.e.c.getWidth());

                        area.a(dx / 2, 0);
                    } else if (position > this.listView.getLastVisiblePosition()) {
                        DragArea area = this.dragArea;
                        int dx2 = Math.max(0, area.getWidth() - area.e.c.getWidth());

                        area.a(dx2 / 2, area.getHeight());
                    }
                }
            }
            dropAccepted = animated;
        }
    }

    @Override
    public final void onEnd(DragHandler view, Object obj, View root) {
        BookmarkItemWrapper item = (BookmarkItemWrapper) obj;
        clearHighlight();
        autoScroller.cancel();
        draggedItem = null;
        // The row may have scrolled away, hence the null check.
        if (!dropAccepted) {
            if (!wasDropped) {
                View child = listView.findChildViewFor(item);
                if (child != null) {
                    child.setVisibility(View.VISIBLE);
                }
            }
        }
        panel.navigateBack();
        dropHelper.finish();
    }
}
