package unnamed;

/**
 * Something shown over a Dimmer (a popup, a menu, the keyboard) that goes away when the user
 * touches the dimmed area.
 */
public interface Dismissable {
    void dismiss();
}
