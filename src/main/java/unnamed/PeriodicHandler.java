package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-looper handler that runs Platform.flush for any message it receives.
 */
final class PeriodicHandler extends Handler
{
	PeriodicHandler(Looper looper) {
		super(looper);
	}

	@Override
	public final void handleMessage(Message msg) {
		Platform.flush();
	}
}
