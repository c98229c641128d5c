/*
 * Forwards browser events to the Appboy SDK as custom events and custom user attributes.
 * onActivityAttached gets the SDK instance and opens a session, and the first attach also
 * registers a PushTokenReceiver and sets the endpoint provider. onActivityPresented registers the
 * in-app message manager with an InAppMessageListener, and on the first presentation it schedules
 * a RefreshTask. The event methods use the appboy field, so they need an earlier
 * onActivityAttached.
 */
package unnamed;

import android.app.Activity;

import com.appboy.Appboy;
import com.appboy.ui.inappmessage.AppboyInAppMessageManager;

public final class AppboyTracker implements ViewCallbacks {
    /**
     * Stays true until the first onActivityPresented, which schedules the one-time refresh.
     */
    private boolean firstRun = true;

    /**
     * Stays null until the first attach; a non-null value stops the one-time setup from running
     * again.
     */
    private PushTokenListener pushListener;
    /**
     * Written by PushTokenReceiver when the native bridge delivers a token.
     */
    String pushToken;
    /**
     * Set again on each attach; PushTokenReceiver and RefreshTask read it through their owner.
     */
    Appboy appboy;

    @Override
    public final void onActivityAttached(final Activity activity) {
        this.appboy = Appboy.getInstance(activity);
        this.appboy.openSession(activity);

        if (this.pushListener == null) {
            this.pushListener = new PushTokenReceiver(this);
            AppServices.getNativeBridge().addCallback(this.pushListener);

            Appboy.setAppboyEndpointProvider(CustomAppboyEndpoints.getInstance());
        }
    }

    @Override
    public final void onActivityPresented(final Activity activity, final TabManager2 tabManager) {
        AppboyInAppMessageManager inAppMessageManager = AppboyInAppMessageManager.getInstance();
        inAppMessageManager.setCustomInAppMessageManagerListener(new InAppMessageListener(this));
        inAppMessageManager.registerInAppMessageManager(activity);

        if (this.firstRun) {
            this.firstRun = false;
            // FlagGate runs the task with the given flag value; RefreshTask skips the request if
            // appboy is still null.
            FlagGate.postWhenFlagsSet(new RefreshTask(this), 32);
        }
    }

    @Override
    public final void onActivityDetached(Activity activity) {
        // Undoes the registration made in onActivityPresented.
        AppboyInAppMessageManager.getInstance().unregisterInAppMessageManager(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Closes the session that onActivityAttached opened.
        this.appboy.closeSession(activity);
    }

    @Override
    public final void onReset() {
        this.appboy.logCustomEvent("Speed Dial Added");
    }

    @Override
    public final void onHide() {
        this.appboy.logCustomEvent("Opened Private Tab");
    }

    @Override
    public final void onNameChanged(String str) {
        this.appboy.logCustomEvent("Searched");
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onItemSelected(ListItem listItem) {
        this.appboy.logCustomEvent("Speed Dial tapped");
    }

    @Override
    public final void setItemState(int i, boolean z) {
    }

    @Override
    public final void onItemRemoved(ListItem listItem) {
    }

    @Override
    public final void onStart() {
        this.appboy.logCustomEvent("Added Bookmark");
    }

    @Override
    public final void onStop() {
        // Raises the user attribute by one on each call, rather than logging an event.
        this.appboy.getCurrentUser().incrementCustomUserAttribute("Find in page");
    }

    @Override
    public final void onTitleChanged(String title) {
    }

    @Override
    public final void onPause() {
        this.appboy.logCustomEvent("Opened Discover Article");
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        // Stores the flag as a boolean user attribute.
        this.appboy.getCurrentUser().setCustomUserAttribute("Sync enabled", visible);
    }

    @Override
    public final void setEnabledState(boolean enabled) {
        if (enabled) {
            this.appboy.logCustomEvent("Turbo Switched On");
        } else {
            this.appboy.logCustomEvent("Turbo Switched Off");
        }
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public final void onDestroy() {
        this.appboy.logCustomEvent("History Opened");
    }

    @Override
    public final void onTabSelected(int index) {
    }

    @Override
    public final void onDataSavings(float savedData, float totalData, int savedPercentage) {
        // Only the saved amount and the percentage are reported; totalData is not sent.
        this.appboy.getCurrentUser().setCustomUserAttribute("Saved data", savedData);
        this.appboy.getCurrentUser().setCustomUserAttribute("Saved percentage", savedPercentage);
    }

    @Override
    public final void onRefresh() {
        this.appboy.logCustomEvent("Saved page");
    }

    @Override
    public final void onClose() {
        this.appboy.logCustomEvent("Shared with Social");
    }
}
