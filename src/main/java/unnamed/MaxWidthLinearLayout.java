/*
 * A linear layout whose measured width can be capped by the maxWidth attribute. The cap is read
 * once at construction. Each measure pass then shrinks the width it is offered down to the cap,
 * keeping the measure mode, before normal measuring.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.opera.android.custom_views.LayoutDirectionLinearLayout;

public class MaxWidthLinearLayout extends LayoutDirectionLinearLayout {
    protected int maxWidth;

    public MaxWidthLinearLayout(Context context) {
        super(context);
        initAttributes(null);
    }

    public MaxWidthLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    @TargetApi(11)
    public MaxWidthLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // Without attributes, maxWidth stays 0. With attributes that lack maxWidth it is -1. Both
        // values mean no cap.
        if (attrs != null) {
            TypedArray style = getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.maxWidth});
            maxWidth = style.getDimensionPixelSize(0, -1);
            style.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Example: with a cap of 600 px, an offered 1000 becomes 600 in the same mode, so exact
        // stays exact. An offered 400 is left unchanged.
        if (maxWidth > 0 && maxWidth < widthSize) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
