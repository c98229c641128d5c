/*
 * Activity base that tracks one current popup view and shows dialog fragments under the tag
 * "dialog". showView dismisses the tracked popup before placing the new one in a fullscreen or
 * regular container, and onPause dismisses it as well. showDialog dismisses any fragment already
 * holding the tag before showing the new one.
 */
package unnamed;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

public class ContentActivity extends TrackingActivity
{

    public ContentActivity()
    {
        currentView = null;
    }

    public final void showView(PopupBase view)
    {
        closeCurrentView();
        currentView = view;
        // The popup's isFullscreen flag picks which of two containers receives it.
        FrameLayout viewContainer = (FrameLayout)findViewById(view.isFullscreen() ? 2131624289 : 2131623998);
        viewContainer.addView(view);
        view.attachTo(viewContainer);
    }

    public final boolean closeCurrentView()
    {
        // Returns whether a popup was tracked; currentView is left as is after dismiss.
        boolean viewExists = currentView != null;
        if(viewExists)
        {
            currentView.dismiss();
        }
        return viewExists;
    }

    public final void showDialog(DialogFragment dialog)
    {
        FragmentManager fm = getSupportFragmentManager();
        DialogFragment oldDialog = (DialogFragment)fm.findFragmentByTag("dialog");
        if(oldDialog != null)
            oldDialog.dismiss();
        FragmentTransaction ft = fm.beginTransaction();
        // Putting the transaction on the back stack lets Back pop the dialog.
        ft.addToBackStack((String)null);
        dialog.show(ft, "dialog");
        // Running the transaction now makes the dialog findable by its tag as soon as this
        // returns.
        fm.executePendingTransactions();
    }

    public void onPause()
    {
        super.onPause();
        closeCurrentView();
    }

    public PopupBase currentView;
}
