package unnamed;

/**
 * Told by an ObservableEditText about the back key, its focus changes and paste from the context
 * menu.
 */
public interface FocusCallback {
    /**
     * The back key was released while the field had it; the key does not reach the IME.
     */
    void onBackKey();

    /**
     * Called before the framework handles the focus change.
     */
    void onFocusChanged(boolean hasFocus);

    void onBeforePaste();

    /**
     * Only after a paste the field consumed.
     */
    void onAfterPaste();
}
