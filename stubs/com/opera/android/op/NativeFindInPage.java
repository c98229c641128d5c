// Stand-in for the native core's find in page: it searches the text of the page that the web
// engine stand-in shows (WebContents.find) and sends the reply, as the native core does, to the
// FindReply(request id, number of matches, active match ordinal) of the delegate of the tab that
// owns the web contents. The reply comes later on the main thread, never inside Find.
package com.opera.android.op;

import android.os.Handler;
import android.os.Looper;

import org.chromium.content_public.browser.WebContents;

public class NativeFindInPage {
  private final WebContents webContents;
  private final Handler handler = new Handler(Looper.getMainLooper());

  public NativeFindInPage(WebContents webContents) {
    this.webContents = webContents;
  }

  /**
   * Searches for text. findNext moves the active match forward or backward from the last one of
   * the same text; otherwise the search starts again at the first (or, backward, the last) match.
   */
  public void Find(final int requestId, String text, boolean forward, boolean matchCase, boolean findNext) {
    if (text == null) {
      text = "";
    }
    int[] reply = text.isEmpty() ? new int[] {0, 0} : webContents.find(text, forward, matchCase, findNext);
    final int matches = reply[0];
    final int active = reply[1];
    handler.post(new Runnable() {
      @Override
      public void run() {
        OpJNI.NativeChromiumTab_FindReply(webContents, requestId, matches, active);
      }
    });
  }

  /** Ends the search; the highlights go away. */
  public void Cancel() {
    webContents.stopFinding();
  }
}
