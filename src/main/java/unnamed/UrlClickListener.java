/*
 * Callback receiving the URL string of a clicked suggestion action.
 */
package unnamed;

public interface UrlClickListener {
    void onUrlClicked(String str);
}
