/*
 * Opens a URL taken from an in-app message button. A URL with the internal prefix that UrlUtils
 * recognizes has the prefix stripped. A remaining "push/" form opens the rest as a URL in a new
 * foreground tab, and the other forms pick a DestinationView by exact name. Any other URL opens in
 * a new foreground tab.
 */
package unnamed;

import com.appboy.Constants;

public class UrlRouter {
    /**
     * Log tag made from the Appboy log prefix and this class's full name.
     */
    private static final String TAG =
            String.format("%s.%s", Constants.APPBOY_LOG_TAG_PREFIX, UrlRouter.class.getName());

    public static void handleUrl(final String url) {
        if (UrlUtils.startsWithOperaPrefix(url)) {
            String command = UrlUtils.stripOperaPrefix(url);

            if (command.startsWith("push/")) {
                // For example, "push/x" opens "x".
                String url1 = command.substring("push/".length());
                NewTabIntentSetter tabIntent = AndroidUtils.createRequest(url1);
                tabIntent.foreground = true;
                AndroidUtils.dispatch(tabIntent);
            } else {
                DestinationView newview;
                if (command.equals("bookmarks")) {
                    newview = DestinationView.BOOKMARKS;
                }
                else if (command.equals("history")) {
                    newview = DestinationView.HISTORY;
                }
                else if (command.equals("speeddial")) {
                    newview = DestinationView.SPEEDDIAL;
                }
                else if (command.equals("discover")) {
                    newview = DestinationView.DISCOVER;
                }
                else if (command.equals("syncmodule")) {
                    newview = DestinationView.SYNC;
                }
                else {
                    // A name that does not match still dispatches a DestinationViewIntentSetter,
                    // with a null view.
                    newview = null;
                }

                DestinationViewIntentSetter event = new DestinationViewIntentSetter(newview);
                AndroidUtils.dispatch(event);
            }
        } else {
            NewTabIntentSetter intent = AndroidUtils.createRequest(url);
            intent.foreground = true;
            AndroidUtils.dispatch(intent);
        }
    }
}
