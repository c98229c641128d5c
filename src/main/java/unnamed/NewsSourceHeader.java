/*
 * A header for a news source. It holds the source's native handle, its view and its position, and
 * reports itself as unpinned. A click loads the source's URL with the source set to News.
 */
package unnamed;

import android.view.View;

final class NewsSourceHeader implements View.OnClickListener, Pinnable {
    public NativeHandle2 item;
    public View view;
    public int position;

    private NewsSourceHeader() {
    }

    NewsSourceHeader(byte b) {
        this();
    }

    @Override // unnamed.Pinnable
    public final boolean isPinned() {
        return false;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NavigationParamsBuilder fromUrl = NavigationParams.forUrl(DiscoverSdk.getSourceUrl(this.item.handle));
        fromUrl.source = TabOpenSource.News;
        fromUrl.load();
    }
}
