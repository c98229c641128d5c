package unnamed;

import android.support.v4.app.DialogFragment;

/**
 * Base of the app's dialog fragments. ContentActivity.showDialog adds them under the "dialog"
 * tag, where TabbedPagerFragment looks them up again to close them.
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * The dialogs draw their own header inside their content view, so the window gets no title;
     * theme is the style resource the dialog window uses.
     */
    protected final void setDialogTheme(int theme) {
        setStyle(STYLE_NO_TITLE, theme);
    }

    /**
     * Same as setDialogTheme; called from onCreate, which is still before the dialog is built.
     */
    protected final void setDialogStyle(int theme) {
        setDialogTheme(theme);
    }

    /**
     * Closes the dialog after a user action. A second call while the removal is pending does
     * nothing.
     */
    public final void dismissDialog() {
        dismiss();
    }

    /**
     * Closes the dialog from outside a user action, such as a page change, which may come after
     * the activity saved its state; the state loss is allowed then.
     */
    public final void dismissSafely() {
        dismissAllowingStateLoss();
    }
}
