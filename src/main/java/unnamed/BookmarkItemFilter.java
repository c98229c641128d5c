/*
 * Drag filter that accepts only BookmarkItemWrapper objects; BookmarksFragment pairs it with its
 * BookmarkDragListener.
 */
package unnamed;

final class BookmarkItemFilter implements DragFilter {
    final BookmarksFragment fragment;

    BookmarkItemFilter(BookmarksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean accepts(final Object item) {
        return (item instanceof BookmarkItemWrapper);
    }
}
