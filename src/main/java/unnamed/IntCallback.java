/*
 * Declares a callback that receives a changed integer color tag.
 */
package unnamed;

public interface IntCallback {
    void onChanged(int colorTag);
}
