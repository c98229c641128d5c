package unnamed;

/**
 * One entry of the action bar's tab bar: the id it is known by and the value the tab bar panel
 * selects it with (see ActionBar.setMode).
 */
public final class BarItem {
    public final String id;
    public final int value;

    public BarItem(String id, int value) {
        this.id = id;
        this.value = value;
    }
}
