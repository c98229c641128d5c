/*
 * Builds and wires the start-page history panel. A single HistoryPanel holds the state that every
 * listener created here shares. createView fills it with the view, a new HistoryManager and
 * adapter, and list click handlers. It also adds a clear button and a layout listener registered
 * on the EventBus, and posts a delayed ResetFlagTask. onShow unregisters that listener and drops
 * the view. Selection, primary and visibility changes feed the panel's observing and active state.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.history.HistoryAdapterView;
import com.opera.android.history.HistoryView;
import com.opera.android.op.HistoryManager;

public final class HistoryFragment extends StartPageItem {

    /**
     * The same panel object is handed to the clear button and layout listeners, so they all see
     * these fields.
     */
    private final HistoryPanel state;

    public HistoryFragment() {
        HistoryPanel panel = new HistoryPanel();
        // Always on, so every createView posts a ResetFlagTask.
        panel.pendingRefresh = true;
        state = panel;
    }

    @Override
    public String getTitle(Context context) {
        return context.getResources().getString(R.string.start_page_header_history);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        HistoryView historyView = (HistoryView) inflater.inflate(R.layout.history_panel, container, false);
        Context context = container.getContext();
        state.historyView = historyView;
        state.manager = new HistoryManager();
        state.adapter = new HistoryAdapter(context, state.manager);
        state.historyView.adapter = state.adapter;
        if (state.countListener != null) {
            ItemCountListener listener = state.countListener;
            // Reports the new adapter's count at once, so a listener attached earlier does not
            // keep a count from an older adapter.
            listener.onCountChanged(state.adapter.getCount());
        }
        HistoryView view = state.historyView;
        HistoryAdapterView adapterView = state.historyView.listView;
        HistoryAdapter adapter = state.adapter;
        // This is a static field, so each createView replaces the list stored by the previous one.
        HistoryPanel.activeView = adapterView;
        adapterView.setEmptyView(ItemViewBuilder.forTextAndSubtext(2131362034, 2131362301).bind((View) view));
        adapterView.setSectionAdapter(adapter);
        // Click and long click use separate listener objects over the same adapter.
        adapterView.setOnItemClickListener(new HistoryItemListener(adapter));
        adapterView.setOnItemLongClickListener(new HistoryItemListener(adapter));
        adapter.adapterView = adapterView;
        View button = state.historyView.findViewById(2131624264);
        button.setOnClickListener(new ClearHistoryClickListener(state));
        Resources resources = context.getResources();
        // The listener must be stored on the panel before registration so onShow can later
        // unregister exactly this instance.
        state.layoutListener = new HistoryLayoutListener(state, button,
                resources.getDimensionPixelSize(2131492932),
                resources.getDimensionPixelSize(2131492907), state.historyView);
        EventBus.register(state.layoutListener);
        if (state.pendingRefresh) {
            // Runs one second (1000 ms) after the view is built, and only while
            // pendingRefresh is set.
            state.historyView.postDelayed(new ResetFlagTask(state), 1000L);
        }
        return historyView;
    }

    @Override
    public void onViewAttached(View view) {
    }

    @Override
    public void onShow() {
        if (state.layoutListener != null) {
            // Nulling after unregistering stops a second onShow from unregistering again; the null
            // check also covers onShow before any createView.
            EventBus.unregister(state.layoutListener);
            state.layoutListener = null;
        }
        state.historyView = null;
    }

    @Override
    public void onSelectedChanged(boolean selected) {
        super.onSelectedChanged(selected);
        state.observing = selected;
        state.refresh();
        HistoryPanel.setHistoryActive(selected);
    }

    @Override
    public void onPrimaryChanged(boolean primary) {
        super.onPrimaryChanged(primary);
        state.setHistoryActive(primary);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // Any visibility change, whether shown or hidden, marks the panel inactive.
        state.setHistoryActive(false);
    }

}
