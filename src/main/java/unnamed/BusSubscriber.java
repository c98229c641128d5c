/*
 * Receives event-bus posts for AboutFragment. A LabelHolder event makes it re-read all
 * preferences, and a SyncStateEvent2 makes it redraw the sync row.
 */
package unnamed;

final class BusSubscriber {
  final AboutFragment fragment;

    private BusSubscriber(AboutFragment fragment) {
      super();
      this.fragment = fragment;
    }

  /**
   * The byte is ignored; it only gives this constructor a signature that differs from the private
   * one.
   */
  BusSubscriber(AboutFragment fragment, byte marker) {
    this(fragment);
  }

  @Subscribe
  public final void onSettingChanged(LabelHolder label) {
    fragment.bindPreferences();
  }

  @Subscribe
  public final void onAccountChanged(SyncStateEvent2 event) {
    fragment.updateSyncStatus();
  }
}
