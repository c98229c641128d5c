/*
 * Counts taps on the installation id row. On the seventh tap it turns on tester mode and fills the
 * tester section with the distribution source, the partner, the UTM referrer values when present,
 * and the Appboy user id. It then makes that section visible, shows a toast, and posts a scroll to
 * the bottom. The count is never reset, so taps after the seventh do nothing further.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.appboy.Appboy;
import com.opera.android.op.TesterMode;
import com.opera.android.settings.StatusButton;

final class DevModeTapListener implements View.OnClickListener {
  int tapCount;

  final AboutFragment fragment;

    DevModeTapListener(AboutFragment fragment) {
      this.fragment = fragment;
      this.tapCount = 0;
    }

  @Override
  public final void onClick(View view) {
    int previousCount = tapCount;
    int newCount = previousCount + 1;
    tapCount = newCount;
    // Only the seventh tap triggers this. Later taps see 8, 9 and so on, and skip the block.
    if(newCount == 7) {
      TesterMode.SetEnabled(true);

      String distSource = AndroidUtils.getDistSource(this.fragment.rootView.getContext());
      StatusButton b1 = (StatusButton)this.fragment.rootView.findViewById(R.id.dist_source_value);
      b1.setStatus((CharSequence) distSource);

      b1 = (StatusButton)this.fragment.rootView.findViewById(R.id.dist_partner_value);
      b1.setStatus((CharSequence) "nimbra");

      distSource = AppSettings.getReferrerParameter("utm_source");
      // A null or empty referrer value leaves the matching UTM row unchanged.
      if(!TextUtils.isEmpty(distSource)) {
        b1 = (StatusButton)this.fragment.rootView.findViewById(R.id.utm_source_value);
        b1.setStatus((CharSequence) distSource);
      }

      distSource = AppSettings.getReferrerParameter("utm_campaign");
      if(!TextUtils.isEmpty(distSource)) {
        b1 = (StatusButton)this.fragment.rootView.findViewById(R.id.utm_campaign_value);
        b1.setStatus((CharSequence) distSource);
      }

      Appboy appboy = Appboy.getInstance(this.fragment.getActivity());
      b1 = (StatusButton)this.fragment.rootView.findViewById(R.id.user_id_value);
      b1.setStatus((CharSequence) appboy.getCurrentUser().getUserId());
      // The user id row gets its own seven-tap listener, which replaces the id.
      b1.setOnClickListener(new UserIdTapListener(this.fragment, appboy, b1));

      this.fragment.rootView.findViewById(R.id.tester_wrapper).setVisibility(View.VISIBLE);
      Toast.makeText(this.fragment.rootView.getContext(), "Developer mode has been enabled",
          Toast.LENGTH_SHORT).show();
      // Posted to the scroll view so the scroll runs after this click, once the section made
      // visible above can be laid out.
      this.fragment.scrollView.post(new ScrollToEndTask(this));
    }
  }
}
