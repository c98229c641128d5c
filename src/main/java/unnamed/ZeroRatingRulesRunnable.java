/*
 * Posted from TurboNetworkDelegate.FetchZeroRatingRules; each run posts one
 * FetchZeroRatingRulesEvent to the event bus.
 */
package unnamed;

final class ZeroRatingRulesRunnable implements Runnable
{
    final TurboNetworkDelegate owner;

    @Override
    public final void run() {
        EventBus.post(new FetchZeroRatingRulesEvent());
    }

    ZeroRatingRulesRunnable(TurboNetworkDelegate turboNetworkDelegate) {
        super();
        this.owner = turboNetworkDelegate;
    }
}
