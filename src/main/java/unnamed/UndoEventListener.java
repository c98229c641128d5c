package unnamed;

import java.util.List;

/**
 * Told of the items whose removal became final: the undo bar timed out or was committed.
 */
public interface UndoEventListener {
    void onItemsCommitted(List items);
}
