/*
 * Passes the user's answer to a permission dialog back to the native PermissionDialogDelegate.
 * TabDialogDelegate.showPermissionDialog creates one instance per dialog.
 */
package unnamed;

import com.opera.android.browser.chromium.ChromiumTabView;
import com.opera.android.op.PermissionDialogDelegate;

final class PermissionDialogCallback implements TabEventListener2
{
    final  PermissionDialogDelegate permissionDialogDelegate;
    final TabDialogDelegate outerTabDialog;

    @Override
    public final void onAllow() {
        // Each answer fetches the controller from the tab view when it fires, then calls the
        // matching native method: Allow, Cancel or Disallow.
        this.permissionDialogDelegate.Allow(ChromiumTabView.getAuthController(this.outerTabDialog.tabView));
    }

    @Override
    public final void onCancel() {
        this.permissionDialogDelegate.Cancel(ChromiumTabView.getAuthController(this.outerTabDialog.tabView));
    }


    @Override
    public final void onDisallow() {
        this.permissionDialogDelegate.Disallow(ChromiumTabView.getAuthController(this.outerTabDialog.tabView));
    }

    PermissionDialogCallback(TabDialogDelegate tabDialog, PermissionDialogDelegate permissionDialogDelegate) {
        super();
        this.outerTabDialog = tabDialog;
        this.permissionDialogDelegate = permissionDialogDelegate;
    }
}
