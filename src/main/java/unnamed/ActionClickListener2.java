/*
 * Dismisses the popup it was built with, then posts the stored payload on the event bus, in that
 * order.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener2 implements View.OnClickListener {
    final DimmedPopup target;
    final Object payload;

    public ActionClickListener2(DimmedPopup t, Object p) {
        target = t;
        payload = p;
    }

    @Override
    public final void onClick(View v) {
        target.dismiss();
        EventBus.post(payload);
    }
}
