package unnamed;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Rows of one folder in a folder picker: first the row that picks the folder itself (createRow),
 * then the folder's own rows, sorted by the comparator when one is given. Each row shows its
 * title and, below it, the label that getRowTitleRes gives (0 for none).
 */
public abstract class ExpandableRowAdapter extends BaseAdapter {
    protected final ExpandableListFragment owner;
    public final ExpandableRow parent;
    private final List rows;

    protected ExpandableRowAdapter(ExpandableListFragment owner, ExpandableRow parent, Comparator comparator) {
        this.owner = owner;
        this.parent = parent;
        List children = new ArrayList(parent.listChildren());
        if (comparator != null) {
            Collections.sort(children, comparator);
        }
        rows = new ArrayList(children.size() + 1);
        rows.add(createRow(parent));
        rows.addAll(children);
    }

    /**
     * The first row, which stands for the shown folder itself.
     */
    protected abstract BookmarkRowBase createRow(ExpandableRow parent);

    /**
     * A string resource shown under the row's title, or 0.
     */
    protected abstract int getRowTitleRes(BookmarkRowBase row);

    /**
     * Whether the row is the first one, which picks the shown folder.
     */
    public final boolean isPickRow(int position) {
        return position == 0;
    }

    @Override
    public final int getCount() {
        return rows.size();
    }

    @Override
    public final BookmarkRowBase getItem(int position) {
        return (BookmarkRowBase) rows.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * The pick row is enabled when the callback accepts the shown folder; other rows when they
     * are folders that can be opened.
     */
    @Override
    public final boolean isEnabled(int position) {
        if (isPickRow(position)) {
            return owner.canPick(parent);
        }
        BookmarkRowBase row = getItem(position);
        return row instanceof ExpandableRow && ((ExpandableRow) row).canRead();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup group) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(group.getContext()).inflate(
                    android.R.layout.simple_list_item_2, group, false);
        }
        BookmarkRowBase row = getItem(position);
        Resources res = group.getResources();
        int labelRes = getRowTitleRes(row);
        ((TextView) view.findViewById(android.R.id.text1)).setText(row.getTitle(res));
        ((TextView) view.findViewById(android.R.id.text2)).setText(labelRes != 0 ? res.getString(labelRes) : "");
        view.setEnabled(isEnabled(position));
        return view;
    }
}
