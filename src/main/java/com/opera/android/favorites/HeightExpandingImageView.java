/*
 * An image view that becomes square, with height equal to width, when its parent leaves the height
 * unconstrained and a width is given; otherwise it measures as StylingImageView does.
 */
package com.opera.android.favorites;

import android.content.Context;
import android.util.AttributeSet;

import com.opera.android.custom_views.StylingImageView;

public class HeightExpandingImageView extends StylingImageView {
	
	public HeightExpandingImageView(Context context) {
		super(context);
	}
	
	public HeightExpandingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public HeightExpandingImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        
        // A zero width or a height mode of EXACTLY or AT_MOST leaves measuring to the superclass.
        if (heightMode == MeasureSpec.UNSPECIFIED && width > 0) {
            // height follows width
            setMeasuredDimension(width, width);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
