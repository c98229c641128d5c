/*
 * Works out whether a touch on a TextView lands on one of its compound drawables. checkTouch
 * rebuilds where the drawable for the given side is drawn, in view coordinates that include
 * scroll. It grows that rectangle by the compound drawable padding, then records the drawable and
 * side on a hit or clears them on a miss. isDrawableTouched reports the last result.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.TextView;

public final class DrawableTouchHelper {
	/**
	 * These scratch objects are shared by every instance, and each checkTouch call overwrites
	 * them.
	 */
	private static Rect sBounds = new Rect();
	private static Point sOffset = new Point();
	public ContainerHolder container;
	public Drawable touchedDrawable;
	public int touchedSide;
	final TextView textView;

	private DrawableTouchHelper(TextView textView) {
		this.textView = textView;
	}

	public static DrawableTouchHelper create(TextView textView) {
		return new DrawableTouchHelper(textView);
	}

	final boolean isDrawableTouched() {
		return this.touchedDrawable != null && this.touchedSide != 0;
	}

	final boolean checkTouch(MotionEvent event, Drawable drawable, int side) {
		int touchX = (int) event.getX();
		int touchY = (int) event.getY();
		int padding = this.textView.getCompoundDrawablePadding();
		sBounds.set(drawable.getBounds());
		sOffset.x = 0;
		sOffset.y = 0;
		int paddingLeft = this.textView.getCompoundPaddingLeft();
		int paddingRight = this.textView.getCompoundPaddingRight();
		int paddingTop = this.textView.getCompoundPaddingTop();
		int paddingBottom = this.textView.getCompoundPaddingBottom();
		int scrollX = this.textView.getScrollX();
		int scrollY = this.textView.getScrollY();
		int width = this.textView.getRight();
		int left = this.textView.getLeft();
		int bottom = this.textView.getBottom();
		int top = this.textView.getTop();
		// This is the space between the compound paddings, used for centring: a 100-pixel-tall
		// view with top and bottom compound padding of 20 leaves 60.
		int centerYSpan = (((bottom - top) - paddingBottom) - paddingTop);
		int centerXSpan = (((width - left) - paddingRight) - paddingLeft);
		// Left and right drawables are centred vertically and top and bottom ones horizontally; an
		// unmapped side keeps the offset (0, 0).
		switch (DrawableSideSwitchMap.CASES[side - 1]) {
			case 1:
				sOffset.x = this.textView.getPaddingLeft() + scrollX;
				// With scrollY 0 and paddingTop 20, a 24-pixel drawable in a 60-pixel span sits at
				// y = 20 + (60 - 24) / 2 = 38.
				sOffset.y = scrollY + paddingTop + ((centerYSpan - sBounds.height()) / 2);
				break;
			case 2:
				sOffset.x = paddingLeft + scrollX + ((centerXSpan - sBounds.width()) / 2);
				sOffset.y = this.textView.getPaddingTop() + scrollY;
				break;
			case 3:
				// This is the view's right edge less the right padding and the drawable's width.
				sOffset.x = ((scrollX + width) - left) - this.textView.getPaddingRight() - sBounds.width();
				sOffset.y = scrollY + paddingTop + ((centerYSpan - sBounds.height()) / 2);
				break;
			case 4:
				sOffset.x = paddingLeft + scrollX + ((centerXSpan - sBounds.width()) / 2);
				sOffset.y = (((scrollY + bottom) - top) - this.textView.getPaddingBottom()) - sBounds.height();
				break;
			default:
				break;
		}
		Point point = sOffset;
		sBounds.offset(point.x, point.y);
		// A negative inset grows the hit area by the compound drawable padding on every side.
		sBounds.inset(-padding, -padding);
		if (sBounds.contains(touchX, touchY)) {
			this.touchedDrawable = drawable;
			this.touchedSide = side;
			return true;
		}
		// A miss clears the previous hit, so isDrawableTouched then returns false.
		this.touchedDrawable = null;
		this.touchedSide = 0;
		return false;
	}
}
