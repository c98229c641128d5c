/*
 * Does the same forwarding as PermissionDialogCallback, but is built by
 * TabDialogDelegate.showPermissionRequest for requests that carry a permission type, two ints and
 * a string.
 */
package unnamed;

import com.opera.android.browser.chromium.ChromiumTabView;
import com.opera.android.op.PermissionDialogDelegate;

final class PermissionRequestCallback implements TabEventListener2
{
    final TabDialogDelegate outerTabDialog;
    final  PermissionDialogDelegate permissionDialogDelegate;

    @Override
    public final void onAllow() {
        // Allow, Disallow and Cancel each reach the native delegate with the controller fetched
        // from the owning tab view at that moment.
        this.permissionDialogDelegate.Allow(ChromiumTabView.getAuthController(this.outerTabDialog.tabView));
    }

    @Override
    public final void onDisallow() {
        this.permissionDialogDelegate.Disallow(ChromiumTabView.getAuthController(this.outerTabDialog.tabView));
    }

    @Override
    public final void onCancel() {
        this.permissionDialogDelegate.Cancel(ChromiumTabView.getAuthController(this.outerTabDialog.tabView));
    }

    PermissionRequestCallback(TabDialogDelegate tabDialog, PermissionDialogDelegate permissionDialogDelegate) {
        super();
        this.outerTabDialog = tabDialog;
        this.permissionDialogDelegate = permissionDialogDelegate;
    }
}
