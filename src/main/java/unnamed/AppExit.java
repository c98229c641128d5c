package unnamed;

import android.content.DialogInterface;

/**
 * Holds the button listener that ends the app, for the dialogs that must close it (the main
 * activity sets an ExitDialogListener when it is created).
 */
public final class AppExit {
    private static DialogInterface.OnClickListener listener;

    private AppExit() {
    }

    public static void setListener(DialogInterface.OnClickListener exitListener) {
        listener = exitListener;
    }
}
