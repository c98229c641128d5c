/*
 * Reads history entries from a versioned binary stream into a HistoryEntryList. Only versions 5, 6
 * and 7 are parsed; any other version yields an empty list. An IOException partway through is
 * swallowed, and the entries read so far are returned.
 */
package unnamed;

import com.opera.android.op.GURL;
import com.opera.android.op.HistoryEntry;
import com.opera.android.op.HistoryEntryList;
import com.opera.android.op.Time;

import java.io.IOException;
import java.util.TimeZone;

public final class HistoryEntryParser {
    private HistoryEntryParser() {
    }

    public HistoryEntryParser(byte unused) {
        this();
    }

    public static HistoryEntryList readEntries(BookmarkReader reader) {
        HistoryEntryList list = new HistoryEntryList();
        try {
            byte version = reader.input.readByte();
            if (version == 7 || version == 6 || version == 5) {
                // Version 5 stores the count as one byte; versions 6 and 7 store it as a short.
                short count = version == 5 ? (short) reader.input.readByte() : reader.input.readShort();
                for (int i = 0; i < count; i++) {
                    HistoryEntry entry = new HistoryEntry();
                    // Each record starts with a string that is skipped, then the URL and the
                    // title.
                    reader.skipString();
                    GURL url = new GURL(reader.readString());
                    entry.setUrl(url);
                    entry.setTitle(reader.readString());
                    // Stored in seconds and widened to long before multiplying, so the millisecond
                    // value cannot overflow int.
                    long js = ((long) reader.input.readInt()) * 1000L;
                    // Versions before 7 stored local time
                    if (version < 7) {
                        // getRawOffset excludes daylight saving, so the same offset is subtracted
                        // all year. Example: at UTC+1 it subtracts 3,600,000 ms.
                        js -= (long) TimeZone.getDefault().getRawOffset();
                    }
                    entry.setVisitTime(Time.FromJavaTime(js));
                    // An int field and then a length-prefixed image blob follow; both are skipped,
                    // and a length of zero skips nothing.
                    reader.skipInt();
                    int imageSize = reader.input.readInt();
                    if (imageSize != 0) {
                        reader.skipBytes(imageSize);
                    }
                    list.add(entry);
                }
            }
        } catch (IOException e) {
        }
        return list;
    }
}
