package unnamed;

/**
 * How a bar moves (DIRECT or ANIMATED), or which way a view scrolls (UP or DOWN).
 */
public enum ScrollDirection {
    DIRECT, ANIMATED, UP, DOWN
}
