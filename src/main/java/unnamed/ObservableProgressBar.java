package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * ProgressBar that tells subclasses each time its progress takes a new value.
 */
public class ObservableProgressBar extends ProgressBar {

	public ObservableProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public synchronized void setProgress(int progress) {
		int old = getProgress();
		super.setProgress(progress);
		// The bar clamps to [0, max], so the stored value is the one reported.
		if (getProgress() != old) {
			onProgressChanged(getProgress());
		}
	}

	/**
	 * Called after the progress changed, with the new value.
	 */
	protected void onProgressChanged(int progress) {
	}
}
