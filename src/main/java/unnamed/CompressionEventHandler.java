/*
 * Event-bus subscriber that asks its CompressionLayout to refresh its state when a posted
 * LabelHolder carries the compression label.
 */
package unnamed;

import com.opera.android.custom_views.CompressionLayout;

public final class CompressionEventHandler {
	final CompressionLayout compressionLayout;

	private CompressionEventHandler(CompressionLayout compressionLayout) {
		this.compressionLayout = compressionLayout;
	}

	/**
	 * The byte argument is ignored; it only tells this public constructor apart from the private
	 * one.
	 */
	public CompressionEventHandler(CompressionLayout compressionLayout, byte marker) {
		this(compressionLayout);
	}

	@Subscribe
	public final void onCompressionEvent(LabelHolder event) {
		if (event.label == "compression") {
			CompressionLayout.refreshState(this.compressionLayout);
		}
	}
}
