/*
 * The background load's boolean reaches onPostExecute. Success continues startup through
 * onLibraryLoaded, and failure records LOAD_FAILED.
 */
package unnamed;

import android.os.AsyncTask;

import org.chromium.base.library_loader.LibraryLoader;

/**
 * Loads the native library in the background and hands the result to
 * {@link NativeLibraryManager}.
 */
final class NativeLibraryLoadTask extends AsyncTask<Void, Void, Boolean> {

    @Override
    protected Boolean doInBackground(Void... params) {
        return loadLibrary();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (result)
            NativeLibraryManager.onLibraryLoaded();
        else
            NativeLibraryManager.fail(FailureReason.LOAD_FAILED);
    }

    private static Boolean loadLibrary() {
        try {
            // The main library is loaded by file path before LibraryLoader's calls run with the
            // app context. A link error or startup exception from either step yields false.
            System.load(LibraryManager.getInstance().getMainLibraryFile().getPath());
            LibraryLoader.a(1)
                    .a(AppServices.getAppContext());
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        } catch (StartupException e) {
            return false;
        }
    }
}
