package unnamed;

/**
 * State of the promo page: NONE while it is built, PENDING while it waits for an answer, then
 * ACCEPTED or DECLINED by the user, or TIMED_OUT when no answer came in time.
 */
public final class PromoState {
    public static final int
            NONE = 0,
            PENDING = 1,
            ACCEPTED = 2,
            DECLINED = 3,
            TIMED_OUT = 4;

    private PromoState() {
    }
}
