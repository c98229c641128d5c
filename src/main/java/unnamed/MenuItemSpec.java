package unnamed;

/**
 * One item row of the main menu: the view id it gets, its icon and its label.
 */
public final class MenuItemSpec {
    public final int id;
    public final int iconRes;
    public final int textRes;

    public MenuItemSpec(int id, int iconRes, int textRes) {
        this.id = id;
        this.iconRes = iconRes;
        this.textRes = textRes;
    }
}
