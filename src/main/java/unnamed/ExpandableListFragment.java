package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Folder picker: shows one folder's rows at a time. Tapping a folder row opens it; tapping the
 * first row picks the shown folder, which goes to the callback, and closes the picker. The rows
 * opened so far are kept as a stack whose top is currentRow.
 */
public abstract class ExpandableListFragment extends BaseFragment2 implements AdapterView.OnItemClickListener {
    private static final String ARG_ID = "row_id";
    private static final String ARG_TITLE = "title_res";
    private static final String ARG_NEW_FOLDER = "new_folder";

    /**
     * Asked whether a folder may be picked, and told the picked one. Set by the caller right
     * after the picker is shown.
     */
    public Predicate callback;

    /**
     * The shown folder, or null when none is left.
     */
    ExpandableRow currentRow;

    private final List<ExpandableRow> rows = new ArrayList<ExpandableRow>();
    private ListView listView;
    private ExpandableRowAdapter adapter;

    protected ExpandableListFragment() {
        super();
    }

    protected ExpandableListFragment(int layoutRes) {
        super(layoutRes, 0);
    }

    /**
     * Shows the picker, opened at the row with the given id (the root when null), with the given
     * title (getTitleText when 0), and returns it so the caller can set the callback.
     */
    protected static ExpandableListFragment newFragment(ExpandableListFragment fragment, String id,
            int titleRes, boolean newFolder) {
        Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        args.putInt(ARG_TITLE, titleRes);
        args.putBoolean(ARG_NEW_FOLDER, newFolder);
        fragment.setArguments(args);
        EventBus.post(FragmentTransition.create(fragment));
        return fragment;
    }

    protected abstract ExpandableRowAdapter createRowAdapter(ExpandableRow row);

    /**
     * Makes a new folder named title inside row; null when that fails.
     */
    protected abstract ExpandableRow createChildRow(String title, ExpandableRow row);

    protected abstract ExpandableRow createRowForId(String id);

    protected abstract ExpandableRow createRootRow();

    protected abstract String getTitleText();

    /**
     * Whether a name can be given to a new folder.
     */
    protected abstract boolean isValidId(String name);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Bundle args = getArguments();
        String id = args != null ? args.getString(ARG_ID) : null;
        int titleRes = args != null ? args.getInt(ARG_TITLE) : 0;

        TextView title = new TextView(getActivity());
        title.setText(titleRes != 0 ? getString(titleRes) : getTitleText());
        listView = new ListView(getActivity());
        listView.addHeaderView(title, null, false);
        listView.setOnItemClickListener(this);
        this.container.addView(listView);

        if (rows.isEmpty()) {
            pushRow(id != null ? createRowForId(id) : createRootRow());
        } else {
            refreshRow();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        listView = null;
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - listView.getHeaderViewsCount();
        if (adapter == null || index < 0) {
            return;
        }
        if (adapter.isPickRow(index)) {
            ExpandableRow picked = currentRow;
            if (canPick(picked)) {
                if (callback != null) {
                    callback.onResult(picked);
                }
                close();
            }
            return;
        }
        BookmarkRowBase row = adapter.getItem(index);
        if (row instanceof ExpandableRow && ((ExpandableRow) row).canRead()) {
            pushRow((ExpandableRow) row);
        }
    }

    final boolean canPick(ExpandableRow row) {
        return row != null && row.canRead() && (callback == null || callback.matches(row));
    }

    final void pushRow(ExpandableRow row) {
        rows.add(row);
        currentRow = row;
        refreshRow();
    }

    /**
     * Leaves the shown folder for the one opened before it. When none was, the folder one level
     * up is shown, unless the left one was a root.
     */
    final void popRow() {
        if (rows.isEmpty()) {
            return;
        }
        ExpandableRow left = rows.remove(rows.size() - 1);
        if (rows.isEmpty() && !left.isRoot()) {
            rows.add(left.getParentDirectory());
        }
        currentRow = rows.isEmpty() ? null : rows.get(rows.size() - 1);
        refreshRow();
    }

    /**
     * Lists the shown folder's rows again.
     */
    final void refreshRow() {
        if (listView == null) {
            return;
        }
        adapter = currentRow != null ? createRowAdapter(currentRow) : null;
        listView.setAdapter(adapter);
    }

    /**
     * A row is valid while what it stands for can still be found by its id.
     */
    final boolean isRowValid(ExpandableRow row) {
        ExpandableRow found = createRowForId(row.getId());
        return found != null && found.isSelectable();
    }
}
