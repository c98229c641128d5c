/*
 * A click handler that only acts when the fragment's debug flag and the renderer's initialized
 * flag are both set. It then increments the renderer's deferral count and, if a page is current,
 * either applies the pending result or fails that page, depending on the deferred-render flag.
 */
package unnamed;

import android.view.View;

public final class NewsRefreshListener implements View.OnClickListener {
    final NewsFragment fragment;

    public NewsRefreshListener(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ArticleRenderer articleRenderer = this.fragment.webView;
        if (NewsFragment.debugEnabled && ArticleRenderer.sInitialized) {
            ArticleRenderer.sPendingDeferCount++;
            if (articleRenderer.currentPage != null) {
                if (ArticleRenderer.sDeferredRender) {
                    articleRenderer.applyPendingResult();
                } else {
                    articleRenderer.failCurrent();
                }
            }
        }
    }
}
