/*
 * Every seven taps on the user id row, switches Appboy to a new user and shows the new id. The id
 * is the first eight characters of a random UUID. The count is reset each time, so the next seven
 * taps do it again.
 */
package unnamed;

import android.view.View;

import com.appboy.Appboy;
import com.opera.android.settings.StatusButton;

import java.util.UUID;

final class UserIdTapListener implements View.OnClickListener {
  int tapCount;

  final AboutFragment fragment;
  final com.appboy.Appboy appboy;
  final StatusButton button;

    UserIdTapListener(AboutFragment fragment, Appboy appboy, StatusButton button) {
      this.fragment = fragment;
      this.appboy = appboy;
      this.button = button;
      this.tapCount = 0;
    }

  @Override
  public final void onClick(View view) {
    int previousCount = this.tapCount;
    int newCount = previousCount + 1;
    this.tapCount = newCount;
    if(newCount == 7) {
      this.tapCount = 0;
      // A UUID string begins with eight hex digits before the first hyphen, so this takes that
      // first block.
      String userId = UUID.randomUUID().toString().substring(0, 8);
      this.appboy.changeUser(userId);
      this.button.setStatus((CharSequence) this.appboy.getCurrentUser().getUserId());
    }
  }
}
