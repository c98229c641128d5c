/*
 * Controller for an allow/disallow dialog that can remember the answer in a string set in
 * settings. The dialog text is built from two string resources with message formatted in. Both
 * buttons share one PrefStoredClickListener, which calls notifyListener and, when remembering is
 * on and the box is ticked, addToPrefSet. onHide drops the listener, so notifications after that
 * do nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.Set;

public final class PrefStoredDialog implements DialogController {
    private final int titleRes;
    private final int messageRes;
    private final String message;
    private final String sessionKey;
    private final String persistentKey;
    private TabEventListener2 listener;
    public int firstValue;
    public int secondValue;

    /**
     * Remembering is enabled only when both sessionKey and persistentKey are non-null.
     */
    public PrefStoredDialog(int titleRes, int messageRes, String message, String sessionKey, String persistentKey, TabEventListener2 listener) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.message = message;
        this.sessionKey = sessionKey;
        this.persistentKey = persistentKey;
        this.listener = listener;
    }

    /**
     * Uses the external-app title and message resources with protocol as the format argument. The
     * two flags are kept in public fields.
     */
    public PrefStoredDialog(String protocol, String sessionKey, String persistentKey, TabEventListener2 listener, int persistentIntentFlag, int sessionIntentFlag) {
        this(R.string.dialog_external_app_title, R.string.dialog_external_app_message, protocol, sessionKey, persistentKey, listener);
        this.firstValue = persistentIntentFlag;
        this.secondValue = sessionIntentFlag;
    }

    final void addToPrefSet(boolean positive) {
        // The boolean picks the settings key. For example, true with sessionKey "s" adds message
        // to the set stored under "s", and false uses persistentKey.
        String key = positive ? this.sessionKey : this.persistentKey;
        // The set is read, extended and written back under the same key, and adding a message
        // already present leaves it unchanged.
        Set storedProtocols = AppServices.getSettings().getSet(
key);
        storedProtocols.add(this.message);
        AppServices.getSettings().putSet(key, storedProtocols);
    }

    final void notifyListener(boolean positive) {
        TabEventListener2 tabEventListener = this.listener;
        // The listener is null after onHide, so calls from then on are ignored.
        if (tabEventListener != null) {
            if (positive) {
                tabEventListener.onAllow();
            } else {
                tabEventListener.onDisallow();
            }
        }
    }

    @Override
    public final Dialog2 createDialog(Context context) {
        DialogBuilder result = new DialogBuilder(context);
        String title = context.getResources().getString(this.titleRes);
        result.setTitle(title);
        // message fills the format argument of the message resource.
        result.setMessage(context.getResources().getString(this.messageRes, message));
        result.setCanceledOnTouchOutside(false);
        // Without both keys, the click listener skips storing and the checkbox stays disabled.
        boolean rememberEnabled = sessionKey != null && persistentKey != null;
        PrefStoredClickListener clickListener = new PrefStoredClickListener(this, rememberEnabled);
        result.setPositiveButton(R.string.open_protocol, clickListener);
        result.setNegativeButton(2131361915, clickListener);
        if (rememberEnabled) {
            // The flags let the builder set up the checkbox later. If the view already exists, it
            // is shown and checked at once.
            result.checkboxEnabled = true;
            result.checkboxChecked = true;
            if (result.checkBox != null) {
                result.checkBox.setVisibility(View.VISIBLE);
                result.checkBox.setChecked(result.checkboxChecked);
            }
        }
        return result;
    }

    @Override
    public final void cancel() {
        TabEventListener2 tabEventListener = this.listener;
        if (tabEventListener != null) {
            tabEventListener.onCancel();
        }
    }

    @Override
    public final void onHide() {
        // Dropping the listener stops later clicks, cancels and results from reaching it.
        this.listener = null;
    }

    @Override
    public final void onResult(final Dialog2 dialog, final String input) {
        // A result counts as allowing, and it is always recorded under persistentKey, whatever the
        // checkbox state.
        notifyListener(true);
        addToPrefSet(false);
        dialog.dismiss();
    }
}
