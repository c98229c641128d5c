/*
 * Immutable Suggestion2 copied from a SuggestionItem. The type, relevance, and decoded title and
 * URL are read once in the constructor. equals and hashCode use all four fields, so lists of
 * results can be compared by value.
 */
package unnamed;

import com.opera.android.op.SuggestionItem;

final class NativeSuggestion extends Suggestion2 {
    private final SuggestionType type;
    private final int relevance;
    private final String title;
    private final String url;

    public NativeSuggestion(SuggestionItem item) {
        // Enum.valueOf throws IllegalArgumentException if the item's type name matches no
        // SuggestionType constant.
        this.type = SuggestionType.valueOf(item.getType());
        this.title = AndroidUtils.decodeText(item.getTitle());
        this.url = AndroidUtils.decodeText(item.getUrl());
        this.relevance = item.getRelevance();
    }

    @Override
    public final boolean isSearch() {
        // SEARCH_HISTORY is not counted as a search here, although SuggestionState groups it with
        // the search layouts.
        return this.type == SuggestionType.SEARCH_SUGGESTION || this.type == SuggestionType.SEARCH || this.type == SuggestionType.SEARCH_FOR_URL;
    }

    @Override
    public final SuggestionType getType() {
        return this.type;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final String getUrl() {
        return this.url;
    }

    @Override
    public final int getRelevance() {
        return this.relevance;
    }

    @Override
    public final boolean equals(Object o) {
        boolean z = false;
        if (this == o) {
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            NativeSuggestion that = (NativeSuggestion) o;
            // Relevance is compared first; title, then type and URL, are compared only when
            // relevance matches.
            if (this.relevance != that.relevance) {
                return false;
            }
            if (!this.title.equals(that.title)) {
                return false;
            }
            if (this.type == that.type && this.url.equals(that.url)) {
                z = true;
            }
            return z;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same four fields as equals, so equal suggestions hash equally.
        return (((((this.type.hashCode() * 31) + this.title.hashCode()) * 31) + this.url.hashCode()) * 31) + this.relevance;
    }
}
