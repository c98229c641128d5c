/*
 * Maps each toolbar item kind to the drop buttons it offers; only FAVORITE offers the pen as well
 * as the trash can.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum ToolbarItemKind {
    NEWS_BANNER(DropButtonType.TRASH_CAN),
    FAVORITE(DropButtonType.TRASH_CAN, DropButtonType.PEN),
    FAVORITE_NO_EDIT(DropButtonType.TRASH_CAN),
    SEARCH_ENGINE(DropButtonType.TRASH_CAN);

    public final List dropButtons;

    ToolbarItemKind(DropButtonType... buttons) {
        // Wrapped so the shared list can't be modified.
        this.dropButtons = Collections.unmodifiableList(Arrays.asList(buttons));
    }
}
