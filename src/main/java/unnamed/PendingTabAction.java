package unnamed;

/**
 * One dialog a tab asked for, waiting in the TabActionQueue or on screen (then dialog is set).
 */
public final class PendingTabAction {
    public final DialogController action;
    public final TabController2 tab;
    /** The dialog built for the action while it is on screen, else null. */
    Dialog2 dialog;

    public PendingTabAction(DialogController action, TabController2 tab) {
        this.action = action;
        this.tab = tab;
    }
}
