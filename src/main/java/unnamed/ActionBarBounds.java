/*
 * Produces a zero-height anchor rectangle whose top and bottom both sit at the action bar's
 * on-screen bottom minus the action bar container height. The horizontal extent comes either from
 * a caller's Rect or from an anchor view's screen bounds. When an anchor view is given, those
 * bounds are re-read on every call.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import com.opera.android.bar.ActionBar;

public final class ActionBarBounds implements AnchorRectProvider
{
	private final ActionBar actionBar;
	private final View anchorView;
	private final int bottomOffset;
	private Rect bounds;

	public ActionBarBounds(ActionBar actionBar, Rect bounds)
	{
		this.actionBar = actionBar;
		this.bounds = bounds;
		bottomOffset = actionBar.getResources().getDimensionPixelSize(R.dimen.action_bar_container_height);
		anchorView = null;
	}

	public ActionBarBounds(ActionBar actionBar, View anchorView)
	{
		this.actionBar = actionBar;
		this.anchorView = anchorView;
		bottomOffset = actionBar.getResources().getDimensionPixelSize(R.dimen.action_bar_container_height);
		bounds = ViewUtils.getScreenBounds(anchorView);
	}

	public final Rect getAnchorRect() {
		// When a view is given, the bounds are refreshed so they follow its current position. When
		// a Rect is given, the caller's own Rect object is modified in place and returned.
		if (anchorView != null)
			bounds = ViewUtils.getScreenBounds(anchorView);

		// Example: action bar bottom at 1800 px with a 120 px offset gives bottom = top = 1680,
		// while left and right keep the anchor's values.
		bounds.bottom = ViewUtils.getScreenBounds(actionBar).bottom - bottomOffset;
		bounds.top = bounds.bottom;
		return bounds;
	}
}
