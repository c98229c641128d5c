/*
 * Adds no members to BookmarkRowBase; only the type name differs.
 */
package unnamed;

public interface WebappCallbacks extends BookmarkRowBase {
}
