/*
 * Drag filter that lets only ListItem objects through.
 */
package unnamed;

final class FavoriteItemFilter implements DragFilter {

    final FavoritesPage page;

    FavoriteItemFilter(FavoritesPage page) {
        this.page = page;
    }

    @Override
    public final boolean accepts(Object item) {
        return item instanceof ListItem;
    }
}
