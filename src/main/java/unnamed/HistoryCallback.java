/*
 * Rebuilds the history adapter's rows whenever the history manager delivers entries. Run first
 * sorts the entries into day sections. Day boundaries only move backwards, so entries are expected
 * newest first. It then merges entries that share a group key within each section into
 * HistoryGroup rows, puts the children of expanded groups after their group, and notifies the
 * adapter.
 */
package unnamed;

import com.opera.android.op.GURL;
import com.opera.android.op.HistoryEntry;
import com.opera.android.op.HistoryEntryList;
import com.opera.android.op.OpArguments;
import com.opera.android.op.OpCallback;
import com.opera.android.op.OpHistoryArguments;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class HistoryCallback extends OpCallback {
    final HistoryAdapter adapter;

    HistoryCallback(HistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void Run(OpArguments arguments) {
        // The manager must pass OpHistoryArguments here, or the cast throws.
        final OpHistoryArguments args = (OpHistoryArguments) arguments;

        HistoryAdapter adapter = this.adapter;

        HistoryEntryList entries = args.getEntries();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The date starts at the midnight that begins tomorrow, so the first entry always triggers
        // the step-back loop.
        calendar.add(Calendar.DAY_OF_YEAR, 1); // End of today

        // This starts at -1 so that the first step back gives 0 (today). For example, if the first
        // entry is from yesterday, the loop runs twice, which leaves dayLabelIdx at 1 and date at
        // yesterday's midnight.
        int dayLabelIdx = -1;
        int sectionIdx = 0;

        long date = calendar.getTimeInMillis();
        List items = new ArrayList();

        for (HistoryEntry entry : (Iterable<HistoryEntry>) entries) {
            final int historyEntryId = (int) entry.getId();

            HistoryAdapterState state = adapter.entriesById;
            GURL url = entry.getUrl();
            String title = entry.getTitle();
            long visitTime = entry.getVisitTime().ToJavaTime();
            // An entry whose id is already known is replaced by a freshly built visit.
            if (state.visits.get(historyEntryId) != null) {
                state.visits.remove(historyEntryId);
            }
            HistoryVisit newVisit = new HistoryVisit(state.adapter, historyEntryId, visitTime,
                    title, url.spec(), url.host());
            state.visits.append(historyEntryId, newVisit);

            HistoryVisit visit = (HistoryVisit) adapter.entriesById.visits.get(historyEntryId);
            if (visit.visitTime < date) {
                // Step back to the day of this visit
                do {
                    calendar.add(Calendar.DAY_OF_YEAR, -1);
                    date = calendar.getTimeInMillis();
                    dayLabelIdx++;
                } while (visit.visitTime < date);
                // Setting items to null signals that the visit starts a new section.
                items = null;
            }

            if (items == null) {
                // Section lists are reused by index and cleared, and new ones are added only when
                // there are more days than before.
                if (sectionIdx >= adapter.sections.size()) {
                    items = new ArrayList();
                    adapter.sections.add(items);
                } else {
                    items = (List) adapter.sections.get(sectionIdx);
                    items.clear();
                }
                sectionIdx++;

                String sectionName;
                if (dayLabelIdx == 0) {
                    sectionName = adapter.todayLabel;
                } else if (dayLabelIdx == 1) {
                    sectionName = adapter.yesterdayLabel;
                } else {
                    // The calendar now stands at midnight of the visit's day.
                    sectionName = HistoryAdapter.dateFormat.format(calendar.getTime());
                }

                items.add(new StringItem(adapter, sectionName));
            }

            items.add(visit);
        }
        // Sections left over from a longer previous update are dropped.
        if (sectionIdx < adapter.sections.size()) {
            adapter.sections.subList(sectionIdx, adapter.sections.size()).clear();
        }

        // Within each day, gather items with the same group key into groups.
        Map dynamicGroups = new HashMap();
        adapter.items.clear();
        for (int i = 0; i < adapter.sections.size(); i++) {
            List section = (List) adapter.sections.get(i);
            dynamicGroups.clear();
            for (Object object : section) {
                HistoryItem item = (HistoryItem) object;
                // Clears the grouping left from the last pass, such as a visit's link to its
                // group, before grouping is worked out again.
                item.detach();
                String groupKey = item.getGroupKey();
                if (groupKey == null) {
                    adapter.items.add(item);
                } else {
                    HistoryItem group = (HistoryItem) dynamicGroups.get(groupKey);
                    if (group == null) {
                        // The first item with a key is listed as itself. It is turned into a group
                        // only when a second item with the same key arrives.
                        adapter.items.add(item);
                        dynamicGroups.put(groupKey, item);
                    } else if (group instanceof HistoryGroup) {
                        ((HistoryGroup) group).addChild(item);
                    } else {
                        // The section index becomes part of the group id, so the same host on
                        // different days gives separate groups. Expanded state is restored by
                        // matching that id against expandedKeys.
                        HistoryGroup newGroup = new HistoryGroup(adapter, groupKey, i);
                        newGroup.addChild(group);
                        newGroup.addChild(item);
                        dynamicGroups.put(groupKey, newGroup);
                        if (adapter.expandedKeys.contains(newGroup.getId())) {
                            newGroup.expanded = true;
                        }
                        // The group takes the place of the first member, keeping that member's
                        // position in the list.
                        adapter.items.set(adapter.items.indexOf(group), newGroup);
                    }
                }
            }
        }

        for (int i = 0; i < adapter.items.size(); i++) {
            HistoryItem item = (HistoryItem) adapter.items.get(i);
            if (item instanceof HistoryGroup) {
                HistoryGroup group = (HistoryGroup) item;
                if (group.expanded) {
                    // Skipping i past the inserted children keeps them from being checked again.
                    // For example, a group at index 3 with two children puts them at 4 and 5, and
                    // the loop goes on at 6.
                    adapter.items.addAll(i + 1, group.children);
                    i += group.children.size();
                }
            }
        }

        adapter.notifyDataSetChanged();
    }
}
