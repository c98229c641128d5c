/*
 * When a popup is blocked and the anchor view is attached and visible, adds the popup URL to a
 * sheet created on first use. The sheet merges queued entries and does not hide itself, and chosen
 * entries are opened as tabs through PopupListAdapter.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.opera.android.op.GURL;
import com.opera.android.op.NativePopupBlockingHelper;

import java.util.ArrayList;

import org.chromium.content_public.browser.WebContents;

/// Blocked Popup

public final class BlockedPopupHelper extends NativePopupBlockingHelper {
	private UndoController sheet;
	/* package */ View directToParent;

	public BlockedPopupHelper(WebContents contents, View directToParent) {
		super(contents);
		this.directToParent = directToParent;
	}

	@Override
	public final void onPopupBlocked(GURL gurl) {
		// A null, detached or non-visible anchor drops the URL without any notice.
		if(this.directToParent != null && !(this.directToParent.getParent() == null || this.directToParent.getVisibility() != 0)) {
			if(this.sheet == null) {
				// The anchor's context must be an Activity for this cast.
				this.sheet = UndoController.create((Activity)directToParent.getContext(), new PopupActionListener(this), new PopupListAdapter(this), false);
				this.sheet.mergeQueued = true;
				UndoBarController model = this.sheet.undoBar;
				model.autoHide = false;
				model.helpText = model.activity.getString(2131362131);
				sheet.setMessageResId(2131362130);
			}

			ArrayList dirtyApps = new ArrayList();
			dirtyApps.add(gurl.spec());
			this.sheet.addItems(dirtyApps);
		}
	}
}
