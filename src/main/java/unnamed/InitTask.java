package unnamed;

/**
 * Calls Platform.h with the config dir again, then initialises push content if needed.
 */
final class InitTask implements Runnable
{
	@Override
	public final void run() {
		Platform.h(AppSettings.getConfigDir());
		PushContentManager.initIfNeeded(AppServices.getAppContext().getResources());
	}
}
