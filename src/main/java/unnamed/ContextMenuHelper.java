/*
 * Turns a native context-menu request into a ContextMenuParams value and asks the listener whether
 * to show it. If so, it opens an items dialog in the anchor view's context. The listener fills
 * that dialog's menu in onContextMenuCreated. Item clicks come back through onMenuItemClick, which
 * hands the stored params and the item id back to the listener. Only the params of the last shown
 * menu are kept, so a click is resolved against the most recently shown menu.
 */
package unnamed;

import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.opera.android.browser.Referrer;
import com.opera.android.op.NativeContextMenuHelper;
import com.opera.android.op.WebContextMenuData$MediaType;
import com.opera.android.op.WebReferrerPolicy;

import org.chromium.content_public.browser.WebContents;

public final class ContextMenuHelper extends NativeContextMenuHelper implements MenuItem.OnMenuItemClickListener {
    private final ContextMenuListener callbacks;
    private ContextMenuParams pendingMenu;
    private final View anchorView;

    public ContextMenuHelper(WebContents webContents, View anchorView, ContextMenuListener callbacks) {
        super(webContents);
        this.callbacks = callbacks;
        this.anchorView = anchorView;
    }

    @Override
    public final void showContextMenu(WebContextMenuData$MediaType type,
                                      String linkUrl,
                                      String linkText,
                                      String unfilteredLinkUrl,
                                      String srcUrl,
                                      String titleText,
                                      String pageUrl,
                                      boolean isEditable,
                                      String referrerUrl,
                                      WebReferrerPolicy policy,
                                      boolean canSaveMedia,
                                      boolean canSaveAs,
                                      int mediaCapabilities,
                                      int capabilities,
                                      String securityInfo) {
        // A null or empty referrer URL gives no Referrer at all; otherwise the native policy is
        // converted to the app's policy type.
        Referrer referrer = TextUtils.isEmpty(referrerUrl) ?
                null : new Referrer(referrerUrl, AndroidUtils.getReferrerPolicy(policy));

        ContextMenuParams pendingMenu = new ContextMenuParams(type,
                linkUrl,
                linkText,
                unfilteredLinkUrl,
                srcUrl,
                titleText,
                pageUrl,
                isEditable,
                referrer,
                canSaveMedia,
                canSaveAs,
                mediaCapabilities,
                capabilities,
                securityInfo);

        // With a null listener no menu is ever shown.
        boolean shouldShowMenu = this.callbacks != null && this.callbacks.shouldShowMenu(pendingMenu);
        // The menu is shown only when the anchor view is visible and attached to a parent;
        // otherwise the request is dropped and pendingMenu keeps its earlier value.
        if(shouldShowMenu && this.anchorView != null &&
                this.anchorView.getVisibility() == View.VISIBLE &&
                this.anchorView.getParent() != null) {
            // Stored before the dialog is built, so that clicks on this dialog resolve against
            // this menu.
            this.pendingMenu = pendingMenu;

            ItemsDialogFragment dialogFragment = new ItemsDialogFragment(this.anchorView.getContext());
            dialogFragment.menuItemClickListener = this;

            // The listener fills the dialog's menu here, before the dialog is shown.
            this.callbacks.onContextMenuCreated(dialogFragment.menuPresenter,
                this.anchorView.getContext(), this.pendingMenu);

            ((ContentActivity)this.anchorView.getContext()).showDialog(dialogFragment);
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Returns whatever the listener returns for the stored params and the clicked item id.
        return this.callbacks.onMenuItemSelected(this.pendingMenu, item.getItemId());
    }
}
