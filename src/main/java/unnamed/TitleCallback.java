/*
 * Callback given one title string; ShortcutHelper calls it.
 */
package unnamed;

public interface TitleCallback {
    void applyTitle(String title);
}
