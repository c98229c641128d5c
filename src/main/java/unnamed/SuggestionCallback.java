/*
 * Receives suggestion results for one query and wraps each returned SuggestionItem in a
 * NativeSuggestion. If the query or the list differs from what the provider last stored, it saves
 * both on the provider and passes them to the provider's listener. Arguments of any other type are
 * ignored.
 */
package unnamed;

import android.text.TextUtils;

import com.opera.android.op.OpArguments;
import com.opera.android.op.OpCallback;
import com.opera.android.op.OpSuggestionArguments;
import com.opera.android.op.SuggestionItem;
import com.opera.android.op.SuggestionItemList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class SuggestionCallback extends OpCallback {
    final SuggestionProvider2 provider;
    final String query;

    SuggestionCallback(SuggestionProvider2 provider2, String query2) {
        this.provider = provider2;
        this.query = query2;
    }

    @Override
    public final void Run(OpArguments arguments) {
        if (arguments instanceof OpSuggestionArguments) {
            SuggestionItemList items = ((OpSuggestionArguments) arguments).getItems();
            List list = new ArrayList<>((int) items.size());
            for (SuggestionItem ni : (Iterable<SuggestionItem>) items) {
                list.add(new NativeSuggestion(ni));
            }
            // Notify only when the query or the result list changed
            if (!TextUtils.equals(this.provider.lastQuery, this.query) || !this.provider.suggestions.equals(list)) {
                this.provider.suggestions = list;
                this.provider.lastQuery = this.query;
                this.provider.listener.update(this.provider.lastQuery, Collections.unmodifiableList(this.provider.suggestions));
            }
        }
    }
}
