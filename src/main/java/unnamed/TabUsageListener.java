package unnamed;

import com.opera.android.OperaMainActivity;
import com.opera.android.bar.tablet.TabletTabBar;

/**
 * Listener on every tab (TabManager2.addListener) that refreshes activity state when a tab becomes
 * active or navigates, and runs the pending new-tab action.
 */
public final class TabUsageListener extends TabEventCallback {

    final OperaMainActivity activity;

    private TabUsageListener(OperaMainActivity activity) {
        super();
        this.activity = activity;
    }

    public TabUsageListener(OperaMainActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onActivated(TabController2 tab) {
        activity.closeCurrentView();
        ViewUtils.hideKeyboard(activity);
        OperaMainActivity.getSessionManager(activity).scheduleSave();
        // Passes true here, while TabEventListener3.onNavigated passes false.
        OperaMainActivity.onActiveTabChanged(activity, tab, true);
        if (OperaMainActivity.getTabOverlay(activity) != null) {
            TabletTabBar.refreshTabButtons(OperaMainActivity.getTabOverlay(activity));
        }

        OperaMainActivity.updateActionBarMode(activity, tab);
        // Runs the action that was waiting for this tab
        if (OperaMainActivity.getMainEventHandler(activity).pendingRunnable != null) {
            // The action runs once; the field is then cleared so the next ready tab does not
            // repeat it.
            OperaMainActivity.getMainEventHandler(activity).pendingRunnable.run();
            OperaMainActivity.getMainEventHandler(activity).pendingRunnable = null;
        }

    }

    @Override
    public final void onNavigated(TabController2 tab, boolean result) {
        OperaMainActivity.getSessionManager(activity).scheduleSave();
        // Saved data is uncompressed minus compressed bytes; both values are reported in
        // megabytes.
        AppServices.getSessionState().onDataSavings(
bytesToMegabytes(AndroidUtils.getTurboUncompressedBytes() - AndroidUtils.getTurboCompressedBytes()), bytesToMegabytes(AndroidUtils.getTurboUncompressedBytes()), AndroidUtils.getSavingsPercent());
        EventBus.post(new TabLoadedEvent(tab, result));
    }

    // Megabytes rounded to one decimal place
    private static float bytesToMegabytes(long bytes) {
        // E.g. 1,572,864 bytes gives 10 * bytes / 1048576 = 15.0, rounded 15, divided by 10 gives
        // 1.5.
        return (float) (Math.round(10L * bytes / 1048576.0D) / 10.0D);
    }
}
