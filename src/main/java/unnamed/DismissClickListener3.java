/*
 * Posts a FlagEvent carrying true to the event bus on each click.
 */
package unnamed;

import android.view.View;

public final class DismissClickListener3 implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        EventBus.post(new FlagEvent());
    }
}
