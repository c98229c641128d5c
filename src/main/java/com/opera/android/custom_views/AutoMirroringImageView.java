/*
 * Draws its image mirrored horizontally when the view resolves to a right-to-left layout;
 * left-to-right drawing is unchanged.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.AndroidUtils;

public class AutoMirroringImageView extends ImageView {
    public AutoMirroringImageView(Context context) {
        super(context);
    }

    public AutoMirroringImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoMirroringImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // save/restore brackets the transform so the flip does not affect anything drawn on this
        // canvas afterwards.
        canvas.save();
        if (AndroidUtils.isLayoutRtl(this)) {
            // Translating by the width and then scaling x by -1 maps each x to width - x, which
            // flips the image within the view's own bounds.
            canvas.translate(getWidth(), 0);
            canvas.scale(-1, 1);
        }
        super.onDraw(canvas);
        canvas.restore();
    }
}
