/*
 * Intent decorator that fills a new-tab intent with an optional URL as data plus referrer, origin,
 * foreground, private and placement extras. Callers set the public fields after construction and
 * before decorate; the defaults are a Link origin, false foreground and private flags, and a
 * placement of Integer.MIN_VALUE.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.opera.android.browser.Referrer;

public final class NewTabIntentSetter
    implements IntentDecorator
{

    public NewTabIntentSetter(String s)
    {
        url = null;
        referrer = null;
        origin = TabOpenSource.Link;
        foreground = false;
        isPrivate = false;
        placement = 0x80000000;
        // url is assigned after the defaults, so the field ends as the given string, which may
        // itself be null.
        url = s;
    }

    /**
     * Leaves url null, so decorate sets no data on the intent.
     */
    public NewTabIntentSetter()
    {
        url = null;
        referrer = null;
        origin = TabOpenSource.Link;
        foreground = false;
        isPrivate = false;
        placement = 0x80000000;
    }
    public final void decorate(Intent intent)
    {
        // Without a URL no data is set, so any data already on the intent stays.
        if (url != null)
        {
            intent.setData(Uri.parse(url));
        }
        intent.putExtra("org.opera.browser.new_tab_referrer", referrer);
        intent.putExtra("org.opera.browser.new_tab_origin", origin);
        // The disposition extra carries the foreground flag, which IntentHandler reads.
        intent.putExtra("org.opera.browser.new_tab_disposition", foreground);
        intent.putExtra("org.opera.browser.new_tab_is_private", isPrivate);
        intent.putExtra("org.opera.browser.new_tab_placement", placement);
    }

    public Referrer referrer;
    public TabOpenSource origin;
    public boolean foreground;
    public boolean isPrivate;
    public int placement;
    private String url;
}
