package unnamed;

import android.content.res.Configuration;

/**
 * Tells from the current configuration whether typing goes through the on-screen keyboard.
 */
public final class InputModeDetector {
    private InputModeDetector() {
    }

    public static InputMode getMode() {
        Configuration configuration = AppServices.getAppContext().getResources().getConfiguration();
        // A physical keyboard counts only while it is exposed; a closed slider still types on
        // the screen.
        if (configuration.keyboard != Configuration.KEYBOARD_NOKEYS
                && configuration.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
            return InputMode.HARDWARE_KEYBOARD;
        }
        return InputMode.DEFAULT;
    }
}
