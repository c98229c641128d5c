/*
 * Keeps a dialog window as wide as a view minus a fixed padding, and applies this again on every
 * global layout. For example, a 900px view with a 60px padding gives an 840px window.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

final class DialogWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final View view;
  final int padding;
  final Window window;

  DialogWidthListener(View view, int padding, Window window) {
    this.view = view;
    this.padding = padding;
    this.window = window;
  }

  @Override
  public final void onGlobalLayout() {
    int w = this.view.getWidth();
    w -= this.padding;
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.width = w;
    window.setAttributes(lp);
  }
}
