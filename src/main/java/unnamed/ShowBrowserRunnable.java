/*
 * Runnable that sets the owner's activity guide state to DONE; MainEventHandler.onPostDelayed
 * queues it on FlagGate.
 */
package unnamed;

import com.opera.android.OperaMainActivity;

final class ShowBrowserRunnable implements Runnable {

    final MainEventHandler owner;

    ShowBrowserRunnable(MainEventHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        OperaMainActivity.applyGuideState(this.owner.activity, GuideState.DONE);
    }
}
