/*
 * Saves and restores the whole tab session: the selected tab index plus one TabHistory per tab.
 * writeTo emits a session header and then each tab in TabHistory's version 8 layout. That layout
 * is exactly what TabHistory.readFrom parses back: tabId, entries with length-prefixed favicon
 * bytes and a flag for extras, and no trailing tab state. readFrom accepts only session version 1,
 * rejects an empty session and clamps the selected index.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class TabSessionState {
    private static final int VERSION = 1;

    public final List tabs; // List<TabHistory>
    public int selectedIndex;

    public TabSessionState() {
        tabs = new LinkedList();
    }

    public final void writeTo(DataOutputStream dos) throws IOException {
        dos.writeInt(VERSION);			// Version
        // Written unclamped, so readFrom must bring it back into range.
        dos.writeInt(selectedIndex);	// Selected tab
        dos.writeInt(tabs.size());		// Tab count
        for (Iterator iterator = tabs.iterator(); iterator.hasNext(); ) {
            TabHistory history = (TabHistory) iterator.next();
            // Each tab carries its own version, so TabHistory.readFrom can tell which fields
            // follow.
            dos.writeInt(TabHistory.VERSION);		// TabHistory version
            dos.writeInt(history.tabId);			// Tab id
            final int entrySize = history.entries.size();
            dos.writeInt(history.currentIndex);		// Current entry
            dos.writeInt(entrySize);				// Entry count
            Iterator iterator1 = history.entries.iterator();
            while (iterator1.hasNext()) {
                HistoryEntry2 entry = (HistoryEntry2) iterator1.next();
                dos.writeUTF(entry.url);			// URL
                dos.writeUTF(entry.title);			// Title
                dos.writeUTF(entry.displayTitle);	// Display title
                // Icon data
                if (entry.iconData != null) {
                    dos.writeInt(entry.iconData.length);
                    dos.write(entry.iconData, 0, entry.iconData.length);
                } else {
                    // A zero length makes the reader leave the favicon null instead of allocating
                    // an empty array.
                    dos.writeInt(0);
                }
                // Only entries with a positive extraType write the id, name and value. Otherwise a
                // single false flag is written.
                if (entry.hasExtra()) {
                    dos.writeBoolean(true);			// has extra data
                    dos.writeInt(entry.extraType);	// extra type
                    dos.writeUTF(entry.extraName);
                    dos.writeUTF(entry.extraValue);
                } else {
                    dos.writeBoolean(false);		// no extra data
                }
            }
        }
    }

    public final void readFrom(DataInputStream dis) throws IOException {
        final int version = dis.readInt();
        if (version != VERSION) {
            throw new IOException("Unhandled version " + version + ", expected " + VERSION);
        }
        selectedIndex = dis.readInt();
        final int tabCount = dis.readInt();
        if (tabCount > 0) {
            // For example, a selected index of 4 with 2 tabs becomes 1, and a negative index
            // becomes 0.
            selectedIndex = Math.max(Math.min(selectedIndex, tabCount - 1), 0);
            for (int i = 0; i < tabCount; i++) {
                TabHistory tabHistory = new TabHistory();
                tabHistory.readFrom(dis);
                tabs.add(tabHistory);
            }
        } else {
            throw new IOException("Invalid tab count: " + tabCount);
        }
    }
}
