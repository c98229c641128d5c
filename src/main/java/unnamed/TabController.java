/*
 * Per-tab UI controller: it shows page-requested dialogs, prompts and permission requests, starts
 * loads, and carries view settings such as viewport, swipe mode, theme and audio state. A
 * BrowserTabInterface points to it through setTabController, and attachTab links in a new backend
 * opened from this tab.
 */
package unnamed;

import com.opera.android.op.PermissionType;

import java.util.List;

public interface TabController {
    void loadUrl(String s);

    void showPermissionRequest(PermissionType permissionType, int i, int j, String s3, TabEventListener2 callback);

    void loadUrlWithData(String query, String header);

    void showChoiceDialog(String url, List data, RadioChoiceCallback onSuccess);

    void showLoginPrompt(int requestId, String title, String realm, String username, String password, boolean hasPassword, boolean isProxy);

    void showConfirmDialog(PageLoadListener listener, String lifecycle, String attachedControllerId);

    void showBeforeUnloadDialog(PageLoadListener listener, String tag, boolean isFlagged);

    void showPromptDialog(PageLoadListener listener, String type, String buttonName, String tag);

    void showAlertDialog(PageLoadListener listener, String type, String buttonName);

    /** Drops every dialog of this tab, the one on screen and the queued ones. */
    void cancelDialogs();

    /** Answers the dialog of this tab on screen, as the page itself asked: accepted or not. */
    void handleDialog(boolean accept, String input);

    /**
     * Takes an int mode such as a SwipeMode constant.
     */
    void setSwipeMode(int position);

    void stopAll();

    void setViewportSize(int width, int height);

    void applyDialogsSuppressed(boolean suppressed, String host);

    void setContentBounds(int i, float f, int i1, int i2);

    void setDialogsSuppressed(boolean isActive);

    void setProgress(int zoom);

    void showDialog(DialogController tabRef);

    void setOpenerUrl(boolean isPrivate, String url);

    void setTheme(int theme);

    void applyAudioState(int mode);

    /**
     * WebContentsDelegate calls this on the opener's controller with TabOpenSource.Link when a
     * page opens new web contents.
     */
    void attachTab(BrowserTabInterface tab, TabOpenSource tabOpenSource);

    void showPermissionDialog(int requestId, String title, TabEventListener2 callback);

    TabController2 getTab();

    void reloadTab();

    void restore();

    void updateUrl(String url);
}
