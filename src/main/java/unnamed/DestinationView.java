/*
 * Lists the five destination views an intent can name.
 */
package unnamed;

public enum DestinationView
{
    BOOKMARKS,
    HISTORY,
    SPEEDDIAL,
    DISCOVER,
    SYNC
}
