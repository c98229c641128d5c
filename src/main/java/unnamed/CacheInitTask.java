/*
 * Runs on the app executor during initialize; it only asks whether an update is pending and
 * ignores the answer.
 */
package unnamed;

import android.content.Context;

final class CacheInitTask implements Runnable {
	final BookmarkManager owner;
	final Context context;

	CacheInitTask(BookmarkManager owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void run() {
		final Context pContext = context;
		AndroidUtils.isUpdatePending();
	}
}
