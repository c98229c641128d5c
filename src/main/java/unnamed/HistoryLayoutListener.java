/*
 * Event bus subscriber for the history panel. Scroll events move the container's bottom margin
 * between the base value and base plus extra. A clear event empties history through the panel's
 * manager. A theme event lays the list out again when the centered resource flag changes.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.opera.android.history.HistoryAdapterView;
import com.opera.android.history.HistoryView;

final class HistoryLayoutListener {
    final HistoryPanel owner;
    private final View container;
    private final int extraMargin;
    private final int baseMargin;
    private final HistoryView historyView;

    public HistoryLayoutListener(HistoryPanel owner, View container, int extraMargin, int baseMargin, HistoryView historyView) {
        this.owner = owner;
        this.container = container;
        this.extraMargin = extraMargin;
        this.baseMargin = baseMargin;
        this.historyView = historyView;
    }

    @Subscribe
    public final void onScroll(ScrollEvent event) {
        // At the top, scrolling up adds the event's amount to the base margin, and any other
        // direction resets to base. Example: base 10 and amount 30 give 40.
        if (event.atTop) {
            if (event.direction != ScrollDirection.UP) {
                setBottomMargin(baseMargin);
            } else {
                setBottomMargin(baseMargin + event.amount);
            }
        } else if (event.atBottom) {
            // At the bottom, any direction except down applies the full extra margin; scrolling
            // down leaves the margin unchanged.
            if (event.direction != ScrollDirection.DOWN) {
                setBottomMargin(baseMargin + extraMargin);
            }
        } else if (event.direction != ScrollDirection.UP) {
            setBottomMargin(baseMargin);
        }
    }

    @Subscribe
    public final void onClear(ClearEvent event) {
        owner.manager.Clear();
    }

    @Subscribe
    public final void onThemeChanged(ThemeEvent event) {
        if (historyView != null) {
            HistoryAdapterView listView = historyView.listView;
            boolean centered = historyView.getResources().getBoolean(R.bool.history_list_centered);
            // Works only when the flag actually changes, and sizes are measured before the divider
            // and sections are rebuilt.
            if (listView.centered != centered) {
                listView.centered = centered;
                listView.measureChildSizes();
                listView.updateDividerSize();
                listView.populateSections();
            }
        }
    }

    private void setBottomMargin(int bottomMargin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        layoutParams.bottomMargin = bottomMargin;
        // Setting the params again lets the changed margin take effect in layout.
        container.setLayoutParams(layoutParams);
    }
}
