/*
 * Records a section's top, x position and content height when created, so an earlier snapshot can
 * be compared with a later one.
 */
package unnamed;

import com.opera.android.history.HistoryAdapterView;
import com.opera.android.history.HistoryAdapterView$HistorySection;

public final class SectionMetrics {
    public final HistoryAdapterView$HistorySection section;
    public final int offset;
    public final int x;
    public final int size;

    public SectionMetrics(HistoryAdapterView$HistorySection section) {
        this.section = section;
        this.offset = section.top;
        // The float x is truncated to an int.
        this.x = (int) section.getX();
        this.size = section.getContentHeight();
    }
}
