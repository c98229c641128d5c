package unnamed;

import android.graphics.Typeface;

/**
 * What a glyph drawable shows, as parsed by GlyphDrawables: the glyph text and its font, the box
 * size and the scale of the glyph in it (both in px), the colours and the padding.
 */
public final class GlyphParams {
	public final String glyphs;
	public final Typeface typeface;
	public final float size;
	public final float scale;
	public final int color;
	public final boolean autoMirrored;
	public final int paddingStart;
	public final int paddingTop;
	public final int paddingEnd;
	public final int paddingBottom;
	/**
	 * Colour of a circle filling the box behind the glyph; transparent draws none.
	 */
	public final int bgCircleColor;

	public GlyphParams(String glyphs, Typeface typeface, float size, float scale, int color,
			boolean autoMirrored, int paddingStart, int paddingTop, int paddingEnd,
			int paddingBottom, int bgCircleColor) {
		this.glyphs = glyphs;
		this.typeface = typeface;
		this.size = size;
		this.scale = scale;
		this.color = color;
		this.autoMirrored = autoMirrored;
		this.paddingStart = paddingStart;
		this.paddingTop = paddingTop;
		this.paddingEnd = paddingEnd;
		this.paddingBottom = paddingBottom;
		this.bgCircleColor = bgCircleColor;
	}
}
