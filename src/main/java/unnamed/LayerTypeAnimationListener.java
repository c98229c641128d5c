/*
 * Wraps an animation listener so the view uses a hardware layer while any animation runs, then
 * restores its earlier layer type. Calls are forwarded to the delegate when one is given.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

public final class LayerTypeAnimationListener implements Animation.AnimationListener {
	private final View view;
	private final Animation.AnimationListener delegate;
	private int savedLayerType;
	private int activeAnimations;

	public LayerTypeAnimationListener(View view, Animation.AnimationListener delegate) {
		this.view = view;
		this.delegate = delegate;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// Only the first of overlapping starts saves the layer type, so a nested start doesn't
		// record the hardware type as the original.
		if (activeAnimations == 0) {
			savedLayerType = ViewLayerHelper.getLayerType(view);
		}
		activeAnimations++;
		ViewLayerHelper.setLayerType(view, View.LAYER_TYPE_HARDWARE, null);
		if (delegate != null) delegate.onAnimationStart(animation);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		if (delegate != null) delegate.onAnimationRepeat(animation);
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		if (delegate != null) delegate.onAnimationEnd(animation);
		activeAnimations--;
		if (activeAnimations == 0) {
			View targetView = view;
			int layerType = savedLayerType;
			// Restoring is posted, so it runs after the current end callback and the delegate have
			// returned.
			view.post(new LayerTypeRestorer(this, targetView, layerType));
		}
	}

	public final void cancel() {
		// With no animation running there is nothing to cancel, so the view is left alone.
		if (activeAnimations != 0) {
			ViewUtils.cancelAnimation(view, this);
		}
	}
}
