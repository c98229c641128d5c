package unnamed;

final class ResponseLruCache extends dd {
    final ResponseCache owner;

    ResponseLruCache(ResponseCache owner) {
        // Entries are weighed by content length in bytes against this budget.
        super(51200);
        this.owner = owner;
    }

    // calculate LRU cache item size
    @Override
    protected final int c(Object key) {
        return (int) ((Response) key).getContentLength();
    }
}
