/*
 * Opens a fixed link in a background tab marked as link-opened, and then closes the settings
 * fragment.
 */
package unnamed;

import android.view.View;

final class LinkClickListener implements View.OnClickListener {
  final AboutFragment fragment;

    LinkClickListener(AboutFragment fragment) {
      this.fragment = fragment;
    }

  @Override
  public final void onClick(View view) {
    NavigationParamsBuilder navigationParams = NavigationParams.forUrl("http://link.nimbra.example");
    navigationParams.source = TabOpenSource.Link;
    navigationParams.openInBackgroundTab().load();
    fragment.closeSelf();
  }
}
