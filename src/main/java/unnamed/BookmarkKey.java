/*
 * Identifies a bookmark entry by its normalized title together with its bookmark's query string.
 * equals and hashCode both use only these two values, so entries with the same pair land on the
 * same key in hash maps such as BookmarkKeyIndex. Both values must be non-null, since equals and
 * hashCode call methods on them.
 */
package unnamed;

final class BookmarkKey {
    private final String normalizedName;
    private final String sourcePath;

    BookmarkKey(BookmarkEntry entry) {
        normalizedName = AndroidUtils.normalizeName(entry.getTitle());
        sourcePath = entry.getBookmark().query;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        if (this != obj) {
            if (!(obj instanceof BookmarkKey)) {
                result = false;
            } else {
                BookmarkKey otherKey = (BookmarkKey) obj;
                if (!normalizedName.equals(otherKey.normalizedName)) {
                    result = false;
                } else if (!sourcePath.equals(otherKey.sourcePath)) {
                    result = false;
                }
            }
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return (normalizedName.hashCode() * 31) + sourcePath.hashCode();
    }
}
