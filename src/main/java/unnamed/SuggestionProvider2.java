/*
 * Holds the OpSuggestionManager plus the last query and result list that SuggestionCallback
 * compares against and replaces; lastQuery starts null and suggestions empty.
 */
package unnamed;

import com.opera.android.op.OpSuggestionManager;

import java.util.ArrayList;
import java.util.List;

public final class SuggestionProvider2 {
    public SuggestionListener listener;
    public String lastQuery;
    public final OpSuggestionManager manager;
    public List suggestions = new ArrayList<>();

    public SuggestionProvider2(OpSuggestionManager manager2) {
        this.manager = manager2;
    }

    public final void addProvider(SuggestionProviderSource provider, SuggestionType type) {
        // Registered under the enum constant's name.
        this.manager.AddProvider(new JavaSuggestionProvider(provider), type.toString());
    }
}
