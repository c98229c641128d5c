/*
 * Wraps a DataInputStream with helpers for a format where each string is a short byte length
 * followed by that many UTF-8 bytes.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public final class BookmarkReader {
    public final DataInputStream input;

    public BookmarkReader(DataInputStream inputStream) {
        this.input = inputStream;
    }

    public final void skipInt() throws IOException {
        this.input.readInt();
    }

    /**
     * DataInputStream.skipBytes may skip fewer bytes than asked, even zero, so the loop repeats;
     * on zero it reads a single byte, which throws EOFException at end of stream rather than
     * looping forever.
     */
    public final void skipBytes(int size) throws IOException {
        while (size > 0) {
            int skipped = this.input.skipBytes(size);
            if (skipped == 0) {
                // Nothing was skipped; read a byte to make progress
                this.input.readByte();
                size--;
            } else {
                size -= skipped;
            }
        }
    }

    public final String readString() throws IOException {
        // A length of zero yields an empty string without reading any bytes.
        byte[] bytes = new byte[this.input.readShort()];
        this.input.readFully(bytes);
        return new String(bytes, "UTF-8");
    }

    public final void skipString() throws IOException {
        skipBytes(this.input.readShort());
    }
}
