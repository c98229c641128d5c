// Stand-in for the drag-and-drop library com.doffman.dragarea: a frame that follows the pointer, carries a drag shadow of the dragged view and reports the drag to the registered handlers.
package com.doffman.dragarea;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.DragEvent;
import unnamed.DragItem;
import unnamed.DragShadow;

/**
 * The root frame that drags happen in. Handlers register their views in {@link #a}; while a drag
 * is under way the area takes every touch event, moves the shadow with the pointer and sends each
 * handler the drag events of its view (the types follow android.view.DragEvent: 1 started, 2
 * location, 3 drop, 4 ended, 5 entered, 6 exited). Positions in the events are in this area's
 * coordinates.
 */
public class DragArea extends FrameLayout {
    /** Drag animation length for the shadow flying off, in ms. */
    private static final long FLY_OFF_DURATION = 250L;

    /**
     * Registered handlers, the topmost view first: DraggableView inserts each item by the child
     * index path that {@link #a(View)} gives.
     */
    public final List<DragItem> a = new ArrayList<DragItem>();

    /** True while a drag is under way. */
    public boolean b;

    /** Last pointer position in this area's coordinates, kept for every touch event. */
    public float c;
    public float d_2;

    /** The drag under way, or null. */
    public Drag e;

    /** Extra vertical distance between the pointer and the shadow, set through setOffset. */
    private int offset;

    public DragArea(Context context) {
        super(context);
    }

    public DragArea(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragArea(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * One drag: its data, the snapshot of the dragged view, and the view that shows it here.
     */
    public static final class Drag {
        public final Object data;
        public final DragShadow shadow;
        /** The shadow's view, a child of the area while the drag lasts. */
        public final View c;
        /** Set once the children got their ACTION_CANCEL for the gesture the drag took over. */
        boolean childrenCancelled;
        boolean ending;
        /** Where the shadow flies to when the drag ends, set by a(int, int). */
        boolean flyOff;
        int flyX;
        int flyY;

        Drag(Object data, DragShadow shadow, View view) {
            this.data = data;
            this.shadow = shadow;
            this.c = view;
        }
    }

    /** Draws the shadow bitmap with the shadow's current paint (its tint can change mid-drag). */
    private static final class ShadowView extends View {
        private final DragShadow shadow;

        ShadowView(Context context, DragShadow shadow) {
            super(context);
            this.shadow = shadow;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(shadow.bitmap.getWidth(), shadow.bitmap.getHeight());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(shadow.bitmap, 0, 0, shadow.paint);
        }
    }

    /**
     * Starts dragging data with the given shadow at the current pointer position. Every handler
     * gets the started event, then the handlers under the pointer get entered and location.
     */
    public final void a(Object data, DragShadow shadow) {
        if (e != null) {
            finish(false);
        }
        ShadowView view = new ShadowView(getContext(), shadow);
        Drag drag = new Drag(data, shadow, view);
        e = drag;
        b = true;
        addView(view, new FrameLayout.LayoutParams(shadow.bitmap.getWidth(), shadow.bitmap.getHeight()));
        // Laid out at once, so its size is known before the next layout pass.
        view.measure(MeasureSpec.makeMeasureSpec(shadow.bitmap.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(shadow.bitmap.getHeight(), MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        placeShadow();

        int x = (int) c;
        int y = (int) d_2;
        for (DragItem item : new ArrayList<DragItem>(a)) {
            if (e != drag) {
                return;
            }
            item.dragging = false;
            send(drag, item, 1, x, y);
        }
        if (e == drag) {
            track();
        }
    }

    /**
     * Makes the shadow fly to (x, y), its new top left corner in this area, when the drag ends,
     * instead of vanishing where it was dropped.
     */
    public final void a(int x, int y) {
        if (e != null) {
            e.flyOff = true;
            e.flyX = x;
            e.flyY = y;
        }
    }

    /**
     * The path of child indices from this area down to view, used to order the handlers by
     * drawing order. A view outside this area gets its path from its own root.
     */
    public final List<Integer> a(View view) {
        List<Integer> path = new ArrayList<Integer>();
        View child = view;
        while (child != this) {
            ViewParent parent = child.getParent();
            if (!(parent instanceof ViewGroup)) {
                break;
            }
            ViewGroup group = (ViewGroup) parent;
            path.add(0, group.indexOfChild(child));
            child = group;
        }
        return path;
    }

    /** Cancels the drag under way: every handler gets ended, and nothing is dropped. */
    public final void reset() {
        if (e != null && !e.ending) {
            finish(false);
        }
    }

    /** Sets the extra vertical distance between the pointer and the shadow. */
    public final void setOffset(int offset) {
        this.offset = offset;
        if (e != null) {
            placeShadow();
        }
    }

    /**
     * Draws the shadow of the drag under way as the given transformation says, for an animation
     * that moves or fades it.
     */
    public static void drawTransformed(DragArea area, Canvas canvas, Matrix matrix, float alpha) {
        Drag drag = area.e;
        if (drag == null) {
            return;
        }
        Paint paint = new Paint(drag.shadow.paint);
        paint.setAlpha((int) (paint.getAlpha() * alpha));
        canvas.save();
        canvas.concat(matrix);
        canvas.drawBitmap(drag.shadow.bitmap, drag.c.getLeft() + drag.c.getTranslationX(),
                drag.c.getTop() + drag.c.getTranslationY(), paint);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        c = event.getX();
        d_2 = event.getY();
        Drag drag = e;
        if (drag == null) {
            return super.dispatchTouchEvent(event);
        }
        // The drag takes over the gesture: the views that had it are told once that it is gone.
        if (!drag.childrenCancelled) {
            drag.childrenCancelled = true;
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
            if (e != drag) {
                return true;
            }
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                finish(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                finish(false);
                break;
            default:
                placeShadow();
                track();
                break;
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The shadow is placed by translation from this area's own origin, whatever the padding.
        if (e != null) {
            View view = e.c;
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
    }

    /** Puts the shadow so that the pointer holds it where the dragged view was touched. */
    private void placeShadow() {
        Point size = new Point();
        Point origin = new Point();
        e.shadow.measure(size, origin);
        e.c.setTranslationX(c - origin.x);
        e.c.setTranslationY(d_2 - origin.y + offset);
        e.c.invalidate();
    }

    /**
     * Sends exited to the handlers the pointer left, then entered to those it reached, and
     * location to every handler under it.
     */
    private void track() {
        Drag drag = e;
        List<DragItem> items = new ArrayList<DragItem>(a);
        List<DragItem> under = itemsUnderPointer(items);
        int x = (int) c;
        int y = (int) d_2;
        for (DragItem item : items) {
            if (item.dragging && !under.contains(item)) {
                item.dragging = false;
                send(drag, item, 6, x, y);
                if (e != drag) {
                    return;
                }
            }
        }
        for (DragItem item : under) {
            if (!item.dragging) {
                item.dragging = true;
                send(drag, item, 5, x, y);
                if (e != drag) {
                    return;
                }
            }
            send(drag, item, 2, x, y);
            if (e != drag) {
                return;
            }
        }
    }

    /**
     * Ends the drag. A drop goes to the topmost handler under the pointer; then every handler gets
     * ended, and the shadow goes away or flies off.
     */
    private void finish(boolean drop) {
        Drag drag = e;
        drag.ending = true;
        int x = (int) c;
        int y = (int) d_2;
        List<DragItem> items = new ArrayList<DragItem>(a);
        if (drop) {
            // The release point counts as a last move, so the drop target has been entered.
            placeShadow();
            track();
            if (e != drag) {
                return;
            }
            List<DragItem> under = itemsUnderPointer(items);
            if (!under.isEmpty()) {
                send(drag, under.get(0), 3, x, y);
            }
        }
        for (DragItem item : items) {
            item.dragging = false;
            send(drag, item, 4, x, y);
        }
        e = null;
        b = false;
        removeShadow(drag);
    }

    private void removeShadow(final Drag drag) {
        final View view = drag.c;
        if (!drag.flyOff) {
            removeView(view);
            return;
        }
        view.animate().translationX(drag.flyX).translationY(drag.flyY).alpha(0f)
                .setDuration(FLY_OFF_DURATION).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        removeView(view);
                    }
                });
    }

    /**
     * The topmost handler whose view holds the pointer, followed by the handlers whose views
     * contain that view and hold it too (an editor panel around its grid).
     */
    private List<DragItem> itemsUnderPointer(List<DragItem> items) {
        List<DragItem> under = new ArrayList<DragItem>();
        int[] origin = new int[2];
        getLocationOnScreen(origin);
        float screenX = origin[0] + c;
        float screenY = origin[1] + d_2;
        DragItem top = null;
        for (DragItem item : items) {
            if (contains(item.view, screenX, screenY)) {
                if (top == null) {
                    top = item;
                    under.add(item);
                } else if (isAncestor(item.view, top.view)) {
                    under.add(item);
                }
            }
        }
        return under;
    }

    private static boolean contains(View view, float screenX, float screenY) {
        if (!view.isShown()) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return screenX >= location[0] && screenX < location[0] + view.getWidth()
                && screenY >= location[1] && screenY < location[1] + view.getHeight();
    }

    private static boolean isAncestor(View ancestor, View view) {
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent == ancestor) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    private static void send(Drag drag, DragItem item, int type, int x, int y) {
        item.item.handle(item.view, new DragEvent(type, x, y, drag.data));
    }
}
