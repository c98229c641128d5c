package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.custom_views.SyncedIconView;

/**
 * A row adapter with a single view type: every item uses the sync_list_item layout, whatever its
 * kind.
 */
final class SyncedIconAdapter extends TextRowAdapter {
	private SyncedIconAdapter() {}

	SyncedIconAdapter(byte b) {
		this();
	}

	@Override
	public final int getViewTypeCount() {
		return 1;
	}

	@Override
	protected final View createItemView(Context context, ViewGroup group, ItemViewType kind) {
		// The kind argument is ignored, so every row comes from the same layout.
		return LayoutInflater.from(context).inflate(R.layout.sync_list_item, group, false);
	}

	/**
	 * The inflated root view is cast to SyncedIconView, so that layout's root must be one. The
	 * item's description is passed in as the URL.
	 */
	@Override
	protected final void bindItemView(Context context, View view, ListItem item) {
		((SyncedIconView) view).updateFromUrl(item.getDescription());
	}
}
