/*
 * Describes which toolbar item is present, if any; the constructor is private, so instances come
 * only from the factory methods.
 */
package unnamed;

public class ItemConfig {
    public final boolean present;
    public final ToolbarItemKind type;

    public static ItemConfig ofFavorite(boolean editable) {
        // Non-editable favorites get the kind whose drop buttons leave out the pen.
        return create(editable ? ToolbarItemKind.FAVORITE : ToolbarItemKind.FAVORITE_NO_EDIT);
    }

    public static ItemConfig ofSearchEngine() {
        return create(ToolbarItemKind.SEARCH_ENGINE);
    }

    private static ItemConfig create(ToolbarItemKind type) {
        return new ItemConfig(true, type);
    }

    public static ItemConfig empty() {
        // The empty config has present false and a null type, so callers must test present before
        // using type.
        return new ItemConfig(false, (ToolbarItemKind) null);
    }

    private ItemConfig(boolean present, ToolbarItemKind type) {
        this.present = present;
        this.type = type;
    }
}
