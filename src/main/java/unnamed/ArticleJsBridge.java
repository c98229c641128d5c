/*
 * Exposes report to page script, turns a reported item string into a NewsItem and hands it to the
 * renderer on the UI thread through ReportRunnable. The item data has the form
 * "{{x,y},{w,h}}|ratio|title", and the ratio part may be left out. The rectangle becomes a Rect
 * scaled by the renderer's current page scale.
 */
package unnamed;

import android.graphics.Rect;
import android.webkit.JavascriptInterface;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ArticleJsBridge {
	/**
	 * Matches "{{left,top},{width,height}}" with unsigned decimal numbers, for example
	 * "{{10.5,20},{100,50}}".
	 */
	private final Pattern pattern = Pattern.compile("^\\{\\{([0-9.]+),([0-9.]+)\\},\\{([0-9.]+),([0-9.]+)\\}\\}$");
	final ArticleRenderer renderer;

	ArticleJsBridge(ArticleRenderer renderer) {
		this.renderer = renderer;
	}

	/**
	 * Returns null when the text does not match or a number fails to parse. Width and height are
	 * added to left and top after each is truncated to int, so the example gives
	 * Rect(10,20,110,70).
	 */
	private Rect parseRect(String str) {
		Matcher matcher = pattern.matcher(str);
		Rect rect = null;
		if(matcher.find()) {
			try {
				int left = (int)Float.parseFloat(matcher.group(1));
				int top = (int)Float.parseFloat(matcher.group(2));
				rect = new Rect(left, top, (int)Float.parseFloat(matcher.group(3)) + left, (int)Float.parseFloat(matcher.group(4)) + top);
			} catch(Throwable e) {;}
		}

		return rect;
	}

	/**
	 * Called by page script under the name "discoverRenderer". A report is dropped when itemCode
	 * or pageIndex is not positive, or when itemId lacks "/article-" followed later by ".html".
	 * Otherwise it is always posted, with a null item if itemData is missing or malformed.
	 */
	@JavascriptInterface
	public final void report(String itemId, int pageIndex, int itemCode, String itemData) {
		NewsItem item = null;
		if(itemCode > 0 && pageIndex > 0) {
			int idIndex = itemId.indexOf("/article-");
			if (idIndex >= 0) {
				idIndex += 9;
				int extIndex = itemId.indexOf(".html", idIndex);
				if (extIndex >= 0) {
					int dashIndex = itemId.indexOf('-', idIndex);
					// The page id runs from just after "/article-" to the next dash, or to ".html"
					// if there is none, so "x/article-42-3.html" gives "42".
					String pageId = itemId.substring(idIndex, dashIndex < 0 ? extIndex : dashIndex);
					if (itemData != null) {
						int dataIndex = itemData.indexOf('|');
						if (dataIndex >= 0) {
							NewsItem parsed = new NewsItem();
							parsed.bounds = this.parseRect(itemData.substring(0, dataIndex));
							if (parsed.bounds != null) {
								int pivotSepIndex;
								int ratioStart = dataIndex + 1;
								int ratioEnd = itemData.indexOf('|', ratioStart);
								parsed.position = ItemPosition.CENTER;
								if (ratioEnd >= 0) {
									try {
										float pivotRatio = Float.parseFloat(itemData.substring(ratioStart, ratioEnd));
										// A ratio below 0.5 gives START and one above gives END;
										// exactly 0.5 stays CENTER. An unparsable ratio also keeps
										// CENTER, and the title then starts at the ratio text.
										parsed.position = pivotRatio < 0.5F ? ItemPosition.START : (pivotRatio > 0.5F ? ItemPosition.END : ItemPosition.CENTER);
										pivotSepIndex = ratioEnd + 1;
									} catch (NumberFormatException e) {
										pivotSepIndex = ratioStart;
									}
								} else {
									pivotSepIndex = ratioStart;
								}

								parsed.title = itemData.substring(pivotSepIndex);
								Rect boundRect = parsed.bounds;
								float pageScale = this.renderer.scale;
								// Left and top round down while right and bottom round up, so the
								// box covers the exactly scaled one; at scale 1.5, 10..110 becomes
								// 15..165.
								boundRect.left = (int)Math.floor(boundRect.left * pageScale);
								boundRect.top = (int)Math.floor(boundRect.top * pageScale);
								boundRect.right = (int)Math.ceil(boundRect.right * pageScale);
								boundRect.bottom = (int)Math.ceil(boundRect.bottom * pageScale);
								item = parsed;
							}
						}
					}

					// The page sends the one-based number from the "#page-" fragment; subtracting
					// one gives the value ReportRunnable compares with getItemHeight().
					this.renderer.webView.post(new ReportRunnable(this.renderer, pageId, pageIndex - 1, itemCode, item));
				}
			}
		}

	}
}
