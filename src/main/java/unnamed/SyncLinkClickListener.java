/*
 * A clickable span that passes its two colours to PressableSpan and, when clicked, posts a
 * SyncLinkEvent carrying the mode it was built with.
 */
package unnamed;

import android.view.View;

public final class SyncLinkClickListener extends PressableSpan {
    private final int mode;

    public SyncLinkClickListener(int colorPrimary, int colorLight, int mode) {
        super(colorPrimary, colorLight);
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        EventBus.post(new SyncLinkEvent(mode));
    }
}
