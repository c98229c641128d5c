/*
 * Handles a user-triggered refresh by scheduling the shared hide runnable 7.5 seconds out as a
 * fallback stop, then calling into the content view.
 */
package unnamed;

import org.chromium.content.browser.ContentViewCore;

final class RefreshListener
  implements PullRefreshListener
{
  final PullRefreshHandler controller;
  final ContentViewCore contentView;

  RefreshListener(PullRefreshHandler controller, ContentViewCore contentView)
  {
    this.controller = controller;
    this.contentView = contentView;
  }

  @Override
  public final void onRefresh()
  {
    this.controller.cancelPendingHide();
    this.controller.refreshView.postDelayed(this.controller.getHideRunnable(), 7500L);
    this.contentView.b().a().e();
  }
}
