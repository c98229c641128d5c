package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.LayoutDirection;

/**
 * Draws the glyph text of a GlyphParams, centred in a box of its size plus padding, over an
 * optional circle. Copies made from its constant state share the params but not the paint, so a
 * colour filter set on one copy stays on it.
 */
public final class GlyphDrawable extends Drawable {
	private final GlyphParams params;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Rect textBounds = new Rect();
	private int alpha = 255;
	/**
	 * This drawable's own size state: a caller may set state.size and call state.update() to
	 * resize the glyph.
	 */
	public final GlyphState state;

	public GlyphDrawable(GlyphParams params) {
		this.params = params;
		this.state = new GlyphState(params);
		paint.setTypeface(params.typeface);
		paint.setTextSize(state.textSize);
		paint.setColor(params.color);
		circlePaint.setColor(params.bgCircleColor);
		setAutoMirrored(params.autoMirrored);
	}

	@Override
	public void draw(Canvas canvas) {
		Rect b = getBounds();
		boolean rtl = getLayoutDirection() == LayoutDirection.RTL;
		// Start and end padding swap sides in RTL.
		int left = b.left + (rtl ? params.paddingEnd : params.paddingStart);
		int right = b.right - (rtl ? params.paddingStart : params.paddingEnd);
		int top = b.top + params.paddingTop;
		int bottom = b.bottom - params.paddingBottom;
		float cx = (left + right) / 2f;
		float cy = (top + bottom) / 2f;
		int save = canvas.save();
		if (rtl && isAutoMirrored()) {
			canvas.scale(-1f, 1f, cx, cy);
		}
		if (Color.alpha(params.bgCircleColor) != 0) {
			circlePaint.setAlpha(Color.alpha(params.bgCircleColor) * alpha / 255);
			canvas.drawCircle(cx, cy, Math.min(right - left, bottom - top) / 2f, circlePaint);
		}
		paint.setAlpha(Color.alpha(params.color) * alpha / 255);
		paint.setTextSize(state.textSize);
		paint.getTextBounds(params.glyphs, 0, params.glyphs.length(), textBounds);
		// Centred on the glyph's own bounds rather than the font metrics.
		canvas.drawText(params.glyphs, cx - textBounds.exactCenterX(), cy - textBounds.exactCenterY(), paint);
		canvas.restoreToCount(save);
	}

	@Override
	public int getIntrinsicWidth() {
		return state.size + params.paddingStart + params.paddingEnd;
	}

	@Override
	public int getIntrinsicHeight() {
		return state.size + params.paddingTop + params.paddingBottom;
	}

	@Override
	public void setAlpha(int alpha) {
		if (alpha != this.alpha) {
			this.alpha = alpha;
			invalidateSelf();
		}
	}

	@Override
	public int getAlpha() {
		return alpha;
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
		circlePaint.setColorFilter(colorFilter);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public ConstantState getConstantState() {
		return state;
	}

	static final class GlyphState extends ConstantState {
		private final GlyphParams params;
		/**
		 * Edge of the glyph's box in px, padding excluded.
		 */
		int size;
		/**
		 * Text size the glyph is drawn with; update() derives it from size.
		 */
		float textSize;

		GlyphState(GlyphParams params) {
			this.params = params;
			this.size = Math.round(params.size);
			this.textSize = params.size * params.scale;
		}

		/**
		 * Applies a changed size: the glyph keeps its scale within the new box.
		 */
		void update() {
			textSize = size * params.scale;
		}

		@Override
		public Drawable newDrawable() {
			// A copy gets its own state, with this one's size.
			GlyphDrawable drawable = new GlyphDrawable(params);
			drawable.state.size = size;
			drawable.state.textSize = textSize;
			return drawable;
		}

		@Override
		public int getChangingConfigurations() {
			return 0;
		}
	}
}
