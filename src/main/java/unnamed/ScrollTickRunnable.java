/*
 * A self-reposting tick: each run calls the host's onScrollTick and schedules itself again 10 ms
 * later on the content view, until the panel's scrollTicker is cleared.
 */
package unnamed;

import android.view.View;

final class ScrollTickRunnable implements Runnable {
  final DiscoverPanel owner;

  ScrollTickRunnable(DiscoverPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    DiscoverPanel panel = this.owner;
    panel.scrollHost.onScrollTick();
    if(this.owner.scrollTicker != null) {
      View content = this.owner.scrollHost.getContentView();
      content.postDelayed(this, 10);

    }
  }
}
