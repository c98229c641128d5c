package unnamed;

/**
 * Told when the engine panel has finished sliding away.
 */
public interface PanelDismissCallback {
    /**
     * submitText is the panel's dismissRequested flag: true once an engine was picked, so the
     * typed text is submitted with it.
     */
    void onDismissed(boolean submitText);
}
