/*
 * Base for a suggestion entry whose natural order puts higher relevance first, then ascending
 * title, then ascending URL.
 */
package unnamed;

public abstract class Suggestion2 implements Comparable {
    public abstract int getRelevance();

    public abstract SuggestionType getType();

    public abstract String getTitle();

    public abstract String getUrl();

    public abstract boolean isSearch();

    @Override
    public int compareTo(Object another2) {
        Suggestion2 another = (Suggestion2) another2;
        // For example, with this at 900 and another at 1200: 1200 - 900 = 300 > 0, so this sorts
        // after.
        int r = another.getRelevance() - getRelevance();
        if (r == 0) {
            r = getTitle().compareTo(another.getTitle());
            if (r == 0) {
                return getUrl().compareTo(another.getUrl());
            }
        }
        return r;
    }
}
