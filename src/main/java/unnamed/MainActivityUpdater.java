/*
 * Dismissable whose dismiss only hides the activity's presenter through
 * OperaMainActivity.hidePresenter; the byte constructor argument is ignored.
 */
package unnamed;

import com.opera.android.OperaMainActivity;

public final class MainActivityUpdater implements Dismissable {

    final OperaMainActivity activity;

    public MainActivityUpdater(OperaMainActivity activity, byte b) {
        this(activity);
    }

    private MainActivityUpdater(OperaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void dismiss() {
        OperaMainActivity.hidePresenter(activity);
    }
}
