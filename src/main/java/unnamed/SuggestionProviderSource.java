package unnamed;

import java.util.List;

/**
 * A suggestion source written in Java. SuggestionProvider2.addProvider registers it on the native
 * suggestion manager, which asks it with every query and merges its answer with the others.
 */
public interface SuggestionProviderSource {
    /**
     * The pages to suggest for query, best first.
     */
    List<UrlTitlePair> query(String query);
}
