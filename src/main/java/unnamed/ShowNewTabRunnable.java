package unnamed;

import com.opera.android.OperaMainActivity;

/**
 * Opens the omnibar for editing with empty text, the URL field focused, then clears the new-tab
 * flag set by onOpenTabRequest.
 */
final class ShowNewTabRunnable implements Runnable {
    final MainEventHandler owner;

    ShowNewTabRunnable(final MainEventHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        OperaMainActivity.getOmniBar(this.owner.activity).setUrlWithItem("", true, true, null);
        OperaMainActivity.getTopActionBar(this.owner.activity).showOmni(true);
        OperaMainActivity.setSuppressFocus(this.owner.activity, false);
    }
}
