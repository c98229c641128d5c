package unnamed;

import com.opera.android.bar.ActionBar;

/**
 * Keeps the action bar's omnibar layout in step with the app layout setting: the classic layout
 * shows the side bar beside the omnibar, the others do not (see OmniLayout.refreshState). The byte
 * constructor argument is ignored.
 */
public final class ActionBarThemeListener {
    private final ActionBar actionBar;

    public ActionBarThemeListener(ActionBar actionBar, byte unused) {
        this.actionBar = actionBar;
    }

    @Subscribe
    public final void onSettingChanged(LabelHolder holder) {
        if (holder.label.equals("app_layout")) {
            actionBar.omniLayout.refreshState();
        }
    }
}
