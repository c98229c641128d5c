/*
 * Dismissable whose dismiss only hides the soft keyboard for the held activity; the byte
 * constructor argument is ignored.
 */
package unnamed;

import com.opera.android.OperaMainActivity;

public final class MainActivityRefresher implements Dismissable {

    final OperaMainActivity activity;

    public MainActivityRefresher(OperaMainActivity activity, byte b) {
        this(activity);
    }

    private MainActivityRefresher(OperaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void dismiss() {
        ViewUtils.hideKeyboard(activity);
    }
}
