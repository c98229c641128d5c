package unnamed;

/**
 * What a find-in-page request does.
 */
public enum FindAction {
    START
}
