/*
 * Serves native Turbo code in several ways: it saves the suggested server and client id in
 * settings, adds traffic byte counts, reports carrier fields and builds the header list for the
 * hello request. Headers live in one map that initHeaders fills at construction and again on every
 * Platform notification. Each network change resets the carrier fields and then triggers a
 * zero-rating rules fetch. The map and the carrier fields are read and written only in
 * synchronized methods, under this object's lock.
 */
package unnamed;

import android.text.TextUtils;

import com.opera.android.op.CountryInformation;
import com.opera.android.op.OperaBrowserContext;
import com.opera.android.op.StringList;
import com.opera.android.op.TurboDelegate;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.chromium.base.ThreadUtils;
import org.chromium.net.NetworkChangeNotifier;

public final class TurboNetworkDelegate extends TurboDelegate implements Callback, NetworkStateListener
{
    /**
     * Both fields are empty unless the last refresh saw connection type 3, 4 or 5;
     * isMobileConnected reads them.
     */
    private String mobileCountryCode;
    private String mobileNetworkCode;
    /**
     * Maps header name to value. Values may be null, and such entries are left out of the hello
     * list.
     */
    private Map httpHeaders;

    @Override
    public void FetchZeroRatingRules() {
        // Hands a ZeroRatingRulesRunnable to ThreadUtils.b; when run, it posts a
        // FetchZeroRatingRulesEvent.
        ThreadUtils.b(new ZeroRatingRulesRunnable(this));
    }

    @Override
    public void OnTurboSuggestedServer(final String s) {
        AppServices.getSettings().putString("turbo_suggested_server", s);
    }

    @Override
    public void OnTurboStatistics(final long n, final long n2) {
        AndroidUtils.addTurboBytes(n, n2);
    }

    @Override
    public void SpoofMCCMNC(final String s, final String s2) {
    }

    @Override
    public void OnTurboClientId(final String s) {
        AppServices.getSettings().putString("turbo_client_id", s);
    }

    @Override
    public synchronized StringList GetHelloHeaders(final boolean b) {
        final StringList list = new StringList();
        // The output is flat, a name followed by its value. Example: with cookie "c", form_factor
        // "m" and b false, the list is form_factor, m. The order follows HashMap iteration, which
        // is unspecified.
        for (final Map.Entry entry : (Set<Map.Entry>) this.httpHeaders.entrySet()) {
            // The cookie header is only sent when requested.
            if ((!((String) entry.getKey()).equals("cookie") || b) && entry.getValue() != null) {
                list.add((String) entry.getKey());
                list.add((String) entry.getValue());
            }
        }
        return list;
    }

    private synchronized void initHeaders() {
        ThreadUtils.a();
        // Every key is written again, so a later call replaces earlier values.
        this.httpHeaders.put("phone_ua", AppSettings.getUserAgent());
        this.httpHeaders.put("form_factor", AppSettings.isTablet() ? "t" : "m");
        this.httpHeaders.put("language", Platform.getLanguage2());
        this.httpHeaders.put("campaign", Platform.getCampaign());
        this.httpHeaders.put("install_referrer", AppSettings.getInstallReferrer());
        this.httpHeaders.put("cookie", Platform.getCookieClient());
    }

    @Override
    public void onNetworkChanged() {
        // Carrier fields are refreshed before the fetch is requested.
        this.refreshCarrierInfo();
        this.FetchZeroRatingRules();
    }

    @Override
    public void onNotify() {
        this.initHeaders();
    }

    @Override
    public final synchronized CountryInformation GetCountryInformation() {
        final CountryInformation countryInformation = new CountryInformation();
        // is_mobile_connection is true only when both codes are non-empty.
        countryInformation.setIs_mobile_connection(this.isMobileConnected());
        countryInformation.setMobile_country_code(this.mobileCountryCode);
        countryInformation.setMobile_network_code(this.mobileNetworkCode);
        return countryInformation;
    }

    private synchronized boolean isMobileConnected() {
        return !TextUtils.isEmpty(this.mobileCountryCode) && !TextUtils.isEmpty(this.mobileNetworkCode);
    }

    @Override
    public String GetPrivateDataKey() {
        return "";
    }

    private synchronized void refreshCarrierInfo() {
        // Both fields are reset first, so any other connection type, or a false
        // NetworkChangeNotifier.b(), leaves both empty.
        this.mobileCountryCode = "";
        this.mobileNetworkCode = "";
        if (NetworkChangeNotifier.b()) {
            switch (NetworkChangeNotifier.a().getCurrentConnectionType()) {
                case 3: case 4: case 5: {
                    this.mobileCountryCode = DeviceUtils.getUniqueId();
                    this.mobileNetworkCode = DeviceUtils.getSessionId();
                    break;
                }
            }
        }
    }

    public TurboNetworkDelegate() {
        this.httpHeaders = new HashMap();
        // The map is created before initHeaders runs. OnTurboDelegateCreated comes last, after
        // headers and carrier fields have been set.
        NetworkChangeNotifier.a(this);
        NetworkChangeNotifier.a(true);
        this.refreshCarrierInfo();
        this.initHeaders();
        Platform.addListener(this);
        OperaBrowserContext.OnTurboDelegateCreated(this);
    }
}
