/*
 * Single callback receiving a new width and height together.
 */
package unnamed;

public interface SizeListener {
    void onSizeChanged(int w, int h);
}
