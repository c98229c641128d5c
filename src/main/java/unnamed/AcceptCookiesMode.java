package unnamed;

/**
 * Values of the accept_cookies setting. The constants start at 1; the setting stores the index
 * into getCookieModes(), that is the constant minus 1, in the order of the setting's buttons:
 * accept, block third-party, block.
 */
public final class AcceptCookiesMode {
    public static final int ALLOW = 1;
    public static final int BLOCK_THIRD_PARTY = 2;
    public static final int BLOCK = 3;
    /** Cookies are accepted unless the user chooses otherwise. */
    public static final int DEFAULT = ALLOW;

    private static final int[] cookieModes = { ALLOW, BLOCK_THIRD_PARTY, BLOCK };

    private AcceptCookiesMode() {
    }

    /**
     * Indexed by the stored setting. A copy, so callers cannot change the table.
     */
    public static int[] getCookieModes() {
        return cookieModes.clone();
    }
}
