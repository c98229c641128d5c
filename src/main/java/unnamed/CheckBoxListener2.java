/*
 * Whenever a checkbox changes, saves its checked state under the checkbox's tag key through
 * BaseSettingsFragment.savePreference.
 */
package unnamed;

import com.opera.android.custom_views.CheckBox;

final class CheckBoxListener2 implements CheckBoxListener {
  final BaseSettingsFragment fragment;

  CheckBoxListener2(BaseSettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onCheckBoxChanged(CheckBox checkbox) {
    BaseSettingsFragment.savePreference(checkbox);
  }
}
