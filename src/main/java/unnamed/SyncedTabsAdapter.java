/*
 * Adapter over one session's tabs that builds rows in the fragment's current orientation and binds
 * name, address and icon. Each row records its orientation in its plain tag, and portrait rows
 * take the fragment's measured itemHeight. The tab itself is stored under a keyed tag that the
 * fragment's click handlers read back.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opera.android.custom_views.SyncedIconView;
import com.opera.android.sync.SyncedSessionTab;

final class SyncedTabsAdapter extends ArrayAdapter<SyncedSessionTab> {
    final SyncedTabsFragment fragment;

    public SyncedTabsAdapter(SyncedTabsFragment fragment, Context context, SyncedSessionTab[] sessionTabs) {
        super(context, 0, sessionTabs);
        this.fragment = fragment;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Only reuse views inflated for the current orientation
        if (convertView != null) {
            Object tagObject = convertView.getTag();
            // A recycled row is kept only when its Boolean tag matches the current orientation;
            // any other tag or a mismatch forces a fresh inflate.
            if (tagObject instanceof Boolean) {
                if (((Boolean) tagObject).booleanValue() != this.fragment.portrait) {
                    convertView = null;
                }
            } else {
                convertView = null;
            }
        }
        RelativeLayout item = (RelativeLayout) convertView;
        if (item == null) {
            item = (RelativeLayout) this.fragment.inflater.inflate(this.fragment.portrait ? R.layout.synced_tab_item_portrait : R.layout.synced_tab_item_landscape, parent, false);
            if (this.fragment.portrait) {
                ViewGroup.LayoutParams params = item.getLayoutParams();
                params.height = this.fragment.itemHeight;
                item.setLayoutParams(params);
            }
            item.setTag(Boolean.valueOf(this.fragment.portrait));
        }
        TextView title = (TextView) item.findViewById(R.id.item_name);
        TextView url = (TextView) item.findViewById(R.id.item_url);
        SyncedIconView icon = (SyncedIconView) item.findViewById(R.id.icon);
        SyncedSessionTab tab = (SyncedSessionTab) getItem(position);
        item.setTag(R.id.tab_tag_synced_tab, tab);
        title.setText(tab.favicon);
        // The address is shown without a leading www and with safe escapes decoded, while the icon
        // is looked up from the raw url.
        String tabUrl = UrlUtils.decodeSafeEscapes(UrlUtils.stripWwwPrefix(tab.url));
        // A trailing slash is dropped only when it is the first slash: "abc/" becomes "abc", but
        // "a/b/" stays as is.
        if (!(tabUrl.isEmpty() || tabUrl.indexOf(47) != tabUrl.length() + -1)) {
            tabUrl = tabUrl.substring(0, tabUrl.length() - 1);
        }
        url.setText(tabUrl);
        icon.updateFromUrl(tab.url);
        item.setTag(R.id.tab_tag_bottom_separator_visible, Boolean.valueOf(true));
        item.setTag(R.id.tab_tag_adapter_requires_top_separator, Boolean.valueOf(true));
        return item;
    }
}
