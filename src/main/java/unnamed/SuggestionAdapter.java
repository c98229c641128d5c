/*
 * List adapter for suggestion rows. update replaces the list and notifies the single registered
 * observer. getView inflates one of three row layouts, chosen by SuggestionState.getTypeCategory,
 * and binds the suggestion to it. Only the first search-type row among the visible ones shows
 * state.query as a suffix. Rows outside category 2 get a click listener that reports the
 * suggestion's URL, and at most limit rows are exposed.
 */
package unnamed;

import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Collections;
import java.util.List;

public final class SuggestionAdapter extends BaseAdapter implements SuggestionListener {
    /**
     * Only one observer is kept; registering another replaces it.
     */
    private DataSetObserver observer;
    /**
     * SuggestionController lowers this to 10; getCount caps the list with it.
     */
    int limit = Integer.MAX_VALUE;
    SuggestionState state = new SuggestionState();
    public List items = Collections.emptyList();

    @Override
    public final Object getItem(int i) {
        return getSuggestion(i);
    }

    @Override
    public final int getCount() {
        // For example, limit 10 with 25 items gives 10, and with 4 items gives 4.
        return Math.min(this.limit, this.items.size());
    }

    public final Suggestion2 getSuggestion(int position) {
        // Positions at or beyond the limit are rejected even when the list holds them.
        if (isOutOfRange(position)) {
            throw new IndexOutOfBoundsException();
        }
        return (Suggestion2) this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver observer2) {
        this.observer = observer2;
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer2) {
        this.observer = null;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        boolean previewing = true;
        String query = null;
        int searchSuggestionIndex = -1;
        int i = 0;
        // Finds the first search suggestion within the visible rows; only that row is previewing.
        while (true) {
            if (i >= getCount()) {
                break;
            } else if (((Suggestion2) this.items.get(i)).isSearch()) {
                searchSuggestionIndex = i;
                break;
            } else {
                i++;
            }
        }
        if (position != searchSuggestionIndex) {
            previewing = false;
        }
        SuggestionState state2 = this.state;
        Suggestion2 item = getSuggestion(position);
        SuggestionView view = (SuggestionView) convertView;
        // ListView passes back a view of the same view type, so a recycled view already has this
        // category's layout.
        if (view == null) {
            int layoutId = -1;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (SuggestionState.getTypeCategory(item)) {
                case 0:
                    layoutId = 2130903232;
                    break;
                case 1:
                    layoutId = 2130903240;
                    break;
                case 2:
                    layoutId = 2130903192;
                    break;
            }
            view = (SuggestionView) inflater.inflate(layoutId, parent, false);
        }
        view.bind(item);
        // The action child gets a listener only for categories 0 and 1, and only after
        // SuggestionController.bind has set a UrlClickListener.
        if (!(SuggestionState.getTypeCategory(item) == 2 || state2.listener == null)) {
            view.findViewById(2131624379).setOnClickListener(new SuggestionActionListener(state2, item));
        }
        if (previewing) {
            query = state2.query;
        }
        // An empty suffix is treated as no suffix.
        if (TextUtils.isEmpty(query)) {
            query = null;
        }
        view.suffix = query;
        // state.title holds the query string last passed to update.
        view.setText2(state2.title);
        return view;
    }

    @Override
    public final int getItemViewType(int position) {
        if (isOutOfRange(position)) {
            return -1;
        }
        // Returns 0 to 2, matching getViewTypeCount of 3, or -1 for an out-of-range position.
        return SuggestionState.getTypeCategory(getSuggestion(position));
    }

    @Override
    public final int getViewTypeCount() {
        return 3;
    }

    @Override
    public final void update(String query, List matches) {
        // The list is stored as given; SuggestionCallback passes an unmodifiable view.
        this.items = matches;
        this.state.title = query;
        if (this.observer != null) {
            this.observer.onChanged();
        }
    }

    private boolean isOutOfRange(int position) {
        return position < 0 || position >= getCount();
    }
}
