package unnamed;

/**
 * Told by an FpsCounter of each frame counted while it samples.
 */
public interface FpsCounterListener {
    void onFinished();
}
