package unnamed;

import java.util.List;

/**
 * Receives the query text and the new suggestion list.
 */
public interface SuggestionListener {
    void update(String str, List list);
}
