/*
 * When clicked, opens an internal about page in a background tab marked as link-opened, and then
 * pops the settings fragment off the back stack.
 */
package unnamed;

import android.view.View;

final class AboutLinkListener implements View.OnClickListener {
  final AboutFragment fragment;

    AboutLinkListener(AboutFragment fragment) {
      this.fragment = fragment;
    }

  @Override
  public final void onClick(View view) {
    NavigationParamsBuilder navigationParams = NavigationParams.forUrl("nimbra:about");
    navigationParams.source = TabOpenSource.Link;
    navigationParams.openInBackgroundTab().load();
    fragment.closeSelf();
  }
}
