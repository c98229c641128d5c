/*
 * Stops the refresh indicator; PullRefreshHandler shares one instance so that pending runs can be
 * cancelled.
 */
package unnamed;

final class StopRefreshRunnable
  implements Runnable
{
  final PullRefreshHandler controller;

  StopRefreshRunnable(PullRefreshHandler controller)
  {
    this.controller = controller;
  }

  @Override
  public final void run()
  {
    this.controller.refreshView.stopRefreshing();
  }
}
