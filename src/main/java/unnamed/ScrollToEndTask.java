/*
 * Scrolls the about screen's scroll view to its bottom; DevModeTapListener posts it after
 * revealing the tester section.
 */
package unnamed;

import android.view.View;

final class ScrollToEndTask implements Runnable {
  final DevModeTapListener owner;

  ScrollToEndTask(DevModeTapListener owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    owner.fragment.scrollView.fullScroll(View.FOCUS_DOWN);
  }
}
