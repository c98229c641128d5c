/*
 * Routes a user's answer from a radio choice dialog back to the native multiple choice delegate.
 */
package unnamed;

import com.opera.android.browser.chromium.ChromiumTabView;
import com.opera.android.op.MultipleChoiceDialogDelegate;

final class MultipleChoiceCallback implements RadioChoiceCallback
{
    final TabDialogDelegate dialogDelegate;
    final MultipleChoiceDialogDelegate multipleChoiceDialogDelegate;

    @Override
    public final void onSelect(final String s) {
        // The chosen string is passed through unchanged. The controller is looked up from the
        // owning tab view when the answer arrives, not when this object is built.
        this.multipleChoiceDialogDelegate.Selected(ChromiumTabView.getAuthController(this.dialogDelegate.tabView), s);
    }

    @Override
    public final void onCancel() {
        // Cancel reports to the native side that no choice was made.
        this.multipleChoiceDialogDelegate.Cancel(ChromiumTabView.getAuthController(this.dialogDelegate.tabView));
    }

    MultipleChoiceCallback(TabDialogDelegate dialogDelegate, MultipleChoiceDialogDelegate multipleChoiceDialogDelegate) {
        super();
        this.dialogDelegate = dialogDelegate;
        this.multipleChoiceDialogDelegate = multipleChoiceDialogDelegate;
    }
}
