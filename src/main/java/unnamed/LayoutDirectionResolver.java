/*
 * Works out a host's layout direction from a mode read from styled attributes, and caches the
 * result until invalidated. getDirection resolves lazily; in mode 2 resolving asks the parent
 * host's resolver, so directions pass down a chain of hosts. When a result differs from the
 * previous one the host is told.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class LayoutDirectionResolver {
	private final Context context;
	private final DirectionHost host;
	private boolean isResolved;
	private int mode;
	private int direction;

	public LayoutDirectionResolver(Context context, DirectionHost host, AttributeSet attrs) {
		this.mode = 2;
		// 4 marks a direction not yet resolved, and resolve passes oldDirection == 4 to the host
		// as a first-resolution flag.
		this.direction = 4;
		this.isResolved = false;
		this.context = context;
		this.host = host;
		TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.LayoutDirection);
		// setMode invalidates only when the attribute differs from 2, so the default mode leaves
		// resolution until the first getDirection call.
		setMode(array.getInteger(0, mode));
		array.recycle();
	}

	public static int getSystemDirection(Context context) {
		return context.getResources().getBoolean(R.bool.is_rtl) ? 1 : 0;
	}

	public final boolean isRtl() {
		return getDirection() == 1;
	}

	public final int getDirection() {
		resolve();
		return direction;
	}

	public final void setMode(int mode) {
		if (mode != this.mode) {
			this.mode = mode;
			invalidate();
		}
	}

	public final void invalidate() {
		isResolved = false;
		resolve();
	}

	private void resolve() {
		if (!isResolved) {
			int oldDirection = direction;
			if (mode == 2) {
				DirectionHost parent = host.getParentDirectionHost();
				if (parent != null) {
					direction = parent.getDirectionResolver().getDirection();
				} else {
					direction = getSystemDirection(context);
				}
			} else if (mode == 3) {
				direction = getSystemDirection(context);
			} else {
				// Any other mode is used as the direction itself, so mode 1 gives 1, which isRtl
				// reads as right to left.
				direction = mode;
			}
			isResolved = true;
			if (oldDirection != direction) {
				host.onDirectionChanged(oldDirection == 4);
			}
		}
	}
}
