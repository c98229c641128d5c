/*
 * Origin of a tab open, passed to TabManager2.openTab and createTab.
 */
package unnamed;

public enum TabOpenSource {

    Typed,
    SearchQuery,
    History,
    SavedPage,
	Link,
	News,
    Favorite,
    Bookmark,
    SyncedFavorite,
    SyncedTab,
    External,
    Reload,
    JavaScript;
}
