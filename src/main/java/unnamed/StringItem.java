/*
 * A text row in the history list that carries only a title; it has no group key and nothing to
 * detach or remove.
 */
package unnamed;

public final class StringItem implements HistoryItem {
    final HistoryAdapter adapter;
    public final String title;

    public StringItem(HistoryAdapter adapter, String title) {
        this.adapter = adapter;
        this.title = title;
    }

    @Override
    public final int getId() {
        // The id is the title's hash, so equal titles share an id.
        return title.hashCode();
    }

    @Override
    public final String getGroupKey() {
        return null;
    }

    @Override
    public final int getType() {
        // TEXT maps to case 3, which both HistoryItemListener switches leave to their default
        // branch.
        return ViewType.TEXT;
    }

    @Override
    public final void detach() {
    }

    @Override
    public final void remove() {
    }
}
