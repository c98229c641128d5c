/*
 * Mutable record of a text with a position and length, unchecked.
 */
package unnamed;

public final class SearchResultInfo {
    public int length;
    public int position;
    public String text;
}
