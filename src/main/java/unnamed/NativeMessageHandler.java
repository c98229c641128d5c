/*
 * Calls the native F() for messages whose what is 2 and ignores all others.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class NativeMessageHandler extends Handler {
	@Override
	public final void handleMessage(Message m) {
		if (m.what == 2) {
			DiscoverSdk.F();
		}
	}
}
