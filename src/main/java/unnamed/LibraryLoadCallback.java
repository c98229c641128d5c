/*
 * Extraction callback: success starts asynchronous library loading; failure records
 * EXTRACT_FAILED. The preference name is ignored.
 */
package unnamed;

final class LibraryLoadCallback implements ExtractListener {

    @Override
    public void onExtracted(String prefName, boolean success) {
        if (success)
            NativeLibraryManager.loadLibraryAsync();
        else
            NativeLibraryManager.fail(FailureReason.EXTRACT_FAILED);
    }
}
