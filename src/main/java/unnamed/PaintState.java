/*
 * Holds the paint and extra line spacing that TextMeasurer2.pushState saves.
 */
package unnamed;

import android.text.TextPaint;

final class PaintState {
	public TextPaint paint;
	public float spacing;

	private PaintState() {
	}

	PaintState(byte unused) {
		this();
	}
}
