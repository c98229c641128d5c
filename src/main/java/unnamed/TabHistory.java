/*
 * Reads one tab's navigation history from a stream written in any format from version 1 to 8. Each
 * version decides which fields follow: tabId from 7, favicon bytes from 3 in three layouts,
 * search-engine extras from 4, and a tab state for 2 to 7 that is skipped.
 * TabSessionState.readFrom calls this once per tab. writeTo emits only the version 8 layout.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Navigation history of a tab. */
public final class TabHistory {
    static final int VERSION = 8;

    /**
     * Stays MIN_VALUE when the record is older than version 7.
     */
    public int tabId = Integer.MIN_VALUE;
    public List entries; // List<HistoryEntry2>
    public int currentIndex;

    public final HistoryEntry2 getCurrentEntry() {
        return (HistoryEntry2) entries.get(currentIndex);
    }

    public final void readFrom(DataInputStream dis) throws IOException {
        int v = dis.readInt();
        if (v <= 0 || v > VERSION) throw new IOException("Unhandled version " + v + ", expected <= " + VERSION);
        if (v >= 7) {
            tabId = dis.readInt();
        }
        int index = dis.readInt();
        int count = dis.readInt();

        // The index is clamped into range: index 5 with count 3 gives min(5,2)=2, and index -1
        // gives 0. A count of zero or less is rejected on the next line, so the clamp only matters
        // for valid counts.
        currentIndex = Math.max(Math.min(index, count - 1), 0);
        if (count <= 0) throw new IOException("Invalid history entry count: " + count);
        entries = new ArrayList();
        while (count > 0) {
            final String url = dis.readUTF();
            final String title = dis.readUTF();
            final String displayTitle = dis.readUTF();
            byte[] faviconData = null;
            if (v >= 8) {                   // Version 8
                final int length = dis.readInt();
                if (length > 0) {
                    faviconData = new byte[length];
                    dis.readFully(faviconData);
                }
            } else if (v >= 7) {                   // Version 7
                final short size = dis.readShort();
                // Version 7 stores a list of length-prefixed blobs. Since TYPE_ONE is 1, only the
                // blob at position 0 becomes the favicon, and every other blob is skipped by its
                // length.
                for (int i = 0; i < size; i++) {
                    final int length = dis.readInt();
                    if (i != TabTypes.TYPE_ONE-1) {
                        if (dis.skip(length) != length) throw new IOException("Couldn't skip " + length + "bytes");
                    } else if (length > 0) {
                        faviconData = new byte[length];
                        dis.readFully(faviconData);
                    }
                }
            } else if (v >= 3) {                   // Version 3
                final int length = dis.readInt();
                if (length > 0) {
                    // Before version 6, the favicon was stored as a UTF-16 string. Each char is
                    // turned back into one byte.
                    if (v < 6) {                   // Version < 6
                        final byte[] encodedString = new byte[length];
                        dis.readFully(encodedString);
                        final String encodedUrl = new String(encodedString, "UTF-16");
                        faviconData = new byte[encodedUrl.length()];
                        for (int i = 0; i < encodedUrl.length(); i++) {
                            faviconData[i] = (byte) encodedUrl.codePointAt(i);
                        }
                    } else {                   // Version >= 6
                        faviconData = new byte[length];
                        dis.readFully(faviconData);
                    }
                }
            }

            SearchEngine searchEngine = null;
            if (v >= 4) {
                final boolean isExtra = dis.readBoolean();
                if (isExtra) {
                    final SearchEngine2 provider = SearchEngineManager.instance.findById(dis.readInt());
                    final String name = dis.readUTF();
                    final String value = dis.readUTF();
                    // The id, name and value are always read so that the stream stays aligned.
                    // They are kept only if the provider is known and the version is 5 or higher.
                    if (provider != null && v >= 5) {
                        searchEngine = SearchEngine.create(provider, name, value);
                    }
                }
            }
            entries.add(new HistoryEntry2(url, title, displayTitle, faviconData, searchEngine));
            count--;
        }
        // Versions 2 to 7 store a tab state (length int values) which is skipped
        if (v >= 2 && v < 8) {
            final int length = dis.readInt();
            // The state holds length ints, so length<<2 bytes are skipped; for example, 3 gives
            // 12. A short skip is only logged.
            if (dis.skipBytes(length<<2) != (length<<2))
            	AndroidUtils.logErrorTag("Tab", "Error reading tab state");
        }
    }
}
