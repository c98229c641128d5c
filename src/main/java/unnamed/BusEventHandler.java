/*
 * Receives ModeHolder events from the EventBus and drives the search box controller: MODE_TWO
 * dismisses its panel and popup with animation, and MODE_ONE calls show.
 */
package unnamed;

final class BusEventHandler {
  final SearchBoxController controller;

  private BusEventHandler(SearchBoxController controller) {
    this.controller = controller;
  }

  /**
   * The byte argument is ignored; it only selects this constructor.
   */
  BusEventHandler(SearchBoxController controller, byte flag) {
    this(controller);
  }

  @Subscribe
  public final void onStateChanged(ModeHolder holder) {
    if (holder.mode == ModeConstants.MODE_TWO) {
      controller.dismissAll(true);
    } else if (holder.mode == ModeConstants.MODE_ONE) {
      controller.show();
    }
  }
}
