/*
 * Predicate over list items that SpeedDialManager's search methods apply to non-folder items.
 */
package unnamed;

interface ItemFilter {
   boolean matches(ListItem item);
}
