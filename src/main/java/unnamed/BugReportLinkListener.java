/*
 * Opens a bug-report wizard page in a background tab, with the platform, app version, build and
 * device model in the query string, and then closes the settings screen.
 */
package unnamed;

import android.view.View;
import android.text.TextUtils;
import android.net.Uri;
import android.os.Build;

import java.util.Iterator;

final class BugReportLinkListener implements View.OnClickListener {
  final AboutFragment fragment;

    BugReportLinkListener(AboutFragment fragment) {
      this.fragment = fragment;
    }

  @Override
  public final void onClick(View view) {
    TextUtils.StringSplitter tokens = new TextUtils.SimpleStringSplitter('.');
    tokens.setString(fragment.getAppVersion());

    Iterator<String> iter = tokens.iterator();
    String appVersion = iter.next() + "." + iter.next();
    String appBuild = iter.next() + "." + iter.next();

    // Each value is URI-encoded: dots stay as they are, and a space in the model name becomes %20.
    String url = "https://bugs.nimbra.example/wizard/mobile"
        + "?pl=Android"
        + "&v=" + Uri.encode(appVersion)
        + "&build=" + Uri.encode(appBuild)
        + "&mo=" + Uri.encode(Build.MODEL);

    NavigationParamsBuilder navigationParams = NavigationParams.forUrl(url);
    navigationParams.source = TabOpenSource.Link;
    navigationParams.openInBackgroundTab().load();
    fragment.closeSelf();
  }
}
