package unnamed;

import com.opera.android.OperaMainActivity;

/**
 * Opens the tab menu once the toolbar that was brought back is in view.
 */
public final class ShowTabMenuRunnable implements Runnable {
    final OperaMainActivity activity;

    public ShowTabMenuRunnable(OperaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        OperaMainActivity.toggleTabMenu(activity);
    }
}
