/*
 * Click and long-click handling for history list rows. Clicking a group toggles it. An expand
 * records a HistorySectionLayout on the adapter view and inserts the children at once. A collapse
 * only records the layout and leaves removing the rows to the animation controller. Clicking a
 * visit loads its URL. A long click opens an ItemsDialogFragment menu wired to a group or visit
 * listener.
 */
package unnamed;

import android.content.Context;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.AdapterView;

import com.opera.android.history.HistoryAdapterView;

import java.util.LinkedList;

final class HistoryItemListener implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    final HistoryAdapter adapter;

    public HistoryItemListener(HistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        HistoryItem entry = adapter.getEntry(position);
        // ItemListenerTypeIndex turns the view type into a case: 1 for a group, 2 for a visit, 3
        // for text. Text rows fall to default and do nothing.
        switch (ItemListenerTypeIndex.mapping[entry.getType() - 1]) {
            case 1: {
                HistoryAdapter adapter = this.adapter;
                HistoryGroup group = (HistoryGroup) entry;
                // Ignored while an earlier expand or collapse still holds a scroll state, so
                // toggles cannot overlap.
                if (!adapter.adapterView.hasScrollState()) {
                    if (!group.expanded) {
                        adapter.expandedKeys.add(Integer.valueOf(group.getId()));
                        group.expanded = true;
                        HistoryAdapterView adapterView = adapter.adapterView;
                        // The section snapshot is taken before the children are inserted, so the
                        // old layout can be compared with the new one.
                        adapterView.scrollState = new HistorySectionLayout(adapterView.snapshotSections(), position, group.children.size(), true);
                        HistoryAdapter historyAdapter = adapterView.sectionAdapter;
                        LinkedList children = group.children;
                        // Children go right after the group row. Example: a group at 4 with 3
                        // children fills positions 5 to 7.
                        historyAdapter.items.addAll(position + 1, children);
                        adapterView.populateSections();
                        adapterView.adjustForScroll(adapterView.getWidth());
                    } else {
                        adapter.expandedKeys.remove(Integer.valueOf(group.getId()));
                        group.expanded = false;
                        HistoryAdapterView adapterView = adapter.adapterView;
                        int childCount = group.children.size();
                        // Collapse only records the layout, with expanding set to false; the child
                        // rows stay in the adapter until the controller's finish removes them.
                        adapterView.scrollState = new HistorySectionLayout(adapterView.snapshotSections(), position, childCount, false);
                        adapterView.adjustForScroll(adapterView.getWidth());
                    }
                }
                break;
            }
            case 2: {
                HistoryVisit historyEntry = (HistoryVisit) entry;
                NavigationParamsBuilder request = NavigationParams.forUrl(historyEntry.url);
                // Marks the navigation as coming from history before it loads.
                request.source = TabOpenSource.History;
                request.load();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        HistoryItem item = adapter.getEntry(position);
        boolean handled = false;
        switch (ItemListenerTypeIndex.mapping[item.getType() - 1]) {
            case 1: {
                HistoryGroup group = (HistoryGroup) item;
                Context context = view.getContext();
                ItemsDialogFragment dialog = new ItemsDialogFragment(context);
                // The listener carries the group and its position, so delete can scroll to the
                // group and then remove its children.
                dialog.menuItemClickListener = new GroupMenuItemListener(this, group, position);
                ContextMenu menu = dialog.menuPresenter;
                new MenuInflater(context).inflate(R.menu.bookmark_item, menu);
                String key = group.key;
                String countText = String.format(context.getResources().getString(R.string.history_group_count), Integer.valueOf(group.children.size()));
                // Group menus hide the edit group and force delete to be visible; the header
                // combines the group key with the formatted child count.
                menu.setGroupVisible(R.id.bookmark_item_edit_group, false);
                menu.findItem(R.id.bookmark_item_delete).setVisible(true);
                menu.setHeaderTitle(AndroidUtils.buildTitleSpan(context, key, countText));
                ((ContentActivity) view.getContext()).showDialog(dialog);
                handled = true;
                break;
            }
            case 2: {
                HistoryVisit visit = (HistoryVisit) item;
                Context context = view.getContext();
                ItemsDialogFragment dialog = new ItemsDialogFragment(context);
                // The visit menu keeps its inflated defaults and shows the URL as its header.
                dialog.menuItemClickListener = new EntryMenuItemListener(this, view, visit, position);
                ContextMenu menu = dialog.menuPresenter;
                new MenuInflater(context).inflate(R.menu.bookmark_item, menu);
                menu.setHeaderTitle(visit.url);
                ((ContentActivity) view.getContext()).showDialog(dialog);
                handled = true;
                break;
            }
            default:
                handled = false;
                break;
        }
        // True for groups and visits; any other row returns false, so its long click is not
        // consumed.
        return handled;
    }
}
