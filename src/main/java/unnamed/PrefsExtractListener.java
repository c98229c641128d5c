/*
 * Wraps another ExtractListener. On success it has LibraryManager record and persist the extracted
 * flag, then passes every result, success or not, on to the delegate, which must not be null.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PrefsExtractListener implements ExtractListener {
    final ExtractListener delegate;
    final LibraryManager manager;
    final SharedPreferences prefs;

    public PrefsExtractListener(LibraryManager libraryManager, SharedPreferences sharedPreferences,
            ExtractListener extractListener) {
        manager = libraryManager;
        prefs = sharedPreferences;
        delegate = extractListener;
    }

    @Override
    public final void onExtracted(String assetName, boolean success) {
        // first record the library as extracted
        if (success) {
            manager.saveExtracted(prefs, true);
        }
        // then notify the delegate
        delegate.onExtracted(assetName, success);
    }
}
