/*
 * Sends every ViewCallbacks call on to the trackers in activeTrackers, gated by the boolean
 * setting named by featureKey. Each onActivityAttached checks the setting again. If it is on, all
 * trackers become active and are attached; if it is off, active trackers are wound down from
 * previousState and dropped. The dispatch helpers map lifecycle steps onto tracker calls: resume
 * calls onActivityPresented, pause calls onActivityDetached and stop calls onActivityPaused.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collection;

public final class TrackerGroup implements ViewCallbacks {
    /**
     * A fixed copy of the trackers given to the constructor; each attach with the setting on
     * copies them into activeTrackers in this order.
     */
    private final Collection<ViewCallbacks> allTrackers;
    /**
     * Stays empty until an attach with the setting on; every forwarding loop iterates it.
     */
    private final Collection<ViewCallbacks> activeTrackers;
    private final String featureKey;
    private int state = ReportState.STOPPED;
    private int previousState = ReportState.STOPPED;
    private Activity activity;
    /**
     * The last tabManager passed to onActivityPresented, kept so dispatchResume can pass it on
     * again.
     */
    private TabManager2 pendingAction;

    public TrackerGroup(final Collection trackers, final String featureKey) {
        this.allTrackers = new ArrayList(trackers);
        this.featureKey = featureKey;

        // Registers a TrackerGroupOwner wrapper on the EventBus, rather than this group itself.
        EventBus.register(new TrackerGroupOwner(this));
        this.activeTrackers = new ArrayList();
    }

    @Override
    public final void onActivityAttached(final Activity activity) {
        this.activity = activity;
        this.state = ReportState.STARTED;
        // state was just set to STARTED, so the setting alone decides which branch runs.
        if ((this.state == ReportState.STARTED || this.state == ReportState.RESUMED) && AppServices.getSettings().getBoolean(this.featureKey)) {

            // Restore all trackers
            this.activeTrackers.clear();
            // Clearing first keeps repeated attaches from adding the trackers twice.
            this.activeTrackers.addAll(this.allTrackers);

            if (this.state == ReportState.STARTED || this.state == ReportState.RESUMED) {
                dispatchStart(this.activity);
            }

            if (this.state == ReportState.RESUMED) {
                dispatchResume(this.activity, this.pendingAction);
            }
            this.previousState = this.state;
        } else {
            // Feature off: trackers last presented get detach and then paused, and trackers last
            // attached get paused. They are then dropped.
            switch (this.previousState) {
                case ReportState.RESUMED:
                    dispatchPause(this.activity);
                    dispatchStop(this.activity);
                    break;
                case ReportState.STARTED:
                    dispatchStop(this.activity);
                    break;
                default:
                    break;
            }

            // Remove all trackers
            this.activeTrackers.clear();
            this.previousState = ReportState.STOPPED;
        }
    }

    @Override
    public final void onActivityPresented(final Activity activity, final TabManager2 tabManager) {
        this.activity = activity;
        this.pendingAction = tabManager;
        this.state = ReportState.RESUMED;
        // Goes only to active trackers, so nothing is sent while the setting keeps the list empty.
        dispatchResume(activity, tabManager);
        this.previousState = ReportState.RESUMED;
    }

    private void dispatchResume(Activity activity, TabManager2 tabManager) {
        for (ViewCallbacks cb : this.activeTrackers) {
            cb.onActivityPresented(activity,tabManager);
        }
    }

    @Override
    public final void onActivityDetached(final Activity activity) {
        this.state = ReportState.STARTED;
        dispatchPause(activity);
        this.previousState = ReportState.STARTED;
    }

    private void dispatchPause(Activity activity) {
        for (ViewCallbacks cb : this.activeTrackers) {
            cb.onActivityDetached(activity);
        }
    }

    @Override
    public final void onActivityPaused(final Activity activity) {
        this.state = ReportState.STOPPED;
        dispatchStop(activity);
        this.previousState = ReportState.STOPPED;
    }

    private void dispatchStop(Activity activity) {
        for (ViewCallbacks cb : this.activeTrackers) {
            cb.onActivityPaused(activity);
        }
    }

    /**
     * This and each method below send the call unchanged to the active trackers, in list order.
     */
    @Override
    public final void onReset() {
        for (final ViewCallbacks cb : this.activeTrackers) {
            cb.onReset();
        }
    }

    @Override
    public final void onHide() {
        for (final ViewCallbacks cb : this.activeTrackers) {
            cb.onHide();
        }
    }

    @Override
    public final void onNameChanged(final String str) {
        for (final ViewCallbacks cb : this.activeTrackers) {
            cb.onNameChanged(str);
        }
    }

    @Override
    public final void onShow() {
        for (final ViewCallbacks cb : this.activeTrackers) {
            cb.onShow();
        }
    }

    @Override
    public final void onItemSelected(final ListItem item) {
        for (final ViewCallbacks cb : this.activeTrackers) {
            cb.onItemSelected(item);
        }
    }

    @Override
    public final void setItemState(int i, boolean z) {
        for (final ViewCallbacks cb : this.activeTrackers) {
            cb.setItemState(i, z);
        }
    }

    @Override
    public final void onItemRemoved(ListItem listItem) {
        for (final ViewCallbacks cb : this.activeTrackers) {
            cb.onItemRemoved(listItem);
        }
    }

    @Override
    public final void onStart() {
        for (final ViewCallbacks cb : this.activeTrackers) {
            cb.onStart();
        }
    }

    @Override
    public final void onStop() {
        for (final ViewCallbacks cb : this.activeTrackers) {
            cb.onStop();
        }
    }

    @Override
    public final void onTitleChanged(String str) {
        for (final ViewCallbacks cb : this.activeTrackers) {
            cb.onTitleChanged(str);
        }
    }

    @Override
    public final void onPause() {
        for (final ViewCallbacks cb : this.activeTrackers) {
            cb.onPause();
        }
    }

    @Override
    public final void onResume() {
        for (final ViewCallbacks cb : this.activeTrackers) {
            cb.onResume();
        }
    }

    @Override
    public final void onVisibilityChanged(boolean z) {
        for (final ViewCallbacks cb : this.activeTrackers) {
            cb.onVisibilityChanged(z);
        }
    }

    @Override
    public final void setEnabledState(boolean z) {
        for (final ViewCallbacks cb : this.activeTrackers) {
            cb.setEnabledState(z);
        }
    }

    @Override
    public final void onCreate() {
        for (final ViewCallbacks cb : this.activeTrackers) {
            cb.onCreate();
        }
    }

    @Override
    public final void onDestroy() {
        for (final ViewCallbacks cb : this.activeTrackers) {
            cb.onDestroy();
        }
    }

    @Override
    public final void onTabSelected(int i) {
        for (final ViewCallbacks cb : this.activeTrackers) {
            cb.onTabSelected(i);
        }
    }

    @Override
    public final void onDataSavings(float savedData, float totalData, int savedPercentage) {
        for (final ViewCallbacks cb : this.activeTrackers) {
            cb.onDataSavings(savedData, totalData, savedPercentage);
        }
    }

    @Override
    public final void onRefresh() {
        for (final ViewCallbacks cb : this.activeTrackers) {
            cb.onRefresh();
        }
    }

    @Override
    public final void onClose() {
        for (final ViewCallbacks cb : this.activeTrackers) {
            cb.onClose();
        }
    }

    private void dispatchStart(final Activity activity) {
        for (ViewCallbacks cb : this.activeTrackers) {
            cb.onActivityAttached(activity);
        }
    }

}
