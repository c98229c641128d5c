/*
 * Measures and lays out text for a caller that drives it through paint setters, mirroring a
 * drawing interface. A TextPaint and an extra line spacing form the current state, which pushState
 * and popState save and restore on a stack. Layouts are StaticLayouts built from text whose double
 * newlines become single newlines with an indent, and createTruncatedLayout trims and ellipsizes
 * text so it fits a height.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;

class TextMeasurer2 {
	protected TextPaint paint = new TextPaint();
	private final List stateStack;
	private float lineSpacing;
	private final DisplayMetrics displayMetrics;

	TextMeasurer2(DisplayMetrics displayMetrics) {
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		stateStack = new ArrayList();
		this.displayMetrics = displayMetrics;
	}

	@BuildMarker
	void pushState() {
		// The paint is copied so later setters do not alter the saved state; popState ignores an
		// empty stack.
		PaintState state = new PaintState((byte) 0);
		state.paint = new TextPaint(paint);
		state.spacing = lineSpacing;
		stateStack.add(state);
	}

	@BuildMarker
	void popState() {
		if (!stateStack.isEmpty()) {
			PaintState state = (PaintState) stateStack
					.remove(stateStack.size() - 1);
			paint = state.paint;
			lineSpacing = state.spacing;
		}
	}

	@BuildMarker
	void setColor(int color) {
		paint.setColor(color);
	}

	@BuildMarker
	void setFont(String families, float size, int weight, int style) {
		int androidStyle;
		// Weight 700 or above selects bold and style bit 1 selects italic, e.g. weight 400 with
		// style 1 gives ITALIC.
		if (weight < 700) {
			if ((style & 1) != 0) {
				androidStyle = Typeface.ITALIC;
			} else {
				androidStyle = Typeface.NORMAL;
			}
		} else {
			if ((style & 1) != 0) {
				androidStyle = Typeface.BOLD_ITALIC;
			} else {
				androidStyle = Typeface.BOLD;
			}
		}
		// The first listed name that is a known system family on this API level is used; otherwise
		// the first name is passed to Typeface.create as given.
		String[] familyArray = families.split(",");
		Typeface typeface = null;
		for (String familyName : familyArray) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
					&& (familyName.compareToIgnoreCase("sans-serif-condensed") == 0 || familyName
							.compareToIgnoreCase("sans-serif-light") == 0)) {
				typeface = Typeface.create(familyName, androidStyle);
				break;
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
					&& familyName.compareToIgnoreCase("sans-serif-thin") == 0) {
				typeface = Typeface.create(familyName, androidStyle);
				break;
			}
			if (familyName.compareToIgnoreCase("sans-serif") == 0
					|| familyName.compareToIgnoreCase("monospace") == 0
					|| familyName.compareToIgnoreCase("serif") == 0) {
				typeface = Typeface.create(familyName, androidStyle);
				break;
			}
		}
		if (typeface == null) {
			typeface = Typeface.create(familyArray[0], androidStyle);
		}
		paint.setTypeface(typeface);
		paint.setTextSize(size);
	}

	@BuildMarker
	void setLineSpacing(float spacing) {
		// Only the spacing beyond the font's own spacing is stored, e.g. 24 against a font spacing
		// of 19 stores 5, so setFont has to come first.
		lineSpacing = spacing - paint.getFontSpacing();
	}

	@BuildMarker
	void setBounds(float left, float top, float right, float bottom) {

	}

	@BuildMarker
	void setBoundsScaled(float left, float top, float right, float bottom,
			float scale) {

	}

	@BuildMarker
	void setDrawBounds(float left, float top, float right, float bottom,
			float scale) {

	}

	@BuildMarker
	float getTextSize() {
		return paint.getTextSize();
	}

	@BuildMarker
	float getDpi() {
		// Density times 160 gives dots per inch, e.g. density 2.0 gives 320.
		return displayMetrics.density * 160.0f;
	}

	// Drops leading blank lines and indents everything after the first
	// paragraph break.
	private SpannableStringBuilder buildText(String text) {
		int offset;
		SpannableStringBuilder builder;
		if (text.startsWith("\n\n")) {
			// Leading newlines are removed in pairs, e.g. "\n\n\n\nHi" becomes "Hi" and "\n\n\nHi"
			// becomes "\nHi".
			for (offset = 2; text.startsWith("\n\n", offset); offset += 2) {
			}
			text = text.substring(offset);
		}
		offset = text.indexOf("\n\n");
		// Every double newline collapses to one, and the indent runs from the character after the
		// first break, e.g. "Ab\n\nCd" becomes "Ab\nCd" with the indent starting at 'C'; a break
		// at offset 0 gets no indent.
		if (offset > 0) {
			builder = new SpannableStringBuilder(text.replaceAll("\n\n", "\n"));
			LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(
					Math.round(getTextSize()), 0);
			builder.setSpan(span, offset + 1, builder.length(),
					SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			builder = new SpannableStringBuilder(text);
		}
		return builder;
	}

	protected final Layout createLayout(String text, Layout.Alignment alignment,
			float width) {
		return createStaticLayout(buildText(text), alignment, width);
	}

	private Layout createStaticLayout(Spanned text, Layout.Alignment alignment,
			float width) {
		// Width is rounded up to whole pixels, and the stored extra spacing is added to each line
		// with no font padding.
		return new StaticLayout(text, paint, (int) (Math.ceil(width)),
				alignment, 1.0F, lineSpacing, false);
	}

	@BuildMarker
	float measureTextHeightInRect(String text, Layout.Alignment alignment, float left,
			float top, float right, float bottom) {
		// A rectangle with negative width or height is measured as zero in that dimension.
		return measureTextHeight(text, alignment, Math.max(0.0f, right - left),
				Math.max(0.0f, bottom - top));
	}

	@BuildMarker
	float measureTextHeight(String text, Layout.Alignment alignment, float width,
			float height) {
		width = Math.max(0.0f, width);
		Layout layout;
		// A negative height means no limit; the returned value is the top of the line past the
		// last one, i.e. the full layout height.
		if (height < 0.0f) {
			layout = createLayout(text, alignment, width);
		} else {
			layout = createTruncatedLayout(text, alignment, width, height);
		}
		return layout.getLineTop(layout.getLineCount());
	}

	// Lays out the text so that it fits the given height, shortening it and
	// ellipsizing the end where needed.
	protected final Layout createTruncatedLayout(String text,
			Layout.Alignment alignment, float width, float height) {
		// Lines that fit, plus one, e.g. height 100 with spacing 5 and font spacing 20 gives
		// ceil(4) + 1 = 5.
		int lineLimit = 1 + (int) (Math.ceil(height
				/ (lineSpacing + paint.getFontSpacing())));

		int lineCount = 0;
		int next = 0;
		// Text is cut at the paragraph break that reaches lineLimit, so later paragraphs are never
		// laid out.
		while ((next = text.indexOf("\n\n", next)) >= 0) {
			lineCount++;
			if (lineCount >= lineLimit) {
				text = text.substring(0, next);
				break;
			}
			next += 2;
		}
		// Characters are capped at lineLimit lines of width / width-of-"l" each, e.g. width 200
		// and "l" 5 wide with 5 lines allows 200 characters.
		int upperBound = (int) (Math.ceil(width / paint.measureText("l")))
				* lineLimit;
		SpannableStringBuilder spannable = buildText(text.length() > upperBound ? text
				.substring(0, upperBound) : text);
		Layout layout = createStaticLayout(spannable, alignment, width);
		if (layout.getLineCount() > 1
				&& layout.getLineTop(layout.getLineCount()) > height) {
			// The cut starts at the end of the line above the one at the height limit.
			int lastLineIndex = Math.max(0,
					layout.getLineForVertical((int) height) - 1);
			int lastCharIndex = Math.min(spannable.length() - 1,
					layout.getLineEnd(lastLineIndex));
			while (true) {
				// The length of the returned string sets the cut point; when it ends in an
				// ellipsis, the last character is replaced by a single appended ellipsis.
				String ellipsizedText = DiscoverSdk.a(
						spannable.toString(), lastCharIndex);
				if (ellipsizedText.endsWith("\u2026")) {
					spannable.delete(ellipsizedText.length() - 1,
							spannable.length()).append("\u2026");
				} else {
					spannable.delete(ellipsizedText.length(),
							spannable.length());
				}
				layout = createStaticLayout(spannable, alignment, width);
				if (layout.getLineCount() <= 1
						|| layout.getLineTop(layout.getLineCount()) <= height) {
					break;
				}
				// Each pass moves the cut one character earlier until the layout fits; reaching
				// zero clears the text and returns an empty layout.
				lastCharIndex = Math.min(lastCharIndex - 1,
						spannable.length() - 1);
				if (lastCharIndex <= 0) {
					spannable.clear();
					layout = createStaticLayout(spannable, alignment,
							width);
					break;
				}
			}
		}

		return layout;
	}

	protected static float scaleToRatio(float scale, float sourceHeight,
			float contentHeight) {
		// Content scales by scale / sourceHeight, e.g. scale 50, sourceHeight 100 and
		// contentHeight 30 give 15; a nonpositive input gives 0.
		if (sourceHeight <= 0.0f || contentHeight <= 0.0f) {
			contentHeight = 0.0f;
		} else if (sourceHeight != scale) {
			contentHeight *= scale / sourceHeight;
		}
		return contentHeight;
	}

	@BuildMarker
	float measureScaledWidth(String text, float top, float left, float right,
			float width, float height) {
		return scaleToRatio(Math.max(0.0f, right - top), width, height);
	}

	@BuildMarker
	float measureScaledWidthRange(String text, float startX, float endX,
			float width, float top, float left, float right, float bottom) {
		return scaleToRatio(Math.max(0.0f, width - startX), right, bottom);
	}

	@BuildMarker
	Bitmap getBitmap() {
		return null;
	}
}
