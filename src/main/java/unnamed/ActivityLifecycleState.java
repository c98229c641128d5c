/*
 * Tracks the main activity's lifecycle flags and runs resume and pause work only once ready is
 * set; before that, resume and pause are only remembered in pendingResume and pendingPause.
 */
package unnamed;

import com.opera.android.OperaMainActivity;

public final class ActivityLifecycleState {

    public final OperaMainActivity activity;

    public boolean ready;
    public boolean pendingPause;
    public boolean pendingResume;
    public boolean stopped;
    public boolean paused;
    public boolean needsRefresh;
    /** Set once the activity has saved its instance state. */
    public boolean stateSaved;

    private ActivityLifecycleState(OperaMainActivity activity) {
        this.activity = activity;
    }

    public ActivityLifecycleState(OperaMainActivity activity, byte b) {
        this(activity);
    }

    /**
     * Clears paused and stopped in both branches; when ready, marks the session RUNNING, resumes
     * services, reattaches sync, unpauses push registration and flags the start page for update.
     */
    public final void resume() {
        paused = false;
        stopped = false;
        if (ready) {
            OperaMainActivity.getSessionManager(activity).setPhase(SessionPhase.RUNNING);
            Platform.fetchAdvertisingId();
            Bream.resume();
            DiscoverSdk.resume(activity.getApplicationContext());
            AppServices.getSyncController().attach(activity);

            PushRegistrar registrar = AppServices.getNativeBridge();
            registrar.paused = false;
            registrar.tryRegister();

            if (OperaMainActivity.getStartPageView(activity) != null) {
                OperaMainActivity.getStartPageView(activity).needsUpdate = true;
            }
        } else {
            pendingResume = true;
        }
    }

    public final void pause() {
        if (ready) {
            if (OperaMainActivity.getStartPageView(activity) != null) {
                OperaMainActivity.getStartPageView(activity).setActive(false);
            }

            activity.requestDefaultFocus();
        } else {
            // A pause before ready cancels any earlier pending resume, so the later pause wins.
            pendingPause = true;
            pendingResume = false;
        }

        // needsRefresh is set on every pause, whether ready or not.
        needsRefresh = true;
    }
}
