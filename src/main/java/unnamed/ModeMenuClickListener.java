/*
 * Opens a single-choice dialog for an int setting whose key is the button's tag. Each option's
 * index in the key's string array becomes its menu item id. ModeMenuItemClickListener can
 * therefore store the picked id straight back as the setting's value. Buttons with the icon style
 * also get a description and an icon for each option.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import com.opera.android.settings.StatusButton;

final class ModeMenuClickListener implements View.OnClickListener {
  final BaseSettingsFragment fragment;
  final String key;

  ModeMenuClickListener(BaseSettingsFragment fragment, String key) {
    this.fragment = fragment;
    this.key = key;
  }

  @Override
  public final void onClick(View view) {
    // Ignores the click unless the fragment is attached and active, because getView() and
    // getResources() below need a live fragment.
    if (!fragment.isDetached() && fragment.isAdded() && !fragment.isRemoving()) {
      ItemsDialogFragment dialog = new ItemsDialogFragment(fragment.getView().getContext());
      dialog.menuItemClickListener = new ModeMenuItemClickListener(this);
      ContextMenu menu = dialog.menuPresenter;
      SettingsManager settings = AppServices.getSettings();
      // The icon and description arrays are read at the same index as the strings, so for
      // icon-style buttons they must be at least as long as the strings array.
      int[] icons = settings.getAppLayoutResIds(key);
      settings = AppServices.getSettings();
      int[] strings = settings.getResIdsForKey(key);
      settings = AppServices.getSettings();
      int[] descs = settings.getAppLayoutViewIds(key);
      int selectedId = AppServices.getSettings().getInt(key);

      StatusButton statusButton = (StatusButton)view;

      for (int idx = 0; idx < strings.length; idx++) {
        if (statusButton.menuStyle == MenuStyle.WITH_ICONS) {
          CharSequence span = AndroidUtils.buildTitleSpan(fragment.getView().getContext(),
              fragment.getResources().getString(strings[idx]),
              fragment.getResources().getString(descs[idx]));
          MenuItem item = menu.add(1, idx, 0, span);
          // The stored value marks the current choice: with a stored 2, item 2 is shown as
          // checked.
          item.setChecked(idx == selectedId);
          Drawable drawable = fragment.getResources().getDrawable(icons[idx]);
          item.setIcon(drawable);
        } else {
          MenuItem item = menu.add(1, idx, 0, strings[idx]);
          item.setChecked(idx == selectedId);
        }
      }

      menu.setHeaderTitle(statusButton.caption.getText().toString());
      // Making group 1 checkable and exclusive shows the items as a single-choice list.
      menu.setGroupCheckable(1, true, true);
      ((ContentActivity) fragment.getView().getContext()).showDialog(dialog);
      // The width fit is scheduled after the dialog is shown, and it only acts on tablets.
      BaseSettingsFragment.scheduleWidthFit(fragment.getContentView(), dialog);
    }
  }
}
