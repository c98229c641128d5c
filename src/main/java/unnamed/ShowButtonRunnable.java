/*
 * Polls the SDK's auto-hide delay. While the delay is nonzero the runnable reschedules itself
 * through scheduleShowButton; once it is zero, it reveals the category bar unless the bar is
 * already shown or animating.
 */
package unnamed;

import android.view.View;

final class ShowButtonRunnable implements Runnable {
  final DiscoverPanel owner;

  ShowButtonRunnable(DiscoverPanel owner) {
    super();
    this.owner = owner;
  }

  @Override  // java.lang.Runnable
  public final void run() {
        if(DiscoverSdk.getAutoHideDelay() == 0) {
          CategoryBar cbar = this.owner.categoryBar;
          if(cbar.shown || cbar.animating) {
            return;
          }
          cbar.shown = true;
          cbar.setVisibility(View.VISIBLE);
          cbar.content.setVisibility(View.VISIBLE);
          // measure(0, 0) passes UNSPECIFIED specs, so the content gets its natural size before
          // the next layout reads it.
          cbar.content.measure(0, 0);
          return;
        }
        this.owner.scheduleShowButton();
  }
}
