// Stand-in for Google Play services' advertising id info (AdvertisingIdClient.Info), under its obfuscated name: the id and the limit-ad-tracking flag.
package unnamed;

final class mn {
    /** The advertising id. */
    final String a;
    /** Whether the user limited ad tracking. */
    final boolean b;

    mn(String id, boolean limitAdTracking) {
        this.a = id;
        this.b = limitAdTracking;
    }
}
