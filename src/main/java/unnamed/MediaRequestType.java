package unnamed;

/**
 * Kind of media request a page makes (TabController.showAlert).
 */
public final class MediaRequestType {
    /** Camera or microphone: answered from the stored allow and deny lists when listed. */
    public static final int USER_MEDIA = 1;
    /** A request always asked anew. */
    public static final int ALWAYS_ASK = 2;

    private MediaRequestType() {
    }
}
