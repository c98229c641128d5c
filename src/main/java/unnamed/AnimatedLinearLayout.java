/*
 * Extends LinearLayout so that the end of a view animation runs an optional Action callback, after
 * the superclass has done its own end-of-animation work.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AnimatedLinearLayout extends LinearLayout {
	/**
	 * Assigned by callers; while it is null, nothing runs when an animation ends.
	 */
	public Action animationListener;

	public AnimatedLinearLayout(Context context) {
		super(context);
	}

	public AnimatedLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AnimatedLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onAnimationStart() {
		super.onAnimationStart();
		if (this.animationListener != null) {
			Action listener = this.animationListener;
		}
	}

	@Override
	protected void onAnimationEnd() {
		super.onAnimationEnd();
		if (this.animationListener != null) {
			this.animationListener.perform();
		}
	}
}
