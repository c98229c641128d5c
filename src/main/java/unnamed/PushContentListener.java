/*
 * Handles a push-content result: records success, drops PushContentManager's listener and posts a
 * PushContentResult event.
 */
package unnamed;

final class PushContentListener extends PushResultCallback {
    private PushContentListener() {
    }

    PushContentListener(byte b) {
        this();
    }

    @Override
    public final void onResult(boolean succeeded) {
        // Read before the write below, so a first success still reports firstAttempt as true.
        boolean firstAttempt = AppServices.getSettings().getInt("push_content_succeeded") == 0;
        if (succeeded) {
            AppServices.getSettings().putInt("push_content_succeeded", 2);
        }
        PushContentManager.listener = null;

        EventBus.post(new PushContentResult(succeeded, firstAttempt));

        if (succeeded && firstAttempt) {
            FlagGate.enableFlags(16);
        }
    }
}
