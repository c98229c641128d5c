/*
 * A card page that shows one pooled bitmap on a white background, plus an optional one-line button
 * label placed at a rectangle taken from the bound item. bind swaps the bitmap with reference
 * counting, creates or updates the label, then invalidates. onLayout later positions the label, or
 * throws away a hidden one. Binding all nulls clears the card.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public final class NewsCardView extends ViewGroup {
    PooledBitmap content;
    private NewsItem placement;
    private Button label;

    NewsCardView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public final void bind(PooledBitmap pooledBitmap, NewsItem newsItem, View.OnClickListener onClickListener) {
        // The view holds one reference to content at a time: the old bitmap is released, then the
        // new one is retained.
        if (this.content != null) {
            this.content.release();
        }
        this.content = pooledBitmap;
        if (this.content != null) {
            this.content.retain();
        }
        this.placement = newsItem;
        if (this.placement != null) {
            // The label is built lazily on the first non-null item. Later binds reuse it, make it
            // visible again and request layout, because it may have been hidden.
            if (this.label == null) {
                this.label = new Button(getContext(), null, 2131558518);
                this.label.setLines(1);
                this.label.setEllipsize(TextUtils.TruncateAt.END);
                this.label.setTextColor(getResources().getColorStateList(2131427501));
                addView(this.label);
            } else {
                this.label.setVisibility(0);
                requestLayout();
            }
            Button button = this.label;
            int i = 17;
            // The item's position is 1-based, since the table is indexed with position - 1. Table
            // value 1 selects gravity 3, value 2 selects 5, and anything else keeps 17.
            switch (AlignmentSwitchMap.table[this.placement.position - 1]) {
                case 1:
                    i = 3;
                    break;
                case 2:
                    i = 5;
                    break;
            }
            button.setGravity(i | 16);
            this.label.setText(this.placement.title);
            // The text size is fitted to the height of the item's bounds, which is the same
            // rectangle onLayout gives the label.
            NewsPagerAdapter.fitTextToHeight(this.label, this.placement.bounds.bottom - this.placement.bounds.top);
            this.label.setOnClickListener(onClickListener);
        } else if (this.label != null) {
            // Hiding only marks the label. The next onLayout sees visibility 4, removes the label
            // and drops the field, so a later bind builds a fresh one.
            this.label.setVisibility(4);
        }
        invalidate();
    }

    @Override // android.view.ViewGroup
    public final boolean shouldDelayChildPressedState() {
        return false;
    }

    @Override // android.view.ViewGroup
    protected final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        setPivotX(((float) (i3 - i)) / 2.0f);
        // The pivot is set to the bottom centre, so any scaling a page transformer applies is
        // anchored there.
        setPivotY((float) (i4 - i2));
        if (this.label != null) {
            if (this.label.getVisibility() == 4) {
                removeViewInLayout(this.label);
                this.label = null;
                return;
            }
            // The label's right edge is clamped to the card's width.
            this.label.layout(this.placement.bounds.left, this.placement.bounds.top, Math.min(i3 - i, this.placement.bounds.right), this.placement.bounds.bottom);
        }
    }

    @Override // android.view.View
    protected final void onDraw(Canvas canvas) {
        canvas.drawRect(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), NewsPagerAdapter.whitePaint);
        if (this.content != null) {
            Bitmap bitmap = this.content.bitmap;
            canvas.drawBitmap(bitmap, Math.max(0.0f, ((float) (getWidth() - bitmap.getWidth())) / 2.0f), Math.max(0.0f, ((float) (getHeight() - bitmap.getHeight())) / 2.0f), NewsPagerAdapter.paint);
        }
    }
}
