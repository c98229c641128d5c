package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The entries of the action bar's tab bar and the id of the selected one. When the tab bar is
 * shown, ActionBar selects in its panel the entry whose id is the selected id.
 */
public final class BarItemRegistry {
    private static final List<BarItem> items = new ArrayList<BarItem>();
    private static String selectedId;

    private BarItemRegistry() {
    }

    public static List<BarItem> getItems() {
        return Collections.unmodifiableList(items);
    }

    /**
     * Null while no entry has been picked.
     */
    public static String getSelectedId() {
        return selectedId;
    }

    /**
     * Called by the panel when the user picks the entry shown at value.
     */
    static void select(int value) {
        for (BarItem item : items) {
            if (item.value == value) {
                selectedId = item.id;
                return;
            }
        }
    }
}
