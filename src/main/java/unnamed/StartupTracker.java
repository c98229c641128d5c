/*
 * Subscribes to app events and records them as statistics, usage counts and tab opens through
 * StartupInitializer. A one-time startup report waits for three readiness flags: onOffroadReady
 * sets its own and posts two runnables that set the push and content flags, and each setter calls
 * tryReport, so whichever step finishes last triggers it. The report writes bookmark counts and
 * may send startup timing. A change to the push_content_succeeded setting also calls reportStartup
 * directly, outside the flag check.
 */
package unnamed;

import com.opera.android.op.Favorites;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

final class StartupTracker {
	boolean offroadReady = false;
	boolean pushReady = false;
	boolean contentReady = false;
	boolean reported = false;
	/**
	 * Set once counts are sent, so reportStartup does its work at most once, whether tryReport or
	 * a setting change calls it.
	 */
	private boolean bookmarksReported;

	StartupTracker() {
	}

	@Subscribe
	public final void onVersionChange(VersionChangedEvent event) {
		if (event.freshInstall) {
			StartupInitializer.recordInstall();

			Date currentDate = Calendar.getInstance().getTime();

			String dateStr;
			// Formatting holds the formatter's lock, so other code synchronizing on it doesn't use
			// it at the same time.
			synchronized (StartupInitializer.dateFormat) {
				dateStr = StartupInitializer.dateFormat.format(currentDate);
			}
			StartupInitializer.putStat(StatKey.FIRST_START_DATE, dateStr);

			StartupInitializer.logEvent("start", "version_change", "ExampleAppInstalled");
		} else {
			StartupInitializer.recordUpdate();

			StartupInitializer.logEvent("start", "version_change", "ExampleAppUpdated");
		}
	}

	@Subscribe
	public final void onTabActivated(TabActivationEvent event) {
		if (event.fromUser) {
			// Only user activations are tracked, and tabs whose URL passes the UrlUtils UI-page
			// check are skipped.
			if (!UrlUtils.isOperaUiUrl(event.tab.url)) {
				StartupInitializer.trackTabActivated(event.tab);
			}
		}
	}

	@Subscribe
	public final void onNavigation(NavigationParams params) {
		StartupInitializer.trackTabOpen(params.source);
	}

	@Subscribe
	public final void onItem(ItemEvent event) {
		StartupInitializer.trackTabOpen(TabOpenSource.Favorite);
	}

	@Subscribe
	public final void onSavedPageOpened(OpenSavedPageEvent event) {
		StartupInitializer.trackTabOpen(TabOpenSource.SavedPage);
	}

	@Subscribe
	public final void onDownloadState(DownloadStateEvent event) {
		if (DownloadState.COMPLETED.equals(event.state)) {
			StartupInitializer.trackUsage(UsageEvent.DOWNLOADS);
		}
	}

	@Subscribe
	public final void onConnectivity(ConnectivityEvent event) {
		String value;
		if (!event.connected) {
			value = "DISCONNECTED";
		} else {
			value = (event.mobile) ? "MOBILE" : "WIFI";
		}
		StartupInitializer.putStat(StatKey.CONNECTIVITY, value);
	}

	@Subscribe
	public final void onExitButton(ExitButtonEvent event) {
		StartupInitializer.trackUsage(UsageEvent.EXIT_BUTTON);
	}

	@Subscribe
	public final void onOffroadReady(OffroadReadyEvent event) {
		StartupInitializer.putStat(StatKey.OFFROAD_RECEIVED_MB, String.valueOf(StartupInitializer.getOffroadReceivedMb()));
		StartupInitializer.putStat(StatKey.OFFROAD_SAVED_PERCENT, String.valueOf(StartupInitializer.getOffroadSavedPercent()));
		AppServices.getBookmarkManager().postAction(new ContentReadyRunnable(this));
		AppServices.getStorage().runWhenLoaded(new PushReadyRunnable(this));
		// The tryReport below covers the case where the other two flags were already set before
		// this one.
		offroadReady = true;
		tryReport();
	}

	final void tryReport() {
		if (offroadReady && pushReady && contentReady) {
			// reported is set before the setting check, so a launch where push_content_succeeded
			// is still 0 doesn't report here; only the setting change handler can then start the
			// report.
			if (!reported) {
				reported = true;

				int pushContentSucceeded = AppServices.getSettings().getInt("push_content_succeeded");
				if (pushContentSucceeded > 0) {
					reportStartup();
				}
			}
		}
	}

	private void reportStartup() {
		if (!bookmarksReported) {
			// Without a local favorites root nothing is sent and bookmarksReported stays false, so
			// a later call can try again.
			if (Favorites.instance().local_root() != null) {
				bookmarksReported = true;

				BookmarkCounts counts = new BookmarkCounts();
				StartupInitializer.readBookmarkCounts(counts, Favorites.instance().local_root());
				int bookmarksCount = StartupInitializer.countBookmarks(AppServices.getBookmarkManager().getBookmarks());

				StartupInitializer.putStat(StatKey.BOOKMARKS_COUNT, String.valueOf(bookmarksCount));
				StartupInitializer.putStat(StatKey.SAVED_PAGES_COUNT, String.valueOf(counts.savedPages));
				StartupInitializer.putStat(StatKey.FAVORITES_COUNT, String.valueOf(counts.favorites));

				boolean firstStart = StartupInitializer.firstStart || AppServices.getSettings().isFirstRun();
				boolean updateStart = StartupInitializer.versionUpdated || AppServices.getSettings().getBoolean(StartupInitializer.updateFlagKey);

				// Startup timing is always sent on a first start or update, otherwise for about one launch in ten.
				Random r = new Random();
				if (firstStart || updateStart || r.nextInt(10) == 0) {
					// The label follows versionUpdated, not updateStart, so an update known only
					// from the settings flag is sent as launch.
					String param = firstStart ? "first_start" : (StartupInitializer.versionUpdated ? "version_update" : "launch");
					// Elapsed nanoseconds divided by 1,000,000 gives milliseconds; 2,500,000,000
					// ns becomes 2500 ms.
					long startupTime = (System.nanoTime() - StartupInitializer.startNanos) / 1000000L;
					StartupInitializer.sendTiming("start", startupTime, param, "");
				}

				if (firstStart || updateStart) {
					// First starts and updates also flush queued hits at once.
					HitDispatcher.getInstance().flush();
				}
			}
		}
	}

	@Subscribe
	public final void onSettingChanged(LabelHolder holder) {
		SettingsManager settings = AppServices.getSettings();
		if (holder.label.equals("app_layout")) {
			StartupInitializer.putStat(StatKey.APP_LAYOUT, settings.getAppLayout().name());
		} else if (holder.label.equals("tab_disposition")) {
			StartupInitializer.putStat(StatKey.TAB_DISPOSITION, settings.getTabDisposition().name());
		} else if (holder.label.equals("text_wrap")) {
			String state = (settings.getBoolean("text_wrap") ? "ON" : "OFF");
			StartupInitializer.putStat(StatKey.TEXT_WRAP, state);
		} else if (holder.label.equals("compression")) {
			String state = (settings.getBoolean("compression") ? "ON" : "OFF");
			StartupInitializer.putStat(StatKey.OFF_ROAD, state);
		} else if (holder.label.equals("push_content_succeeded")) {
			reportStartup();
		} else if (holder.label.equals("ga_usage_statistics")) {
			StartupInitializer.setGaUsageStatistics(settings.getBoolean("ga_usage_statistics"));
		}
	}

	@Subscribe
	public final void onBannerEvent(BaseEvent event) {
		if (event instanceof IntEvent) {
			int code = ((IntEvent) event).code;
			// codeIndices maps the code minus one to a case; 1 and 2 track removal and disabling,
			// and other values track nothing.
			switch (BannerCodeMap.codeIndices[code - 1]) {
				case 1:
					StartupInitializer.trackUsage(UsageEvent.NEWS_BANNER_REMOVED);
					break;
				case 2:
					StartupInitializer.trackUsage(UsageEvent.NEWS_BANNER_DISABLED);
					break;
			}
		} else if (event instanceof StringEvent) {
			StartupInitializer.trackUsage(UsageEvent.NEWS_BANNER_CLICKED);
		} else if (event instanceof EmptyEvent) {
			StartupInitializer.trackUsage(UsageEvent.NEWS_BANNER_SHOWN);
		}
	}
}
