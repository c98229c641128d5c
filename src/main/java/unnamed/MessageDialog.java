/*
 * Base controller for message dialogs with OK, optional Cancel, optional checkbox and a prompt
 * field. createDialog returns a MessageDialogImpl, which calls bindView from onCreate once the
 * layout is attached. Subclasses override bindView to show, hide or relabel views after calling
 * super. OK goes through notifyResult to host.onLoadFinished. Cancel, a system cancel and cancel()
 * go through notifyCancel to host.onLoadStarted.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MessageDialog implements DialogController {
    private final PageLoadListener host;
    private final boolean showCheckbox;
    private final String title;
    private final String message;
    /**
     * Cleared for an alert, which is answered with OK only.
     */
    boolean showCancel = true;

    /**
     * The byte argument is ignored. Subclasses reach the private constructor through this one.
     */
    MessageDialog(PageLoadListener listener, boolean showCheckbox, String title, String message, byte ignored) {
        this(listener, showCheckbox, title, message);
    }

    private MessageDialog(PageLoadListener host, boolean showCheckbox, String title, String message) {
        this.host = host;
        this.showCheckbox = showCheckbox;
        this.title = title;
        this.message = message;
    }

    /**
     * Passes the prompt text and checkbox state to the host's onLoadFinished.
     */
    final void notifyResult(String result, boolean checkboxChecked) {
        this.host.onLoadFinished(result, checkboxChecked);
    }

    /**
     * Every cancel path ends in the host's onLoadStarted.
     */
    final void notifyCancel() {
        this.host.onLoadStarted();
    }

    @Override  // unnamed.DialogController
    public final Dialog2 createDialog(Context context) {
        ViewGroup root = (ViewGroup) ((LayoutInflater) context.getSystemService("layout_inflater"))
                .inflate(R.layout.dialog_message, (ViewGroup)null);
        // Binding is deferred to MessageDialogImpl.onCreate, because the views bindView looks up
        // exist only after the layout is set.
        DialogBuilder dialogBuilder = new MessageDialogImpl(this, context, root);
        dialogBuilder.setCanceledOnTouchOutside(false);
        dialogBuilder.setOnCancelListener(new MessageDialogCancelListener(this));
        return dialogBuilder;
    }

    /**
     * Runs from MessageDialogImpl.onCreate. Overrides must call super first so that their changes
     * to titles, text and visibility win.
     */
    public void bindView(DialogBuilder dialogBuilder) {
        dialogBuilder.setTitle(this.title);
        ((TextView) dialogBuilder.findViewById(R.id.message)).setText(this.message);
        dialogBuilder.setPositiveButton(R.string.ok, new MessageDialogOkListener(this, dialogBuilder));
        // With showCancel cleared, the dialog has only OK, and it can still be closed by a system
        // cancel.
        if (this.showCancel) {
            dialogBuilder.setNegativeButton(R.string.cancel, new MessageDialogNegativeListener(this, dialogBuilder));
        }
        // GONE also removes the hidden checkbox from the layout space.
        dialogBuilder.findViewById(R.id.checkbox).setVisibility(this.showCheckbox ? View.VISIBLE : View.GONE);
    }

    @Override  // unnamed.DialogController
    public final void cancel() {
        this.notifyCancel();
    }

    @Override  // unnamed.DialogController
    public final void onHide() {
        // Nothing
    }

    @Override  // unnamed.DialogController
    public final void onResult(Dialog2 dialog, String result) {
        // Results arriving here always report the checkbox as unchecked.
        this.notifyResult(result, false);
        dialog.dismiss();
    }
}
