/*
 * Shows at most the first four items of a FavoriteGridAdapter as a 2x2 grid of equal square cells.
 * Each layout hands the old children back to the adapter and asks getView for new ones without a
 * convert view. The cells are separated by previewPadding. setItemAdapter installs an observer
 * that refreshes the preview. previewEnabled is a process-wide flag that this class only stores
 * and returns.
 */
package com.opera.android.favorites;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import unnamed.FavoriteGridAdapter;
import unnamed.FolderPreviewRefresher;
import unnamed.ItemViewType2;
import unnamed.StyleableIds;

public class FolderPreviewLayout extends AdapterView {
    /**
     * Static and shared by all instances; this class only stores it and returns it.
     */
    private static boolean previewEnabled = false;
    private int previewPadding;
    private FavoriteGridAdapter itemAdapter;
    private FolderPreviewRefresher adapterObserver;

    public static boolean isPreviewEnabled() {
        return FolderPreviewLayout.previewEnabled;
    }

    @Override
    public Adapter getAdapter() {
        return this.itemAdapter;
    }

    @Override
    public void setAdapter(final Adapter adapter) {
        this.setItemAdapter((FavoriteGridAdapter) adapter);
    }

    public FolderPreviewLayout(final Context context) {
        super(context);
        this.previewPadding = 0;
    }

    public FolderPreviewLayout(final Context context, final AttributeSet set) {
        super(context, set);
        this.previewPadding = 0;
        this.readAttributes(context, set);
    }

    public FolderPreviewLayout(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.previewPadding = 0;
        this.readAttributes(context, set);
    }

    private void readAttributes(final Context context, final AttributeSet set) {
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, StyleableIds.FolderPreviewLayout);
        // Attribute 0 is a dimension in pixels, rounded to the nearest pixel by adding 0.5 before
        // truncating, so 7.6 becomes 8.
        this.previewPadding = (int)(obtainStyledAttributes.getDimension(0, 0.0f) + 0.5f);
        obtainStyledAttributes.recycle();
    }

    @Override
    protected void onLayout(final boolean b, final int n, final int n2, final int n3, final int n4) {
        super.onLayout(b, n, n2, n3, n4);
        // Without an adapter every child is dropped and nothing is drawn.
        if (this.itemAdapter == null) {
            this.removeAllViewsInLayout();
            return;
        }
        for (int i = 0; i < this.getChildCount(); ++i) {
            this.itemAdapter.recycleView(this.getChildAt(i), ItemViewType2.TYPE_SINGLE);
        }
        this.removeAllViewsInLayout();
        // show at most the first four items in a 2x2 grid
        for (int j = 0; j < this.itemAdapter.getCount(); ++j) {
            if (j >= 4) {
                break;
            }
            this.addViewInLayout(this.itemAdapter.getView(j, null, this), -1, this.getLayoutParams());
        }
        // Cell side is half the inner width after one gap. A width of 210 with no padding and a
        // gap of 10 gives 100, with cells at x 0 and 110. The height is not consulted.
        final int n5 = (n3 - n - this.getPaddingLeft() - this.getPaddingRight() - this.previewPadding * 1) / 2;
        for (int k = 0; k < this.getChildCount(); ++k) {
            final View child = this.getChildAt(k);
            // k % 2 picks the column and k / 2 the row, filling left to right, then top to bottom.
            final int n6 = k % 2;
            final int n7 = k / 2;
            final int paddingLeft = this.getPaddingLeft();
            final int previewPadding = this.previewPadding;
            final int paddingTop = this.getPaddingTop();
            final int previewPadding2 = this.previewPadding;
            child.layout(n6 * (n5 + previewPadding) + paddingLeft, n7 * (n5 + previewPadding2) + paddingTop, n5 + (n6 * (n5 + previewPadding) + this.getPaddingLeft()), n5 + (n7 * (n5 + previewPadding2) + this.getPaddingTop()));
        }
    }

    public static void setPreviewEnabled(final boolean previewEnabled) {
        FolderPreviewLayout.previewEnabled = previewEnabled;
    }

    @Override
    protected void onMeasure(final int n, final int n2) {
        super.onMeasure(n, n2);
        final int size = View.MeasureSpec.getSize(n);
        final int size2 = View.MeasureSpec.getSize(n2);
        // With an UNSPECIFIED height (mode 0) the view is made square; otherwise it takes the
        // offered height.
        this.setMeasuredDimension(size, (View.MeasureSpec.getMode(n2) == 0) ? size : size2);
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    public final void setItemAdapter(final FavoriteGridAdapter itemAdapter) {
        if (this.itemAdapter != null) {
            this.itemAdapter.removeObserver(this.adapterObserver);
            this.adapterObserver = null;
        }
        this.itemAdapter = itemAdapter;
        if (this.itemAdapter != null) {
            // Clearing the adapter requests no layout, so the old children stay until the next
            // layout removes them.
            this.itemAdapter.addObserver(this.adapterObserver = new FolderPreviewRefresher(this, (byte) 0));
            this.requestLayout();
        }
    }

    @Override
    public void setSelection(final int n) {
    }
}
