/*
 * Measures text inside a CompressionLayout and feeds the resulting widths back to it through the
 * layout's static accessors. measureTextWidth sizes the label and reports its natural width.
 * setTextWidth sizes a second TextView from a final width and stores widths on the layout. Both
 * rely on fitsWithin, which accepts a TextView only when its layout matches its current text and
 * has no more lines than the value from getAnimDuration.
 */
package unnamed;

import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import com.opera.android.custom_views.CompressionLayout;

public final class CompressionTextMeasurer {
	public int width;
	public int height;
	public final CompressionLayout compressionLayout;

	private CompressionTextMeasurer(CompressionLayout compressionLayout) {
		this.compressionLayout = compressionLayout;
	}

	public CompressionTextMeasurer(CompressionLayout compressionLayout, byte marker) {
		this(compressionLayout);
	}

	/**
	 * Returns the container's measured width minus the measured width of the child with this id,
	 * or 0 when there is no such child; both widths come from the last measure pass.
	 */
	public final int getRemainingWidth() {
		View view = CompressionLayout.getContainer(this.compressionLayout).findViewById(2131623973);
		if (view != null) {
			return CompressionLayout.getContainer(this.compressionLayout).getMeasuredWidth() - view.getMeasuredWidth();
		}
		return 0;
	}

	/**
	 * Returns -1 when the label, measured to the spec minus padding, needs more lines than
	 * allowed.
	 */
	public final int measureTextWidth(int measureSpec, int padding) {
		int i = -1;
		CompressionLayout.measureViewWidth(CompressionLayout.getLabel(this.compressionLayout), measureSpec - padding);
		Layout layout = CompressionLayout.getLabel(this.compressionLayout).getLayout();
		if (fitsWithin(CompressionLayout.getLabel(this.compressionLayout), CompressionLayout.getAnimDuration(this.compressionLayout))) {
			int maxWidth = Integer.MIN_VALUE;
			// Takes the widest line plus padding: lines of 40.2 and 55.7 pixels round up to 41 and
			// 56, so with padding 16 the result is 72.
			for (int line = 0; line < layout.getLineCount(); line++) {
				int lineWidth = (int) Math.ceil((double) layout.getLineWidth(line));
				if (lineWidth > maxWidth) {
					maxWidth = lineWidth;
				}
			}
			i = padding + maxWidth;
		}
		return i;
	}

	/**
	 * The label width is set only when the text fits, but the content width is set to finalSize in
	 * every case; for example, finalSize 300 with spacing 20 measures the TextView at 280.
	 */
	public final void setTextWidth(int finalSize) {
		TextView label = (TextView) CompressionLayout.getContainer(this.compressionLayout).findViewById(2131623972);
		int remainingWidth = (finalSize - CompressionLayout.getSpacing(this.compressionLayout));
		CompressionLayout.measureViewWidth(label, remainingWidth);
		if (fitsWithin(label, CompressionLayout.getAnimDuration(this.compressionLayout))) {
			CompressionLayout.setLabelWidthFor(this.compressionLayout, remainingWidth);
		}
		CompressionLayout.setContentWidth(this.compressionLayout, finalSize);
	}

	private static boolean fitsWithin(TextView textView, int maxLines) {
		Layout layout = textView.getLayout();
		// Comparing the layout's text with the view's current text by identity rejects a layout
		// built for older text.
		if (layout.getText() == textView.getText() && layout.getLineCount() <= maxLines) {
			return true;
		}
		return false;
	}
}
