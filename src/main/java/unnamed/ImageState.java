package unnamed;

/**
 * Load states of a BitmapResource2.
 */
public final class ImageState {
    /** Not decoded yet. */
    public static final int INITIAL = 0;
    /** The bitmap is decoded; waiting callbacks are told. */
    public static final int LOADED = 1;

    private ImageState() {
    }
}
