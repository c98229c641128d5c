/*
 * Turns a click into an ActionClickedEvent on the event bus, leaving the handling to whichever
 * code subscribes to that event.
 */
package unnamed;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
  final AboutFragment fragment;

    ActionClickListener(AboutFragment fragment) {
      this.fragment = fragment;
    }

  @Override
  public final void onClick(View view) {
    EventBus.post(new ActionClickedEvent());
  }
}
