package unnamed;

/**
 * One button of the main menu's button row: the view id it gets, its icon and the string read
 * out as its content description.
 */
public final class ButtonSpec {
    public final int id;
    public final int iconRes;
    public final int descriptionRes;

    public ButtonSpec(int id, int iconRes, int descriptionRes) {
        this.id = id;
        this.iconRes = iconRes;
        this.descriptionRes = descriptionRes;
    }
}
