/*
 * Drives the adapter view through a group expand or collapse. step passes each animated fraction
 * to the sections that are animating. finish commits the data change and then posts the end task.
 */
package unnamed;

import com.opera.android.history.HistoryAdapterView;

import java.util.List;

public final class HistoryAnimationController implements AnimationCallback {
    final HistoryAdapterView view;
    final Runnable endAction;
    public Runnable pendingAction;

    private HistoryAnimationController(HistoryAdapterView view) {
        this.view = view;
        this.endAction = new NotifyDataSetChangedTask(this);
    }

    public HistoryAnimationController(HistoryAdapterView view, byte unused) {
        this(view);
    }

    @Override
    public final void finish() {
        HistorySectionLayout layout = HistoryAdapterView.getScrollState(view);
        // When a collapse finishes and nothing is scheduled, the group's child rows are removed
        // from the adapter; an expand already inserted its rows before animating.
        if (!layout.expanding && !layout.scheduled) {
            for (int i = 0; i < layout.count; i++) {
                HistoryAdapter adapter = HistoryAdapterView.getSectionAdapter(view);
                // Each pass removes the row just after the group, so count passes drop all the
                // children. Example: position 4 and count 3 remove index 5 three times.
                int index = layout.position + 1;
                adapter.items.remove(index);
            }
        }
        // Posted rather than run directly, so the end action runs on the UI thread after finish
        // returns.
        view.post(new AnimationEndTask(this, layout));
    }

    @Override
    public final void step(float fraction) {
        // Walks the section metrics captured before the change; only sections flagged as animating
        // receive the fraction.
        for (SectionMetrics metrics : (List<SectionMetrics>) HistoryAdapterView.getScrollState(view).previousSections.items) {
            if (metrics.section.isAnimating()) {
                metrics.section.setExpandFraction(fraction);
            }
        }
    }
}
