/*
 * Holds one find-in-page session for a WebContents: the native finder, the search text, a result
 * listener and an id.
 */
package unnamed;

import com.opera.android.op.NativeFindInPage;

import org.chromium.content_public.browser.WebContents;

public final class FindInPageSession
{
    int id;
    TabObserver resultListener;
    String searchText;
    NativeFindInPage nativeFindInPage;

    public FindInPageSession(final WebContents webContents) {
        this.nativeFindInPage = new NativeFindInPage(webContents);
        // The id equals hashCode, the value FindInPageResultListener compares replies against.
        this.id = this.hashCode();
    }
}
