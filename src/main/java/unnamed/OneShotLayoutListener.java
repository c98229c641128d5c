/*
 * Runs the callback on the next global layout pass and then unregisters itself, so each
 * registration made by runOnGlobalLayout fires once.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewTreeObserver;

final class OneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final LayoutCallback callback;
  final View view;

  OneShotLayoutListener(LayoutCallback callback, View view) {
    this.callback = callback;
    this.view = view;
  }

  @SuppressLint("WrongCall")
  @Override
  public final void onGlobalLayout() {
    callback.onLayout();
    // The observer is fetched again rather than stored, since a view's observer can change after
    // it is attached.
    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
  }
}
