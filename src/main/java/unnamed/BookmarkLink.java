/*
 * Wraps a non-folder bookmark node and derives its display details from the node's URL on demand.
 */
package unnamed;

import android.text.TextUtils;

import com.opera.android.op.BookmarkNode;

final class BookmarkLink extends BookmarkItem2 implements BookmarkEntry {
	private Suggestion details;

	private BookmarkLink(BookmarkNode node) {
		super(node);
	}

	@Override
	public final boolean isFolder() {
		return false;
	}

	@Override
	protected final String getDisplayTitle() {
		String title = getTitle();
		// A null or empty title falls back to the display text derived from the URL.
		if(TextUtils.isEmpty(title)) {
			title = getBookmark().displayText;
		}
		return abbreviate(title);
	}

	@Override
	public final Suggestion getBookmark() {
		// The cached Suggestion is rebuilt whenever its query no longer matches the node's current
		// URL spec, so a URL change in the model is picked up on the next call.
		if(details == null || !details.query.equals(node.url().spec())) {
			details = AndroidUtils.matchUrlRewrite(node.url());
		}
		return details;
	}

	public static BookmarkLink wrapLink(BookmarkNode node) {
		return new BookmarkLink(node);
	}
}
