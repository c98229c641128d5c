package unnamed;

import android.view.View;

import com.opera.android.bar.ActionBar;

/**
 * The click on the action bar's mode icon (see ActionBar.setIconMode): turns the tab bar mode
 * off when the icon shows it on, and on otherwise; the icon then shows the mode the bar is in.
 */
public final class IconClickListener implements View.OnClickListener {
    private final ActionBar actionBar;
    private final boolean enabled;

    public IconClickListener(ActionBar actionBar, boolean enabled) {
        this.actionBar = actionBar;
        this.enabled = enabled;
    }

    @Override
    public final void onClick(View view) {
        actionBar.setMode(enabled ? ActionBarMode.NORMAL : ActionBarMode.TAB_BAR);
        actionBar.setIconMode(actionBar.mode == ActionBarMode.TAB_BAR);
    }
}
