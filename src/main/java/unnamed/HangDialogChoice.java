package unnamed;

/**
 * The answer a two-button tab dialog (ChoiceDialog) reports to its ChoiceCallback.
 */
public final class HangDialogChoice {
    /** The positive button. */
    public static final int POSITIVE = 0;
    /** The negative button. */
    public static final int NEGATIVE = 1;
    /** The dialog went away without a button. */
    public static final int CANCELLED = 2;
    /** The hang dialog's positive button: end the unresponsive renderer. */
    public static final int KILL = POSITIVE;

    private HangDialogChoice() {
    }
}
