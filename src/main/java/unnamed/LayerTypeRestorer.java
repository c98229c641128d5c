/*
 * Sets a view back to a saved layer type; LayerTypeAnimationListener posts it once its last
 * running animation ends.
 */
package unnamed;

import android.view.View;

final class LayerTypeRestorer implements Runnable {
	final LayerTypeAnimationListener owner;
	final View view;
	final int layerType;

	LayerTypeRestorer(LayerTypeAnimationListener layerTypeAnimationListener, View targetView, int type) {
		this.owner = layerTypeAnimationListener;
		this.view = targetView;
		this.layerType = type;
	}

	@Override
	public final void run() {
		ViewLayerHelper.setLayerType(view, layerType, null);
	}
}
