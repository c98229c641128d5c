package unnamed;

/**
 * Posted when the user cancels an HTTP authentication dialog.
 */
public final class AuthDialogCancelledEvent {

    public final HttpAuthDialog dialog;

    public AuthDialogCancelledEvent(HttpAuthDialog dialog) {
        this.dialog = dialog;
    }
}
