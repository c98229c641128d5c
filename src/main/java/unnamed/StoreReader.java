/*
 * Reads a binary bookmark store from a stream and reports each bookmark or folder record to a
 * RecordListener. A leading version byte selects the layout: version 1 records carry no type tag,
 * while version 2 records start with a type byte and then a marker byte of 1. Parsing stops at the
 * first unreadable or unrecognised record, and parse closes the stream when it ends.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class StoreReader {
    private BookmarkReader reader;
    private final RecordListener listener;

    public StoreReader(InputStream stream, RecordListener listener) {
        reader = new BookmarkReader(new DataInputStream(stream));
        this.listener = listener;
    }

    public final void parse() throws IOException {
        try {
            byte version = reader.input.readByte();
            // Version 1 has four extra header bytes to skip, and any version other than 1 or 2 is
            // rejected.
            if (version == 1) {
                reader.skipBytes(4);
            } else if (version != 2) {
                throw new IOException("Invalid data store version " + version + ", expected 2");
            }

            while (parseRecord(version)) {
            }
        } finally {
            // The stream is closed even when reading throws, and reader is nulled afterwards.
            if (reader != null) {
                BookmarkReader reader = this.reader;
                this.reader = null;
                reader.input.close();
            }
        }
    }

    /**
     * Returns true while records keep coming. The end of the stream, a read error or an unknown
     * type byte returns false and ends the loop in parse.
     */
    private boolean parseRecord(int version) {
        boolean result = false;
        byte type;
        if (version == 1) {
            type = 1;
        } else {
            try {
                type = reader.input.readByte();
            } catch (Exception e) {
                return result;
            }
        }

        if (type == 2) {
            result = readV2Entry(version);
        } else if (type == 1) {
            result = readV1Entry(version);
        }
        return result;
    }

    private boolean readV2Entry(int version) {
        boolean folder = false;
        String dir;
        String name;
        String url;
        String title;
        int firstInt;
        int secondInt;

        try {
            // In version 2 a marker byte must equal 1; otherwise the record is dropped and parsing
            // stops.
            if (version > 1 && reader.input.readByte() != 1) {
                return folder;
            }

            dir = reader.readString();
            name = reader.readString();
            url = reader.readString();
            title = reader.readString();
            reader.skipString();

            firstInt = reader.input.readInt();
            secondInt = reader.input.readInt();
            reader.skipInt();
            int type = reader.input.readInt();
            reader.skipInt();
            // Kind 2 marks a folder and kinds 1, 3, 4 and 5 are plain entries; any other kind ends
            // parsing without reporting the record.
            switch (type) {
                case 1:
                case 3:
                case 4:
                case 5:
                    break;
                case 2:
                    folder = true;
                    break;
                default:
                    return folder;
            }
        } catch (Exception e) {
            return folder;
        }

        listener.onEntry(new File(dir, name), title, url, firstInt, secondInt, folder);
        return true;
    }

    private boolean readV1Entry(int version) {
        boolean folder = false;
        String title;
        String dir;
        String name;
        String url;
        int firstInt;
        int secondInt;

        try {
            if (version > 1 && reader.input.readByte() != 1) {
                return folder;
            }

            title = reader.readString();
            dir = reader.readString();
            name = reader.readString();
            url = reader.readString();
            firstInt = reader.input.readInt();
            secondInt = reader.input.readInt();
            // This layout accepts kinds 1 and 3 as entries and 2 as a folder; any other kind ends
            // parsing.
            switch (reader.input.readInt()) {
                case 1:
                case 3:
                    break;
                case 2:
                    folder = true;
                    break;
                default:
                    return folder;
            }
        } catch (Exception e) {
            return folder;
        }

        // Unlike readV2Entry, this passes the two ints to the listener in the reverse of their
        // read order.
        listener.onEntry(new File(dir, name), title, url, secondInt, firstInt, folder);
        return true;
    }
}
