/*
 * On click, posts a FragmentTransition carrying a new TermsFragment with the ALTERNATE transit
 * kind, leaving the switch itself to whoever subscribes to that event.
 */
package unnamed;

import android.view.View;

final class ReportClickListener implements View.OnClickListener {
  final AboutFragment fragment;

    ReportClickListener(AboutFragment fragment) {
      this.fragment = fragment;
    }

  @Override
  public final void onClick(View view) {
    TermsFragment fragment = TermsFragment.newInstance(false);
    int tag = TransitKind.ALTERNATE;
    EventBus.post(new FragmentTransition(fragment, tag));
  }
}
