package com.opera.android.favorites;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.opera.android.R;

import unnamed.AndroidUtils;
import unnamed.GlyphDrawables;

/**
 * The plus button shown in the favorites view.
 * <p/>
 * The view is square, sized from the width measure spec, and draws its icon centered
 * horizontally and vertically on top of the favorites border.
 */
public class PlusButtonFavoriteView extends View {

    private Drawable icon;

    public PlusButtonFavoriteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadIcon(context);
    }

    public PlusButtonFavoriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadIcon(context);
    }

    public PlusButtonFavoriteView(Context context) {
        super(context);
        loadIcon(context);
    }

    private void loadIcon(Context context) {
        icon = GlyphDrawables.loadDrawable(context, R.string.glyph_add_blue);
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int unusedHeightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw the border.
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        AndroidUtils.drawBorder(canvas, width, height);
        canvas.restore();

        // Draw the icon centered.
        canvas.save();
        // Centered on the whole view, padding ignored. For example, a 120-wide view with a 48-wide
        // icon gives x = (120 - 48) / 2 = 36.
        int iconX = (getWidth() - icon.getIntrinsicWidth()) / 2;
        int iconY = (getHeight() - icon.getIntrinsicHeight()) / 2;
        canvas.translate(iconX, iconY);
        icon.draw(canvas);
        canvas.restore();
    }
}
