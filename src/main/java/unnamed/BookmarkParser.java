/*
 * Walks a binary bookmark tree through a BookmarkReader and reports it depth first to a
 * BookmarkParserListener as folder start, bookmark and folder end events. The constructor does not
 * set the reader, so nativeBridge must be assigned before parse is called; source is stored but
 * not read here. Each folder record holds its own title and url, then its child folders, which are
 * parsed recursively, then its bookmarks, then trailing strings that are skipped.
 */
package unnamed;

import java.io.IOException;

public final class BookmarkParser {
    public BookmarkReader nativeBridge;
    public final BookmarkSource source;
    public final BookmarkParserListener parserListener;

    public BookmarkParser(BookmarkSource bookmarkSource, BookmarkParserListener bookmarkParserListener) {
        this.source = bookmarkSource;
        this.parserListener = bookmarkParserListener;
    }

    /**
     * Every folder and bookmark record starts with an int and a one-byte count of strings; all of
     * these are read and discarded.
     */
    private void skipHeader() throws IOException {
        this.nativeBridge.input.readInt();
        int flagCount = this.nativeBridge.input.readByte();
        for (int i = 0; i < flagCount; i++) {
            this.nativeBridge.skipString();
        }
    }

    // When isRoot is set the folder itself is not reported, only its contents
    public final void parse(boolean isRoot) throws IOException {
        skipHeader();
        String title = this.nativeBridge.readString();
        String url = this.nativeBridge.readString();
        this.nativeBridge.input.readBoolean();
        if (!isRoot) {
            this.parserListener.onFolderStart(title, url);
        }
        // When this flag is set, an optional block of one string, three booleans and an int
        // follows, and all of it is discarded.
        if (this.nativeBridge.input.readBoolean()) {
            this.nativeBridge.skipString();
            this.nativeBridge.input.readBoolean();
            this.nativeBridge.input.readBoolean();
            this.nativeBridge.input.readBoolean();
            this.nativeBridge.input.readInt();
        }
        // Child folders come before the folder's own bookmarks, so a folder's onFolderEnd fires
        // only after every nested folder has been reported.
        int j = this.nativeBridge.input.readShort();
        for (int i = 0; i < j; i++) {
            parse(false);
        }
        // Each bookmark record is a header, title, url, a discarded boolean, the keyword, then a
        // short length of extra bytes that are skipped; a length of zero or less skips nothing.
        int bookmarkCount = this.nativeBridge.input.readShort();
        for (int i = 0; i < bookmarkCount; i++) {
            skipHeader();
            title = this.nativeBridge.readString();
            url = this.nativeBridge.readString();
            this.nativeBridge.input.readBoolean();
            String keyword = this.nativeBridge.readString();
            int extraSize = this.nativeBridge.input.readShort();
            if (extraSize > 0) {
                this.nativeBridge.skipBytes(extraSize);
            }
            this.parserListener.onBookmark(title, url, keyword);
        }
        int trailerCount = this.nativeBridge.input.readShort();
        for (int i = 0; i < trailerCount; i++) {
            this.nativeBridge.skipString();
        }
        if (!isRoot) {
            this.parserListener.onFolderEnd();
        }
    }
}
