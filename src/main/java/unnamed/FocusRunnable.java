/*
 * Moves focus to the find-in-page search field and then shows the soft keyboard for the view that
 * holds focus after that.
 */
package unnamed;

import com.opera.android.OperaMainActivity;

public final class FocusRunnable
    implements Runnable
{

    public final void run()
    {
        OperaMainActivity.getFindInPage(activity).searchField.requestFocus();
        ViewUtils.showKeyboard(activity.getCurrentFocus());
    }

    final OperaMainActivity activity;

    public FocusRunnable(OperaMainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }
}
