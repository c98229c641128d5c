package unnamed;

/**
 * Told by TouchGestureTracker when a touch has rested within a small area for the tracker's
 * duration, with the last point in whole pixels.
 */
public interface GestureListener {
    void onGesture(int x, int y);
}
