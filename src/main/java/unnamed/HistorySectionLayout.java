/*
 * Snapshot describing one group expand or collapse: the sections before the change, the group's
 * adapter position, its child count and the direction. The constructor works out the smallest and
 * largest start positions among attached sections. findSection finds the section that contains the
 * group's position.
 */
package unnamed;

import com.opera.android.history.HistoryAdapterView;
import com.opera.android.history.HistoryAdapterView$HistorySection;

import java.util.Iterator;

public final class HistorySectionLayout {
    public final SectionList sections;
    public final int position;
    public final int count;
    public final boolean expanding;
    /**
     * These fields are set after construction; previousSections feeds the controller's step, and
     * scheduled is checked in its finish.
     */
    public SectionList previousSections;
    public boolean collapsing;
    public boolean scheduled;
    public final int minPosition;
    public final int maxPosition;

    public HistorySectionLayout(SectionList sections, int position, int count, boolean expanding) {
        this.sections = sections;
        this.position = position;
        this.count = count;
        this.expanding = expanding;
        // If no section is attached, these stay at MAX_VALUE and MIN_VALUE, so minPosition ends up
        // greater than maxPosition.
        int minPosition = Integer.MAX_VALUE;
        int maxPosition = Integer.MIN_VALUE;
        Iterator iterator = sections.items.iterator();
        while (iterator.hasNext()) {
            HistoryAdapterView$HistorySection section = ((SectionMetrics) iterator.next()).section;
            if (!section.isDetached()) {
                minPosition = Math.min(HistoryAdapterView$HistorySection.getSectionStart(section), minPosition);
                // Both bounds use section starts, so maxPosition is where the last attached
                // section begins, not where it ends.
                maxPosition = Math.max(HistoryAdapterView$HistorySection.getSectionStart(section), maxPosition);
            }
        }
        this.minPosition = minPosition;
        this.maxPosition = maxPosition;
    }

    public final HistoryAdapterView$HistorySection findSection(SectionList sectionList) {
        Iterator iterator = sectionList.items.iterator();
        while (iterator.hasNext()) {
            HistoryAdapterView$HistorySection section = ((SectionMetrics) iterator.next()).section;
            int count = HistoryAdapterView$HistorySection.getSectionCount(section);
            int start = HistoryAdapterView$HistorySection.getSectionStart(section);
            // A section covers start through start + count - 1. Example: start 10 and count 5
            // match positions 10 to 14.
            if (start <= position && position < start + count) {
                return section;
            }
        }
        // Returns null when no section contains the position.
        return null;
    }
}
