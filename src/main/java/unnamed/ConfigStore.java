/*
 * Process-wide store of string settings keyed by name, reached through getInstance. It can also
 * read a value as a boolean and look up the install referrer. The referrer comes from
 * referrerOverride when set, otherwise from the shared preferences file that EventRequestTask also
 * reads.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Configuration repository */
public final class ConfigStore {

    /** Referrer override, used instead of the stored referrer when set */
    String referrerOverride;

    public boolean debug = false;

    boolean enabled;
    boolean initialized;

    /**
     * Raw map of String keys to String values; setValue replaces any earlier value for the same
     * key.
     */
    Map values = new HashMap();

    static ArrayList pendingList = new ArrayList();

    /** Singleton instance */
    private static ConfigStore INSTANCE = new ConfigStore();

    /** Get singleton instance */
    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public final void setValue(String key, String value) {
        values.put(key, value);
    }

    public final String getValue(String key) {
        return (String) values.get(key);
    }

    public final boolean getBooleanValue(String key, boolean defaultValue) {
        String value = getValue(key);
        // Only text equal to true, ignoring case, gives true; other stored text gives false, and
        // only a missing key yields defaultValue.
        return value != null ? Boolean.valueOf(value).booleanValue() : defaultValue;
    }

    private ConfigStore() {
    }

    public final String getReferrer(Context context) {
        if (referrerOverride != null) {
            return referrerOverride;
        } else {
            // Mode 0 opens the preferences privately; null comes back when no referrer was stored.
            return context.getSharedPreferences("appsflyer-data", 0).getString("referrer", null);
        }
    }
}
