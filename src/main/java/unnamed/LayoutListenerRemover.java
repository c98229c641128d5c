/*
 * When run, removes a global layout listener from the view's current tree observer. The observer
 * is fetched fresh and checked with isAlive(), because calls on a dead observer throw
 * IllegalStateException.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

final class LayoutListenerRemover implements Runnable {
  final View view;
  final ViewTreeObserver.OnGlobalLayoutListener listener;

  LayoutListenerRemover(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
    this.view = view;
    this.listener = listener;
  }

  @Override
  public final void run() {
    ViewTreeObserver observer = this.view.getViewTreeObserver();
    if (observer.isAlive()) {
      observer.removeGlobalOnLayoutListener(listener);
    }
  }
}
