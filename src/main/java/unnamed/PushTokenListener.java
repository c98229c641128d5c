package unnamed;

/**
 * Told the current push token by PushRegistrar (addCallback); null when there is none.
 */
interface PushTokenListener {
    void onToken(String token);
}
