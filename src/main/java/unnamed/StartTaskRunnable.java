/*
 * Posts a ClearCacheEvent. PreTestState has it posted when the context's finished flag is set.
 */
package unnamed;

final class StartTaskRunnable implements Runnable {
    final UrlTestController owner;

	@Override
	public final void run() {
        EventBus.post(new ClearCacheEvent());
	}

    StartTaskRunnable(UrlTestController r) {
        owner = r;
    }
}
