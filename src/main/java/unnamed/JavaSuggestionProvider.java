package unnamed;

import com.opera.android.op.OpCallback;
import com.opera.android.op.OpSuggestionArguments;
import com.opera.android.op.OpSuggestionProvider;
import com.opera.android.op.SuggestionItem;
import com.opera.android.op.SuggestionItemList;

import java.util.List;

/**
 * Lets the native suggestion manager ask a SuggestionProviderSource. Each answer goes back at once;
 * the items keep the source's order through their relevance (the first gets the highest), and the
 * manager types them with the name the source was registered under.
 */
final class JavaSuggestionProvider extends OpSuggestionProvider {
    private final SuggestionProviderSource source;

    JavaSuggestionProvider(SuggestionProviderSource source) {
        this.source = source;
    }

    @Override
    public final void Query(String url, boolean preview, String query, OpCallback callback) {
        List<UrlTitlePair> pages = source.query(query != null ? query : "");
        SuggestionItemList items = new SuggestionItemList();
        for (int i = 0; i < pages.size(); i++) {
            UrlTitlePair page = pages.get(i);
            SuggestionItem item = new SuggestionItem();
            item.setUrl(page.url);
            item.setTitle(page.title != null ? page.title : page.url);
            item.setRelevance(pages.size() - i);
            items.add(item);
        }
        OpSuggestionArguments arguments = new OpSuggestionArguments();
        arguments.setItems(items);
        callback.Run(arguments);
    }

    @Override
    public final void Cancel() {
        // Answers are sent at once, so there is never a query left to cancel.
    }
}
