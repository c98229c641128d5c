/*
 * Acts as the TabHost for a tab view, forwarding native requests for dialogs, audio state,
 * viewport size and suppression to the tab view's bridge. Dialog requests are wrapped in callback
 * objects that keep this delegate, so the user's answer reaches the native delegate with the tab's
 * current controller. getDelegate creates the JavaScript dialog delegate on first use and caches
 * it on the tab view.
 */
package unnamed;

import android.content.res.Resources;

import com.opera.android.browser.chromium.ChromiumTabView;
import com.opera.android.op.MultipleChoiceDialogDelegate;
import com.opera.android.op.NativeChromiumTabDelegate$MultipleChoiceDialogType;
import com.opera.android.op.NativeChromiumTabDelegate$PermissionDialogType;
import com.opera.android.op.NativeJavaScriptDialogManagerDelegate;
import com.opera.android.op.OpMultipleChoiceEntry;
import com.opera.android.op.PermissionDialogDelegate;
import com.opera.android.op.PermissionType;
import com.opera.android.op.WebAudioElementPlayState;

import java.util.ArrayList;
import java.util.Iterator;

public final class TabDialogDelegate implements TabHost
{
    final ChromiumTabView tabView;

    private TabDialogDelegate(ChromiumTabView tab) {
        super();
        this.tabView = tab;
    }


    @Override
    public final void setAudioState(final WebAudioElementPlayState webAudioElementPlayState) {
        // AndroidUtils converts the native play state before the bridge sees it.
        this.tabView.bridge.applyAudioState(AndroidUtils.toAudioState(webAudioElementPlayState));
    }

    @Override
    public final NativeJavaScriptDialogManagerDelegate getDelegate() {
        // Created on the first request and stored on the tab view, so later calls return the same
        // instance.
        if (ChromiumTabView.getTabInfo(this.tabView) == null) {
            ChromiumTabView.setTabInfo(this.tabView, new ChromiumJsDialogDelegate(this.tabView));
        }
        return ChromiumTabView.getTabInfo(this.tabView);
    }

    @Override
    public final void setDialogsSuppressed(final boolean b) {
        // Passes the dialog host of the controller's current web contents along with the flag.
        this.tabView.bridge.applyDialogsSuppressed(b, ChromiumTabView.getAuthController(this.tabView).getWebContents().getDialogHost());
    }

    @Override
    public final void setViewportSize(int width, int height) {
        // Does nothing when the tab view has no bridge yet.
        if (tabView.bridge != null) {
            tabView.bridge.setViewportSize(width, height);
        }
    }

    @Override
    public final void setTopControlsVisible(boolean dialogsSuppressed) {
        tabView.bridge.setDialogsSuppressed(dialogsSuppressed);
    }

    @Override
    public final void hideDialogs() {
        this.tabView.bridge.reloadTab();
    }

    @Override
    public final boolean isBlocked() {
        return this.tabView.bridge.getTab().active;
    }

    @Override
    public final void showPermissionRequest(final PermissionType permissionType, final int n, final int n2, final String s, final PermissionDialogDelegate permissionDialogDelegate) {
        // Wraps the native delegate so the user's answer comes back through
        // PermissionRequestCallback.
        this.tabView.bridge.showPermissionRequest(permissionType, n, n2, s, new PermissionRequestCallback(this, permissionDialogDelegate));
    }

    @Override
    public final void showPermissionDialog(final NativeChromiumTabDelegate$PermissionDialogType permissionDialogType, final String s, final PermissionDialogDelegate permissionDialogDelegate) {
        // The dialog type is converted to a permission type, and the answer comes back through
        // PermissionDialogCallback.
        this.tabView.bridge.showPermissionDialog(AndroidUtils.toPermissionType(permissionDialogType), s, new PermissionDialogCallback(this, permissionDialogDelegate));
    }

    @Override
    public final void showMultipleChoiceDialog(final NativeChromiumTabDelegate$MultipleChoiceDialogType multipleChoiceDialogType, final MultipleChoiceDialogDelegate multipleChoiceDialogDelegate) {
        final MultipleChoiceCallback multipleChoiceCallback = new MultipleChoiceCallback(this, multipleChoiceDialogDelegate);
        // Entries are copied in iterator order with their id and text, so the dialog lists them in
        // the order the native side gave.
        final ArrayList<RadioChoiceItem> list = new ArrayList<RadioChoiceItem>();
        final Iterator<OpMultipleChoiceEntry> iterator = multipleChoiceDialogDelegate.values().iterator();
        while (iterator.hasNext()) {
            final OpMultipleChoiceEntry opMultipleChoiceEntry = iterator.next();
            list.add(new RadioChoiceItem(opMultipleChoiceEntry.getId(), opMultipleChoiceEntry.getText()));
        }
        String title = "";
        final Resources resources = this.tabView.getContext().getResources();
        // The switch map gives 1 for AudioSource, which uses the first title string, and 2 for
        // VideoSource, which uses the second. Any other type gets an empty title, and the dialog
        // is still shown.
        switch (MultipleChoiceDialogTypeSwitchMap.$SwitchMap$com$opera$android$op$NativeChromiumTabDelegate$MultipleChoiceDialogType[multipleChoiceDialogType.ordinal()]) {
            case 1: {
                title = resources.getString(2131362110);
                break;
            }
            case 2: {
                title = resources.getString(2131362111);
                break;
            }
            default: {
                title = "";
                break;
            }
        }
        this.tabView.bridge.showChoiceDialog(title, list, multipleChoiceCallback);
    }

    /**
     * The byte argument is ignored; this only delegates to the private constructor.
     */
    TabDialogDelegate(ChromiumTabView chromiumTabView,  byte b) {
        this(chromiumTabView);
    }
}
