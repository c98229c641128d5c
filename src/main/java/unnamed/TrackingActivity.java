package unnamed;

import android.support.v4.app.FragmentActivity;

/**
 * Activity that reports its start and stop to StartupInitializer and
 * tracks how many such activities are started.
 */
public abstract class TrackingActivity extends FragmentActivity {

	/**
	 * Lifecycle callbacks run on the main thread, so this plain counter needs no locking.
	 */
	private static int startedCount = 0;

	@Override
	public void onStart() {
		super.onStart();

		StartupInitializer.onActivityStarted(this);
		startedCount++;
	}

	@Override
	public void onStop() {
		super.onStop();

		StartupInitializer.onActivityStopped();
		startedCount--;

		// Switching activities starts the next one before stopping the previous one, so the count
		// reaches 0 only when the last tracked activity stops.
		if (startedCount == 0) {
			// app in background
			StartupInitializer.setState("[background]");
		}
	}

}
