/*
 * Builds and handles the web page context menu for one tab through a SavePageHelper.
 * shouldShowMenu decides whether a menu appears at all. onContextMenuCreated inflates one menu
 * resource and shows or hides groups and items from the ContextMenuParams flags.
 * onMenuItemSelected maps the chosen item id to an action on the helper, the clipboard, the URL
 * opener or the event bus. Item ids are compared as raw numbers in both methods, so a new item
 * needs matching code in each.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.ContextMenu;
import android.view.MenuInflater;

import com.opera.android.browser.Referrer;
import com.opera.android.op.GURL;
import com.opera.android.op.Op;

public final class ContextMenuHandler implements ContextMenuListener {
    private final SavePageHelper menuDelegate;
    private MenuInflater menuInflater;

    public ContextMenuHandler(SavePageHelper delegate) {
        this.menuDelegate = delegate;
    }

    @Override
    public final boolean shouldShowMenu(ContextMenuParams params) {
        // An editable or password field with none of these flags set returns false.
        return params.isLink || params.isFrame || params.isImage || params.isMedia || params.isVideo;
    }

    @Override
    public final void onContextMenuCreated(ContextMenu menu, Context context, ContextMenuParams params) {
        // The inflater is created on first use and reused for later menus.
        if (menuInflater == null) {
            menuInflater = new MenuInflater(context);
        }
        menuInflater.inflate(2131820544, menu);
        // Each group's visibility follows one flag in params, so several groups can show together,
        // for example for an image link.
        menu.setGroupVisible(2131624506, params.isLink);
        menu.setGroupVisible(2131624512, params.isImage);
        menu.setGroupVisible(2131624515, params.isVideo);
        menu.setGroupVisible(2131624517, params.isEditable);
        // The header branch takes the first matching flag in the order link, image, video,
        // editable. A linked image therefore gets the link header and link items only.
        if (params.isLink) {
            menu.setHeaderTitle(params.linkUrl);
            boolean isUrlUnhandled = UrlUtils.isUrlUnhandled(params.linkUrl, menuDelegate.tab.isPrivateTab());
            menu.findItem(2131624507).setVisible(!isUrlUnhandled);
            // This item is hidden when the URL is unhandled and also in a private tab.
            menu.findItem(2131624508).setVisible(!isUrlUnhandled && !menuDelegate.tab.isPrivateTab());
            // The text is trimmed first, so a link text of three spaces hides this item.
            menu.findItem(2131624510).setVisible(!params.linkText.trim().isEmpty());
            menu.findItem(2131624511).setVisible(UrlUtils.hasSafeScheme(params.linkUrl));
        } else if (params.isImage) {
            menu.setHeaderTitle(Op.GetSuggestedFilename(
                    new GURL(params.mediaUrl),
                    "", "", "",
                    "image/unknown", "download"
            ));
            menu.findItem(2131624514).setVisible(UrlUtils.hasSafeScheme(params.mediaUrl));
        } else if (params.isVideo) {
            menu.setHeaderTitle(Op.GetSuggestedFilename(
                    new GURL(params.mediaUrl)
                    , "", "", "",
                    "video/unknown", "download"
            ));
            menu.findItem(2131624516).setVisible(UrlUtils.hasSafeScheme(params.mediaUrl));
        } else if (params.isEditable && !params.isPassword) {
            menu.setHeaderTitle(params.selectedText);
            menu.findItem(2131624519).setVisible(AndroidUtils.clipboardHasText());
            menu.findItem(2131624518).setVisible(!params.selectedText.isEmpty());
        }
    }

    @Override
    public final boolean onMenuItemSelected(ContextMenuParams params, int id) {
        boolean handled = true;
        // Returns true for each id handled below and false only for an unknown id.
        if (id == 2131624507) {
            this.menuDelegate.openLink(params.linkUrl, params.referrer);
        } else if (id == 2131624508) {
            SavePageHelper helper = this.menuDelegate;
            String url = params.linkUrl;
            boolean inBackground = AppServices.getSettings().getTabDisposition()
 == TabVisibility.BACKGROUND;
            OpenUrlRequest request = AndroidUtils.createOpenUrlRequest(url);
            request.referrer = null;
            request.source = TabOpenSource.Link;
            request.origin = helper.getActiveTabPosition();
            request.newTab = true;
            request.foreground = !inBackground;
            AndroidUtils.openUrl(request);
        } else if (id == 2131624509) {
            // This copies linkAddress, not linkUrl.
            String url = params.linkAddress;
            AndroidUtils.copyToClipboard(url);
        } else if (id == 2131624510) {
            String text = params.linkText;
            AndroidUtils.copyToClipboard(text);
        } else if (id == 2131624511) {
            this.menuDelegate.savePage(params.linkUrl, params.referrer);
        } else if (id == 2131624513) {
            SavePageHelper helper = this.menuDelegate;
            String url = params.mediaUrl;
            Referrer referrer = params.referrer;
            // The media URL is loaded in the delegate that the container finds for this helper's
            // tab.
            helper.tab.tabFeatures.findTab(helper.tab).loadUrlWithReferrer(url, referrer, TabOpenSource.Link);
        } else if (id != 2131624514 && id != 2131624516) {
            if (id == 2131624519) {
                this.menuDelegate.tab.paste();
            } else if (id == 2131624518) {
                SavePageHelper helper = this.menuDelegate;
                String text = params.selectedText;
                ChromiumTabImpl tab = helper.tab;
                // Posts the selected text paired with the current entry's description when the
                // controller has one, and with the URL-decoded page URL otherwise.
                EventBus.post(new KeyValuePair(text, tab.navigationController.hasCurrentEntry()
                        ? tab.navigationController.getCurrentEntry().getDescription()
                        : Uri.decode(tab.contentView.b().b())));
            } else {
                handled = false;
            }
        } else {
            // Both 2131624514 and 2131624516 reach this branch and save mediaUrl.
            this.menuDelegate.savePage(params.mediaUrl, params.referrer);
        }
        return handled;
    }
}
