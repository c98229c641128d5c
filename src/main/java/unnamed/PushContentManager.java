/*
 * Starts push-content delivery until one succeeds, tracking progress in the push_content_succeeded
 * setting.
 */
package unnamed;

import android.content.res.Resources;

public final class PushContentManager {
    private static boolean registered;
    static PushContentListener listener;

    public static boolean initIfNeeded(Resources resources) {
        int pushContentSucceeded = AppServices.getSettings().getInt("push_content_succeeded");
        // Any positive value enables flag 16; only 2, written by PushContentListener on success,
        // stops registration, so 0 or 1 still returns true.
        if (pushContentSucceeded > 0) {
            FlagGate.enableFlags(16);
        }
        boolean needPush = pushContentSucceeded != 2;
        if (needPush) {
            ensureRegistered(resources);
        }
        return needPush;
    }

    public static void ensureRegistered(Resources resources) {
        // A non-null listener means a request is pending, so repeat calls do nothing;
        // PushContentListener clears it after each result.
        if (listener == null) {
            listener = new PushContentListener((byte) 0);
            Bream.instance.session.setIconSizes(
                    resources.getDimensionPixelSize(R.dimen.search_card_favicon_width),
                    SpeedDialManager.computeThumbnailSize(resources));

            registerListener(listener);
        }
    }

    static void registerListener(PushResultCallback listener) {
        registered = true;
        Bream.instance.session.setPushContentListener(listener);
    }
}
