/*
 * Delegates an edit field's action mode callbacks, switching its text history on only when the
 * wrapped callback agrees to create the mode, and off only after that callback has torn the mode
 * down.
 */
package unnamed;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.opera.android.custom_views.ObservableEditText;

/**
 * Passes every call on to the field's own action mode callback and keeps the field's textHistory
 * flag on while the action mode is showing.
 */
public final class ActionModeCallbackWrapper implements ActionMode.Callback {
    private final ObservableEditText view;
    private final ActionMode.Callback callback;

    public ActionModeCallbackWrapper(ObservableEditText view, ActionMode.Callback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        boolean created = callback.onCreateActionMode(mode, menu);
        // Enabling only for a created mode pairs each enable with the disable in
        // onDestroyActionMode.
        if (created) {
            ObservableEditText.getTextHistory(view).enable();
        }
        return created;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return callback.onPrepareActionMode(mode, menu);
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return callback.onActionItemClicked(mode, item);
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        // The delegate finishes its own teardown while the history is still on; only then is it
        // switched off.
        callback.onDestroyActionMode(mode);
        ObservableEditText.getTextHistory(view).disable();
    }
}
