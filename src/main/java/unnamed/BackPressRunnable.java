/*
 * Posted by TabWebListener.onCertificateError when no button is offered and the tab history is
 * empty; it presses back on the activity.
 */
package unnamed;

import android.app.Activity;

final class BackPressRunnable implements Runnable {
    final TabWebListener owner;
    final Activity activity;

    BackPressRunnable(TabWebListener owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.onBackPressed();
    }
}
