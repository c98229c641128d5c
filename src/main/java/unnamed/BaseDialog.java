/*
 * Wraps a fragment-backed dialog behind the Dialog2 interface. show asks the subclass's
 * createDialog for the fragment and posts it on the event bus as a pop transition, and dismiss or
 * cancel tear it down. The dismiss listener is passed only when the fragment is created, so it
 * must be set before show to take effect.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

public abstract class BaseDialog implements Dialog2 {
    /**
     * Set by show and cleared by dismiss, so dismiss and cancel expect a show before them.
     */
    private BaseFragment2 dialog;
    protected final FragmentActivity host;
    private OnCancelListener cancelListener;
    private OnDismissListener dismissListener;

    public BaseDialog(FragmentActivity activity) {
        this.host = activity;
    }

    @Override
    public void show() {
        this.dialog = createDialog(dismissListener);
        this.dialog.addedToStack = true;
        EventBus.post(FragmentTransition.createPop(dialog));
    }

    @Override
    public void cancel() {
        if (cancelListener != null) {
            cancelListener.onCancel(this);
        }
        // The cancel listener runs first, and then the dialog is torn down the same way as a plain
        // dismiss.
        dismiss();
    }

    @Override
    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void setOnCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
        // Clearing the field means the next show builds a fresh fragment through createDialog.
        dialog = null;
    }

    public abstract BaseFragment2 createDialog(OnDismissListener
            dismissListener2);

}
