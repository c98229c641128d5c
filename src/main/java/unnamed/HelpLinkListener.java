/*
 * Opens the mobile help page in a background tab marked as link-opened, and then pops the settings
 * screen off the back stack.
 */
package unnamed;

import android.view.View;

final class HelpLinkListener implements View.OnClickListener {
  final AboutFragment fragment;

    HelpLinkListener(AboutFragment fragment) {
      this.fragment = fragment;
    }

  @Override
  public final void onClick(View view) {
    NavigationParamsBuilder navigationParams = NavigationParams.forUrl("http://www.nimbra.example/help/mobile/android/");
    navigationParams.source = TabOpenSource.Link;
    navigationParams.openInBackgroundTab().load();
    fragment.closeSelf();
  }
}
