// Stand-in for the analytics SDK's service manager, which sends the hits it has stored (timings
// and events) to the analytics server. The stand-in stores no hits, so flushing sends nothing.
package unnamed;

public final class HitDispatcher {
    private static final HitDispatcher instance = new HitDispatcher();

    private HitDispatcher() {
    }

    public static HitDispatcher getInstance() {
        return instance;
    }

    public void flush() {
    }
}
