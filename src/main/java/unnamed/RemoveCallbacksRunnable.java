/*
 * Runs a task now after first removing any pending posts of that same task from the handler, so it
 * does not run again later.
 */
package unnamed;

import android.os.Handler;

import com.opera.android.browser.BrowserFragment;

public final class RemoveCallbacksRunnable implements Runnable {
    final BrowserFragment fragment;
    final Handler handler;
    final Runnable task;

    public RemoveCallbacksRunnable(BrowserFragment fragment, Handler finishHandler, Runnable onHide) {
        this.fragment = fragment;
        this.handler = finishHandler;
        this.task = onHide;
    }
    
    @Override
    public final void run() {
        handler.removeCallbacks(task);
        task.run();
    }
}
