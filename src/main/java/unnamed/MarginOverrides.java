/*
 * Holds start and end padding, margins and gravity flags read from layout attributes, and turns
 * them into absolute left and right values on a view. create builds one from attributes, or
 * returns null when the set contains none of them. apply then writes padding directly and puts
 * margins and gravity into the view's layout params, setting those params again only when
 * something changed.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class MarginOverrides {
	/**
	 * Marks a dimension the attributes didn't set; create passes it as the default to
	 * getLayoutDimension.
	 */
	private static final int UNDEFINED = -5000;

	public int paddingStart;
	public int paddingEnd;
	public int marginStart;
	public int marginEnd;
	public boolean gravityStart;
	public boolean gravityEnd;

	{
		paddingStart = UNDEFINED;
		paddingEnd = UNDEFINED;
		marginStart = UNDEFINED;
		marginEnd = UNDEFINED;
		gravityStart = false;
		gravityEnd = false;
	}

	private int applyGravity(int gravity, boolean rtl) {
		if (gravityStart || gravityEnd) {
			// Clear original gravity
			if (gravity < 0) {
				gravity = 0;
			} else {
				// Masking START and END clears every horizontal bit, including LEFT, RIGHT and
				// CENTER_HORIZONTAL, before an absolute side is set.
				gravity &= ~(Gravity.START | Gravity.END);
			}
		}
		if (gravityStart) {
			gravity |= (rtl ? Gravity.RIGHT : Gravity.LEFT);
		}
		if (gravityEnd) {
			// With both flags set the result holds LEFT and RIGHT together, which is
			// FILL_HORIZONTAL.
			gravity |= (rtl ? Gravity.LEFT : Gravity.RIGHT);
		}
		return gravity;
	}

	private boolean applyMargins(MarginLayoutParams p, boolean rtl) {
		boolean changed = false;
		if (marginStart != UNDEFINED || marginEnd != UNDEFINED) {
			// Once either margin is set, the unset side becomes 0 instead of keeping its old
			// value; marginStart 8 alone in RTL gives rightMargin 8 and leftMargin 0.
			int s = marginStart != UNDEFINED ? marginStart : 0;
			int e = marginEnd != UNDEFINED ? marginEnd : 0;
			if (rtl) {
				changed |= p.rightMargin != s;
				changed |= p.leftMargin != e;
				p.rightMargin = s;
				p.leftMargin = e;
			} else {
				changed |= p.leftMargin != s;
				changed |= p.rightMargin != e;
				p.leftMargin = s;
				p.rightMargin = e;
			}
		}
		return changed;
	}

	public final void apply(View v) {
		// Padding follows the view's own layout direction. Margins and gravity below follow the
		// nearest DirectionHost ancestor, or the system direction if there is none.
		boolean layoutRtl = AndroidUtils.isLayoutRtl(v);

		if (paddingStart != UNDEFINED || paddingEnd != UNDEFINED) {
			// Unlike margins, an unset padding side keeps the view's current value.
			int left = layoutRtl ? paddingEnd : paddingStart;
			int right = layoutRtl ? paddingStart : paddingEnd;
			if (left == UNDEFINED) {
				left = v.getPaddingLeft();
			}
			if (right == UNDEFINED) {
				right = v.getPaddingRight();
			}
			v.setPadding(
				left, v.getPaddingTop(),
				right, v.getPaddingBottom()
			);
		}

		boolean rtl;
		DirectionHost parent = AndroidUtils.findAncestorContainer(v);
		if (parent == null) {
			rtl = LayoutDirectionResolver.getSystemDirection(v.getContext()) == 1;
		} else {
			rtl = parent.getDirectionResolver().getDirection() == 1;
		}
		LayoutParams p = v.getLayoutParams();
		if (p instanceof LinearLayout.LayoutParams) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) p;
			int gravity = applyGravity(lp.gravity, rtl);
			// applyMargins runs first, so the margins are written even when the gravity also
			// differs; setLayoutParams is called only on a change.
			boolean layoutChanged = applyMargins(lp, rtl) || gravity != lp.gravity;
			if (layoutChanged) {
				lp.gravity = gravity;
				v.setLayoutParams(lp);
			}

		} else if (p instanceof FrameLayout.LayoutParams) {
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) p;
			int gravity = applyGravity(lp.gravity, rtl);
			boolean layoutChanged = applyMargins(lp, rtl) || gravity != lp.gravity;
			if (layoutChanged) {
				lp.gravity = gravity;
				v.setLayoutParams(lp);
			}

		} else if (p instanceof MarginLayoutParams) {
			MarginLayoutParams lp = (MarginLayoutParams) p;
			boolean layoutChanged = applyMargins(lp, rtl);
			if (layoutChanged) {
				v.setLayoutParams(lp);
			}
		}
	}

	public static MarginOverrides create(Context context, AttributeSet attrs) {
		TypedArray typedAttrs = context.obtainStyledAttributes(
			attrs,
			StyleableIds.LayoutDirection
		);
		MarginOverrides overrides = null;
		// A set holding only the direction mode attribute still counts, giving an object with
		// every value unset.
		if (typedAttrs.getIndexCount() == 0) {
			typedAttrs.recycle();
		} else {
			overrides = new MarginOverrides();
			overrides.paddingStart = typedAttrs.getLayoutDimension(5, overrides.paddingStart);
			overrides.paddingEnd = typedAttrs.getLayoutDimension(6, overrides.paddingEnd);
			overrides.marginStart = typedAttrs.getLayoutDimension(3, overrides.marginStart);
			overrides.marginEnd = typedAttrs.getLayoutDimension(4, overrides.marginEnd);
			overrides.gravityStart = typedAttrs.getBoolean(1, overrides.gravityStart);
			overrides.gravityEnd = typedAttrs.getBoolean(2, overrides.gravityEnd);
			typedAttrs.recycle();
		}
		return overrides;
	}
}
