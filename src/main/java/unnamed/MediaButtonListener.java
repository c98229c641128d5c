package unnamed;

/**
 * Told by MediaButtonReceiver when the headset button is pressed.
 */
public interface MediaButtonListener {
    void onButtonPressed();
}
