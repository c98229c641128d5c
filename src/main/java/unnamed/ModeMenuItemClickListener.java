/*
 * Stores the picked menu item's id as the int value of the owning button's settings key. Ids are
 * option indexes, so picking the third option stores 2.
 */
package unnamed;

import android.view.MenuItem;

final class ModeMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
  final ModeMenuClickListener owner;

  ModeMenuItemClickListener(ModeMenuClickListener owner) {
    this.owner = owner;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    int id = item.getItemId();
    AppServices.getSettings().putInt(owner.key, id);
    return true;
  }
}
