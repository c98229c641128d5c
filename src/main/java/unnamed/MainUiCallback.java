package unnamed;

import com.opera.android.tabs.tabmenu.TabMenu;

/**
 * What the main UI's popups and dialogs ask of the activity: closing the open popup or presenter
 * before going on, opening a fresh tab, rating the app, and noticing that the tab menu closed.
 */
public interface MainUiCallback {
    void dismissAndContinue();

    void openAndActivateTab();

    void showRateAppDialog();

    void onTabMenuClosed(TabMenu tabMenu);
}
