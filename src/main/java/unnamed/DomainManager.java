/*
 * Holds a process-wide table of labeled items, sorted by key and parsed from JSON, and answers
 * prefix lookups against it. loadDomains reads the integer entries of the "domains" object into
 * the shared TreeMap. findByPrefix relies on that sort order to collect all matches in one forward
 * scan.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class DomainManager {
    private static DomainManager instance = new DomainManager();

    private final SortedMap domains = new TreeMap();

    protected DomainManager() {
    }

    public static DomainManager getInstance() {
        return instance;
    }

    public final void loadDomains(String domainData) {
        try {
            JSONObject domainsJson = new JSONObject(domainData).getJSONObject("domains");
            Iterator keys = domainsJson.keys();
            while (keys.hasNext()) {
                String key = (String)keys.next();
                int value = domainsJson.getInt(key);
                LabeledItem labeledItem = new LabeledItem(key, value);
                domains.put(key, labeledItem);
            }
        } catch (JSONException e) {
            // A parse failure is only logged, and entries put before the failure stay loaded.
            AndroidUtils.logErrorTag("DomainManager", "Failed to load domain data");
        }
    }

    public final List findByPrefix(String prefix) {
        List result = new ArrayList();
        // Example: with keys ab, abc, abd and b and the prefix ab, the tail map starts at ab and
        // yields ab, abc and abd, then the loop stops at b. An empty prefix returns every entry.
        Set subMap = domains.tailMap(prefix).entrySet();
        for(Iterator iterator = subMap.iterator(); iterator.hasNext();){
            Map.Entry next = (Map.Entry)iterator.next();
            if(((String)next.getKey()).length() < prefix.length() || !((String)next.getKey()).startsWith(prefix))
                break;
            result.add(next.getValue());
        }
        return result;
    }
}
