// Stand-in for the web engine (Chromium content layer): the referrer sent with a load, its URL
// and its policy (by ordinal).
package unnamed;

public final class ReferrerInfo {
    public final String url;
    public final int policy;

    public ReferrerInfo(String url, int policy) {
        this.url = url;
        this.policy = policy;
    }
}
