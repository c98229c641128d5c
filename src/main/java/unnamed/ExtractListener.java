package unnamed;

/**
 * AssetExtractTask calls this from onPostExecute, on the UI thread.
 */
public interface ExtractListener {
    /**
     * Called when extraction is done.
     *
     * @param success true if the extraction was successful, false otherwise.
     */
    void onExtracted(String assetName, boolean success);
}
