/*
 * Supplies the current tab's URL as an NFC NDEF message, or returns null when the tab has no URL
 * or the page is an Opera UI page, in which case nothing is shared.
 */
package unnamed;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.NfcEvent;

import com.opera.android.OperaMainActivity;

public final class NfcUrlPushCallback
    implements android.nfc.NfcAdapter.CreateNdefMessageCallback
{

    public final NdefMessage createNdefMessage(NfcEvent nfcevent)
    {
        String url = OperaMainActivity.getTabManager(activity).currentTab.url;
        if(url != null && !UrlUtils.isOperaUi(url))
        {
            // TNF 3 is NdefRecord.TNF_ABSOLUTE_URI; the URL bytes use the platform default
            // charset, and the record has no type or id.
            NdefRecord msg[] = {
                new NdefRecord((short)3, url.getBytes(), null, null)
            };
            return new NdefMessage(msg);
        } else
        {
            return null;
        }
    }

    final OperaMainActivity activity;

    public NfcUrlPushCallback(OperaMainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }
}
