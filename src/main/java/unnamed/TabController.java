package unnamed;

import com.opera.android.op.PermissionType;

import java.util.List;

/**
 * Obtained from ChromiumTabDelegate.getTabController(). WebContentsDelegate attaches pages opened
 * by another tab through attachTab.
 */
public interface TabController {
    void loadUrl(String s);

    void requestPermission(PermissionType permissionType, int i, int j, String s3, TabEventListener2 callback);

    void loadUrlWithData(String query, String header);

    void postData(String url, List data, RadioChoiceCallback onSuccess);

    void showLoginPrompt(int requestId, String title, String realm, String username, String password, boolean hasPassword, boolean isProxy);

    void removeListener(PageLoadListener listener, String lifecycle, String attachedControllerId);

    void addFlaggedListener(PageLoadListener listener, String tag, boolean isFlagged);

    void addListenerWithTag(PageLoadListener listener, String type, String buttonName, String tag);

    void addListener(PageLoadListener listener, String type, String buttonName);

    void closeTab();

    void setPosition(int position);

    void stopAll();

    void setSize(int width, int height);

    void setScroll(int i, float f, int i1, int i2);

    void setActive(boolean isActive);

    void setZoom(int zoom);

    void setTabRef(TabRef tabRef);

    void setOpenerUrl(boolean isPrivate, String url);

    void setTheme(int theme);

    void setMode(int mode);

    /**
     * WebContentsDelegate calls this with TabOpenSource.Link for contents opened from an existing
     * tab.
     */
    void attachTab(BrowserTabInterface tab, TabOpenSource tabOpenSource);

    void showAlert(int requestId, String title, TabEventListener2 callback);

    TabController2 getTab();

    void reloadTab();

    void restore();

    void setPinned(boolean isPinned, String s2);
}
