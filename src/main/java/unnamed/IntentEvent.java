/*
 * Carries an Intent and a sticky flag through ThreadEventBus, which accepts it only because of
 * @ThreadObject; handled is mutable, so receivers can mark it.
 */
package unnamed;

import android.content.Intent;

@ThreadObject
public class IntentEvent
{
	public final Intent intent;
	public final boolean sticky;

	public boolean handled = false;

	public IntentEvent(Intent intent, boolean sticky)
	{
		this.intent = intent;
		this.sticky = sticky;
	}
}
