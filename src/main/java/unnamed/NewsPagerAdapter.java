/*
 * Supplies a ViewPager with one page per channel reported by DiscoverSdk, one trailing page after
 * the last channel, and header pages that show a source image between channels. Adapter positions
 * map to item indices through the sorted placeholders list (toItemIndex and toAdapterPosition),
 * and items caches page data for a window of item indices offset by leadingCount and firstIndex.
 * instantiateItem only creates page data; finishUpdate then trims that window, attaches nested
 * NewsViewPager views, reusing ones freed by destroyItem, and starts preview loads. setPrimaryItem
 * tracks the current page, drives the loading spinner through bindItem and inserts or removes
 * headers, while DiscoverSdk size and string callbacks adjust the channel count and refresh
 * changed pages.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.support.v4.view.PagerAdapter;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opera.android.custom_views.Spinner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NewsPagerAdapter extends PagerAdapter implements SizeChangedListener, StringCallback {
	static final Paint paint = new Paint();
	static final Paint whitePaint = new Paint();
	static final Paint blackPaint;
	static final PagerAdapter placeholder;
	/**
	 * Item index held by items.get(0), not counting firstIndex; instantiateItem lowers it when
	 * prepending slots and finishUpdate raises it when trimming empty leading ones.
	 */
	public int leadingCount;
	public int width;
	public int height;
	public boolean ready;
	boolean needsRefresh;
	public String query;
	private int count;
	/**
	 * Start offset last reported by onSizeChanged; finishUpdate folds it into leadingCount and
	 * resets it to zero.
	 */
	private int firstIndex;
	/**
	 * Position of the nested pager on the primary channel page, compared in priorityFor.
	 */
	int selectedOffset;
	/**
	 * True while a header page is the primary item; the next primary change removes that header.
	 */
	private boolean selectionPending;
	/**
	 * Channel index of the primary page, count - 1 for the trailing page, or -1 when nothing is
	 * selected.
	 */
	int selectedIndex = -1;
	public final NewsItemCallback controller;
	private final Spinner loadingIndicator;
	public final List items;
	/**
	 * NewsSourceHeader entries kept in ascending position order; toItemIndex, toAdapterPosition
	 * and removePlaceholderAt stop scanning at the first larger position and depend on that order.
	 */
	final List placeholders;
	/**
	 * Headers already dropped from placeholders whose views finishUpdate still has to detach.
	 */
	private final List recycledPlaceholders;
	/**
	 * Nested pagers detached by destroyItem, reused by finishUpdate before any new one is created.
	 */
	private final List recycledViews;

	static {
		whitePaint.setColor(-1);
		blackPaint = new Paint();
		blackPaint.setColor(-16777216);
		placeholder = new PlaceholderPageAdapter((byte) 0);
	}

	// Higher values for items closer to the current selection.
	static int priorityFor(NewsPagerAdapter adapter, int index, int offset) {
		int distance = Math.abs(adapter.selectedIndex - index);
		int base;
		// The primary page scores near 1000000 minus its inner-position distance, so it always
		// outranks others; e.g. selectedIndex 5, selectedOffset 2: index 5 offset 0 gives 999998,
		// index 7 offset 0 gives 9998, index 7 offset 3 gives 998.
		if (distance == 0) {
			distance = Math.abs(adapter.selectedOffset - offset);
			base = 1000000;
		} else {
			base = offset == 0 ? 10000 : 1000;
		}
		return base - distance;
	}

	// Adjusts the text size so that the text fills the given height.
	static void fitTextToHeight(TextView view, int height) {
		int available = height - (view.getPaddingTop() + view.getPaddingBottom());
		TextPaint textPaint = new TextPaint(view.getPaint());
		float textSize = textPaint.getTextSize();
		int measured = measureHeight(view.getText(), textPaint);
		// Growing steps up one pixel at a time and keeps the last size whose height still fits;
		// shrinking steps down until the height fits, and an exact fit changes nothing.
		if (measured < available) {
			while (true) {
				textPaint.setTextSize(textSize + 1.0F);
				if (measureHeight(view.getText(), textPaint) > available) {
					break;
				}
				textSize += 1.0F;
			}
		} else {
			for (; measured > available; measured = measureHeight(view.getText(), textPaint)) {
				textSize -= 1.0F;
				textPaint.setTextSize(textSize);
			}
		}
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching the pixel sizes measured on the TextPaint
		// copy.
		view.setTextSize(0, textSize);
	}

	public static int getWidth(NewsPagerAdapter adapter) {
		return adapter.width;
	}

	public static int getHeight2(NewsPagerAdapter adapter) {
		return adapter.height;
	}

	public static NewsItemCallback getController(NewsPagerAdapter adapter) {
		return adapter.controller;
	}

	NewsPagerAdapter(NewsItemCallback controller, Spinner loadingIndicator) {
		this.controller = controller;
		this.loadingIndicator = loadingIndicator;
		items = new ArrayList();
		placeholders = new ArrayList();
		recycledPlaceholders = new ArrayList();
		recycledViews = new ArrayList();
		// Registers for channel count changes (onSizeChanged) and per-channel string results
		// (onSuccess and onFailure).
		DiscoverSdk.addSizeListener(this);
		DiscoverSdk.addStringListener(this);
	}

	@Override
	public final void onSizeChanged(int first, int size) {
		NewsPageData data;
		// A call with first 0 and the same size changes nothing and is skipped.
		if (first != 0 || size != count) {
			firstIndex = first;
			// On growth the slot that held the trailing page now stands for a real channel, so it
			// takes the channel at firstIndex + count and drops the trailing flag.
			if (size - firstIndex > count) {
				if (count - leadingCount < items.size()) {
					data = (NewsPageData) items.get(count - leadingCount);
					if (data != null && data.selected) {
						data.selected = false;
						data.channel = DiscoverSdk.getChannel(firstIndex + count);
						if (data.pager != null) {
							updateView(data);
						}
					}
				}
			} else if (size < count) {
				// On shrink the page at the new end gives up its channel and becomes the trailing
				// page, e.g. size 4 with leadingCount 0 and firstIndex 0 turns items[4] into the
				// trailing page.
				int i = size - leadingCount - firstIndex;
				if (i >= 0 && i < items.size()) {
					data = (NewsPageData) items.get(i);
					if (data != null) {
						if (data.channel != null) {
							data.channel.release();
							data.channel = null;
						}
						data.selected = true;
						if (data.pager != null) {
							updateView(data);
						}
					}
				}
			}
			count = size;
			notifyDataSetChanged();
		}
	}

	@Override
	public final void onSuccess(String key) {
		// Cached bitmaps for this channel name are dropped first so later loads fetch fresh data;
		// each page on that channel then either reloads its nested selection if a preview is
		// already applied, or reports its pending tab to the controller.
		PooledBitmap.invalidateKey(key);
		for (NewsPageData data : (List<NewsPageData>)items) {
			if (data != null && data.channel != null && data.channel.name.equals(key)) {
				if (data.pager != null && data.pager.pendingReset) {
					NewsViewPager viewPager = data.pager;
					if (viewPager.adapter != null) {
						viewPager.adapter.reloadSelected();
					}
				} else if (data.tab != null) {
					controller.onItemUpdate(data.tab);
				}
			}
		}
	}

	@Override
	public final void onFailure(String key) {
		// Handled the same way as onSuccess, so a failed load still clears the pool and refreshes
		// the page.
		PooledBitmap.invalidateKey(key);
		for (NewsPageData data : (List<NewsPageData>) items) {
			if (data != null && data.channel != null && data.channel.name.equals(key)) {
				if (data.pager != null && data.pager.pendingReset) {
					NewsViewPager viewPager = data.pager;
					if (viewPager.adapter != null) {
						viewPager.adapter.reloadSelected();
					}
				} else if (data.tab != null) {
					controller.onItemUpdate(data.tab);
				}
			}
		}
	}

	@Override
	public final int getItemPosition(Object object) {
		NewsSourceHeader header;
		int ret;
		// -2 is PagerAdapter.POSITION_NONE, making the pager destroy pages that are no longer
		// listed.
		ret = -2;
		if (((Pinnable)object).isPinned()) {
			int item = items.indexOf(object);
			if (item >= 0) {
				// A channel page's item index is its list slot plus firstIndex and leadingCount,
				// then shifted past any headers at or before it.
				item += firstIndex + leadingCount;
				if (item <= count) {
					ret = toAdapterPosition(item);
				}
			}
		} else {
			header = (NewsSourceHeader)object;
			if (header.item != null) {
				// A header sits after one slot per earlier header, e.g. the second header with
				// position 4 and firstIndex 0 reports 5.
				ret = firstIndex + header.position;
				for (NewsSourceHeader h : (List<NewsSourceHeader>) placeholders) {
					if (header == h) {
						break;
					}
					ret++;
				}
			}
		}
		return ret;
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		int itemIdx = toItemIndex(position);
		// Header positions map to negative indices and get an empty title.
		if (itemIdx >= 0) {
			if (itemIdx >= leadingCount && itemIdx < (leadingCount + items.size())) {
				NewsPageData pData = (NewsPageData) items.get(itemIdx - leadingCount);
				if (pData != null) {
					return pData.channel != null ? pData.channel.getValue() : "";
				}
			}
			if (itemIdx < DiscoverSdk.getChannelCount()) {
				// Channels outside the cached window are fetched from DiscoverSdk and their
				// reference is released once the text is read.
				NativeStringRef ref = DiscoverSdk.getChannel(itemIdx);
				if (ref != null) {
					String data = ref.getValue();
					ref.release();
					return data;
				}
			}
		}
		return "";
	}

	@Override
	public final int getCount() {
		// One page per channel, one trailing page and one per header.
		return count + 1 + placeholders.size();
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return ((Pinnable) object).isPinned() ?
				((NewsPageData) object).pager == view :
				(((NewsSourceHeader) object).view == view);
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		Object object;
		int itemIdx = toItemIndex(position);
		if (itemIdx < 0) {
			// toItemIndex returns -1 - i for header i, so this recovers the list index.
			object = placeholders.get(-1 - itemIdx);
			if (((NewsSourceHeader) object).view == null) {
				Bitmap bitmap = null;
				String cachedPath = DiscoverSdk.getCachedPath(((NewsSourceHeader) object).item.handle);
				if (cachedPath != null) {
					try {
						// A missing or undecodable cached image leaves bitmap null for the
						// placeholder view.
						bitmap = BitmapFactory.decodeFile(cachedPath);
					} catch (Throwable th) {
					}
				}

				Context context = container.getContext();
				DiscoverSdk.touchResource(((NewsSourceHeader) object).item.handle);
				((NewsSourceHeader) object).view = new BitmapPlaceholderView(context, bitmap);
				((NewsSourceHeader) object).view.setOnClickListener((NewsSourceHeader) object);
				container.addView(((NewsSourceHeader) object).view);
			}
		} else {
			// Null slots are added at either end until the index falls inside the window;
			// prepending lowers leadingCount so existing slots keep their item indices.
			while (itemIdx < firstIndex + leadingCount) {
				items.add(0, null);
				leadingCount--;
			}
			while (itemIdx >= (leadingCount + firstIndex) + items.size()) {
				items.add(null);
			}
			object = (NewsPageData) items.get((itemIdx - leadingCount) - firstIndex);
			if (object == null) {
				object = new NewsPageData((byte) 0);
				// Indices below count get their channel from DiscoverSdk; index count is the
				// trailing page, marked with the selected flag. No view is made here; finishUpdate
				// attaches one.
				if (itemIdx < count) {
					((NewsPageData) object).channel = DiscoverSdk.getChannel(itemIdx);
				} else {
					((NewsPageData) object).selected = true;
				}
				items.set((itemIdx - leadingCount) - firstIndex, object);
			}
		}
		return object;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		NewsPageData pageData;
		// Releases everything the page holds; the pager goes to recycledViews for finishUpdate to
		// reuse.
		if (((Pinnable) object).isPinned()) {
			pageData = (NewsPageData) object;
			if (pageData.tab != null) {
				pageData.tab.owner.controller.onItemRemove(pageData.tab);
				pageData.tab = null;
			}
			if (pageData.pager != null) {
				container.removeView(pageData.pager);
				pageData.pager.setChannel(null);
				recycledViews.add(pageData.pager);
				pageData.pager = null;
			}
			if (pageData.channel != null) {
				pageData.channel.release();
				pageData.channel = null;
			}
			if (pageData.selected) {
				pageData.selected = false;
				return;
			}
			return;
		}
		// The header stays in placeholders, so the same object can be instantiated again with a
		// fresh view.
		NewsSourceHeader header = (NewsSourceHeader) object;
		if (header.view != null) {
			container.removeView(header.view);
			header.view = null;
		}
	}

	private void removePlaceholderAt(int index) {
		int i = 0;
		while (i < placeholders.size()) {
			NewsSourceHeader placeholder = (NewsSourceHeader) placeholders.get(i);
			// The scan stops at the first larger position because the list is sorted; a header is
			// dropped only if it sits exactly at index, and its native handle is released and
			// zeroed.
			if (placeholder.position == index) {
				placeholders.remove(i);
				NativeHandle2 handle = placeholder.item;
				DiscoverSdk.releaseHandle(handle.handle);
				handle.handle = 0;
				placeholder.item = null;
				// The view stays attached until finishUpdate removes recycled headers.
				recycledPlaceholders.add(placeholder);
				notifyDataSetChanged();
				return;
			} else if (placeholder.position > index) {
				return;
			} else {
				i++;
			}
		}
	}

	@Override
	public final void setPrimaryItem(ViewGroup container, int position, Object object) {
		boolean wasPending;
		int wasSelected;
		NewsSourceHeader header;
		Pinnable pinnable;
		int index = -1;
		// The primary page's nested pager gets mode 2 and every other attached pager mode 1.
		for (NewsPageData pageData : (List<NewsPageData>)items) {
			if (pageData != null && pageData.pager != null) {
				pageData.pager.setMode(pageData == object ? 2 : 1);
			}
		}
		// Previous selection values are captured before being overwritten, since leaving a header
		// needs its old position for removePlaceholderAt.
		wasPending = selectionPending;
		wasSelected = selectedIndex;
		pinnable = (Pinnable) object;
		NewsPageData data;
		int indexOfHandle;
		if (pinnable == null) {
			selectionPending = false;
			selectedIndex = -1;
			selectedOffset = 0;
			bindItem(null);
			if (wasPending) {
				removePlaceholderAt(wasSelected);
			}
		} else if (pinnable.isPinned()) {
			data = (NewsPageData) object;
			if (data.channel != null) {
				indexOfHandle = DiscoverSdk.getIndexOfHandle(data.channel.handle);
				// The preview statistic and query are sent only when the selected channel changes
				// or the user comes from a header, and then the next channel (index + 1) becomes a
				// candidate for a new header.
				if (wasPending || wasSelected != indexOfHandle) {
					StatsTracker.getInstance().increment(StatEvent.DISCOVER_PREVIEW);
					String form = query;
					DiscoverSdk.setPreviewQuery(data.channel.handle, form);
					index = 1 + indexOfHandle;
				}
				selectionPending = false;
				selectedIndex = indexOfHandle;
				selectedOffset = data.pager != null ? data.pager.getCurrentItem() : 0;
			} else if (data.selected) {
				selectionPending = false;
				selectedIndex = count - 1;
				selectedOffset = 0;
			} else {
				selectionPending = false;
				selectedIndex = -1;
				selectedOffset = 0;
			}
			bindItem(data);
			if (wasPending) {
				removePlaceholderAt(wasSelected);
			}
			// A header is inserted before channel index only when that index is a real channel, no
			// header already sits there, and its page data is cached with a channel; i holds the
			// insertion point that keeps placeholders sorted.
			if (index < 0 || index >= count) {
				return;
			}
			int i = 0;
			while (i < placeholders.size()) {
				if (((NewsSourceHeader) placeholders.get(i)).position == index) {
					return;
				} else if (((NewsSourceHeader) placeholders.get(i)).position > index) {
					break;
				} else {
					i++;
				}
			}
			if (index - leadingCount >= items.size()) {
				return;
			}
			NewsPageData pageData2 = (NewsPageData) items.get(index - leadingCount);
			if (pageData2 != null && pageData2.channel != null) {
				NativeHandle2 findHandle = DiscoverSdk.findHandle(pageData2.channel.handle);
				if (findHandle != null) {
					header = new NewsSourceHeader((byte) 0);
					header.item = findHandle;
					header.position = index;
					placeholders.add(i, header);
					notifyDataSetChanged();
				}
			}
		} else {
			header = (NewsSourceHeader) object;
			if (header.item != null) {
				// selectedIndex still holds the previous value here, so re-selecting the header
				// that is already pending does not mark it viewed again.
				if (!(wasPending && selectedIndex == header.position)) {
					DiscoverSdk.markViewed(header.item.handle);
				}
			}
			selectionPending = true;
			selectedIndex = header.position;
			selectedOffset = 0;
			hideLoading();
		}
	}

	public final void bindItem(NewsPageData item) {
		// The spinner shows for the trailing page and for a channel page whose preview has not
		// been applied yet (pendingReset false); null or a page with its preview applied hides it.
		if (item != null) {
			if (item.channel == null) {
				if (item.selected) {
					showLoading();
				}
				return;
			}
			if (!(item.pager != null && item.pager.pendingReset)) {
				showLoading();
				return;
			}
		}
		hideLoading();
	}

	@Override
	public final void finishUpdate(ViewGroup container) {
		NewsPageData item;
		// Header views removed earlier are detached first, while the container is being updated.
		while (!recycledPlaceholders.isEmpty()) {
			container.removeView(((NewsSourceHeader) recycledPlaceholders.get(0)).view);
			recycledPlaceholders.remove(0);
		}
		if (firstIndex > 0) {
			leadingCount += firstIndex;
			firstIndex = 0;
		}
		// Empty or null slots at both ends are trimmed; each leading removal raises leadingCount
		// so remaining slots keep their item indices.
		while (!items.isEmpty()) {
			item = (NewsPageData) items.get(0);
			if (item != null && (item.channel != null || item.selected)) {
				break;
			}
			leadingCount++;
			items.remove(0);
		}
		while (!items.isEmpty()) {
			item = (NewsPageData) items.get(items.size() - 1);
			if (item != null && (item.channel != null || item.selected)) {
				break;
			}
			items.remove(items.size() - 1);
		}
		int i = 0;
		// Slots needing a view take recycled pagers first; when none are left the loop stops at
		// that slot and the next loop creates new pagers from there on.
		while (i < items.size()) {
			item = (NewsPageData) items.get(i);
			if (needsView(item)) {
				if (recycledViews.isEmpty()) {
					break;
				}
				item.pager = (NewsViewPager) recycledViews.remove(0);
				container.addView(item.pager, -1, -1);
				updateView(item);
			}
			i++;
		}
		while (true) {
			int i2 = i;
			if (i2 < items.size()) {
				item = (NewsPageData) items.get(i2);
				if (needsView(item)) {
					// New pagers start in mode 1 with fixed fill and minimum ratios, and
					// updateView sets their channel and starts the preview.
					NewsViewPager newsViewPager = new NewsViewPager(this, container.getContext());
					newsViewPager.setMode(1);
					newsViewPager.fillRatio = 0.8f;
					newsViewPager.minRatio = 0.100000024f;
					container.addView(newsViewPager);
					item.pager = newsViewPager;
					updateView(item);
				}
				i = i2 + 1;
			} else {
				return;
			}
		}
	}

	private static boolean needsView(NewsPageData data) {
		return data != null && (data.channel != null || data.selected) && data.pager == null;
	}

	public static boolean hasView(NewsPageData data) {
		return data != null && !data.selected && data.pager != null;
	}

	public final void loadPreview(NewsPageData data) {
		// A pooled bitmap matching the channel name and current size is applied at once and its
		// pool reference released; a miss hands a new NewsPageTab to the controller instead.
		PooledBitmap bitmap = PooledBitmap.findInPool(data.channel.name, 0, width, height);
		if (bitmap == null) {
			controller.onItemAdd(new NewsPageTab(this, data, width, height));
			return;
		}
		applyPreview(data, bitmap, bitmap.key.height, bitmap.key.item);
		bitmap.release();
	}

	final void applyPreview(NewsPageData data, PooledBitmap bitmap, int selectedIndex, NewsItem item) {
		if (data.pager != null) {
			// The spinner hides only when this page is the current channel selection and no header
			// is pending.
			if (!selectionPending && data.channel != null && DiscoverSdk.getIndexOfHandle(data.channel.handle) == this.selectedIndex) {
				hideLoading();
			}
			NewsViewPager newsViewPager = data.pager;
			if (newsViewPager.adapter != null) {
				// pendingReset marks that a preview is applied, which bindItem, updateView and the
				// string callbacks check.
				newsViewPager.pendingReset = true;
				NewsPagerAdapter2.applyBitmap(newsViewPager.adapter, bitmap, item);
				newsViewPager.adapter.setSelectedIndex(selectedIndex);
			}
		}
	}

	private void updateView(NewsPageData data) {
		// The trailing page shows no channel; channel pages request a preview only once the size
		// is known and no tab or applied preview exists.
		if (data.selected) {
			data.pager.setChannel(null);
			return;
		}
		data.pager.setChannel(data.channel.name);
		if (data.tab == null && !data.pager.pendingReset && width != 0 && height != 0) {
			loadPreview(data);
		}
	}

	private void showLoading() {
		// 0 is View.VISIBLE and 8 is View.GONE.
		loadingIndicator.setVisibility(0);
	}

	public final void hideLoading() {
		loadingIndicator.setVisibility(8);
	}

	public final int toItemIndex(int adapterPos) {
		int position = adapterPos;
		int i = 0;
		// Each header before the position shifts it down one; e.g. headers at positions 1 and 3:
		// adapter position 2 gives item 1, position 4 gives header index 1 as -2, position 5 gives
		// item 3.
		while (i < placeholders.size()) {
			NewsSourceHeader placeholder = (NewsSourceHeader) placeholders.get(i);
			if (placeholder.position == position) {
				position = -1 - i;
				break;
			} else if (placeholder.position > position) {
				break;
			} else {
				i++;
				position--;
			}
		}
		return position;
	}

	public final int toAdapterPosition(int itemIdx) {
		int adapterPos = itemIdx;
		for (NewsSourceHeader header : (List<NewsSourceHeader>)placeholders) {
			// Inverse of toItemIndex for item indices: each header at or before the item adds one,
			// e.g. headers at 1 and 3 put item 3 at adapter position 5.
			if (header.position <= itemIdx) {
				adapterPos++;
			} else {
				return adapterPos;
			}
		}
		return adapterPos;
	}

	private static int measureHeight(CharSequence text, TextPaint paint) {
		// Unbounded width keeps wrapping out of the measurement, so only explicit line breaks and
		// text size set the height.
		return new StaticLayout(text, paint, Integer.MAX_VALUE, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true).getHeight();
	}

	public final void notifyPendingChanges() {
		// The controller is told once per time needsRefresh is set, and the flag is cleared.
		if (needsRefresh) {
			controller.onDetach();
			needsRefresh = false;
		}
	}
}
