package unnamed;

/**
 * Asks the browser to select a tab.
 */
public final class AmtWrapper {

    public final TabController2 value;

    public AmtWrapper(TabController2 value) {
        this.value = value;
    }
}
