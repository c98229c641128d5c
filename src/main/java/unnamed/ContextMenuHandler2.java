/*
 * Fills a link context menu: the header shows the link URL, and items are shown or hidden from the
 * link's data; a chosen item opens the link through the host or copies the link address or text.
 */
package unnamed;

import android.content.Context;
import android.view.ContextMenu;
import android.view.MenuInflater;

public final class ContextMenuHandler2 implements ContextMenuListener {
    private MenuInflater menuInflater;
    private final SavePageHelper host;

    public ContextMenuHandler2(SavePageHelper host) {
        this.host = host;
    }

    @Override
    public final boolean shouldShowMenu(ContextMenuParams info) {
        // A menu appears only for links.
        return info.isLink;
    }

    @Override
    public final void onContextMenuCreated(ContextMenu menu, Context context, ContextMenuParams info) {
        // One inflater is made from the first context passed in and reused for every later menu.
        if (menuInflater == null) {
            menuInflater = new MenuInflater(context);
        }
        menuInflater.inflate(2131820550, menu);
        if (info.isLink) {
            menu.setHeaderTitle(info.linkUrl);
            // Whether the tab is private takes part in deciding if the URL is unhandled; an
            // unhandled URL hides the item that onMenuItemSelected answers with openLink.
            boolean unhandled = UrlUtils.isUrlUnhandled(info.linkUrl, host.tab.isPrivateTab());
            menu.findItem(2131624541).setVisible(!unhandled);
            // Trimming makes whitespace-only text such as "  " count as empty, which hides the
            // copy-text item.
            boolean hasLinkText = !info.linkText.trim().isEmpty();
            menu.findItem(2131624510).setVisible(hasLinkText);
        }
    }

    @Override
    public final boolean onMenuItemSelected(ContextMenuParams info, int itemId) {
        boolean handled;
        if (itemId == 2131624541) {
            host.openLink(info.linkUrl, null);
            handled = true;
        } else if (itemId == 2131624509) {
            AndroidUtils.copyToClipboard(info.linkAddress);
            handled = true;
        } else if (itemId == 2131624510) {
            AndroidUtils.copyToClipboard(info.linkText);
            handled = true;
        } else {
            // Any other id returns false to report the selection as not handled here.
            handled = false;
        }
        return handled;
    }
}
