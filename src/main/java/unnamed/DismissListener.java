package unnamed;

/**
 * Told once when the download confirmation page is gone, whether it was saved or dismissed.
 */
public interface DismissListener {
    void onDismissed();
}
