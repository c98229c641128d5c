/*
 * A record for one channel page: its channel, its vertical pager, a selection flag and a pending
 * preview request. It always reports itself as pinned.
 */
package unnamed;

public final class NewsPageData implements Pinnable {
    public NativeStringRef channel;
    public NewsViewPager pager;
    public boolean selected;
    public NewsPageTab tab;

    private NewsPageData() {
    }

    NewsPageData(byte b) {
        this();
    }

    @Override // unnamed.Pinnable
    public final boolean isPinned() {
        return true;
    }
}
