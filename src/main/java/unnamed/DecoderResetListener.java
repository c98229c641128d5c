/*
 * When signalled ready, re-runs SkBitmapDecoder.initFactory so the bitmap wrapper choice is
 * recomputed.
 */
package unnamed;

final class DecoderResetListener implements ResetListener {
    final SkBitmapDecoder owner;


	DecoderResetListener(SkBitmapDecoder owner) {
		this.owner = owner;
	}

	@Override
	public final void onReady() {
		SkBitmapDecoder.initFactory();
	}
}
