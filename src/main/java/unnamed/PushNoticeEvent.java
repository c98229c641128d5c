package unnamed;

/**
 * Posted when the first push content download fails.
 */
public final class PushNoticeEvent {
}
