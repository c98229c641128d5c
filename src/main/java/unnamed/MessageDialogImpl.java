/*
 * Dialog whose content is a prebuilt layout bound by its MessageDialog once the dialog is created.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

final class MessageDialogImpl extends DialogBuilder {
    final MessageDialog base;
    final ViewGroup container;

    MessageDialogImpl(MessageDialog base, Context context, ViewGroup container) {
        super(context);
        this.base = base;
        this.container = container;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindView, because bindView finds the title, message and
        // checkbox views through this dialog.
        this.setView(this.container);
        this.base.bindView(this);
    }
}
