package unnamed;

import org.chromium.content.browser.BrowserStartupController;

/**
 * Hands the end of browser start-up to {@link NativeLibraryManager}: success runs the waiting
 * tasks, failure fails them.
 */
final class StartupCallback implements BrowserStartupController.StartupCallback {

    @Override
    public void onSuccess(boolean alreadyStarted) {
        NativeLibraryManager.onReady();
    }

    @Override
    public void onFailure() {
        NativeLibraryManager.fail(FailureReason.STARTUP_FAILED);
    }
}
