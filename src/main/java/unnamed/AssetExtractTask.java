/*
 * Decompresses one bundled asset into a file on a background thread and hands the outcome to a
 * listener on the UI thread. doInBackground runs extract, which streams the asset through the
 * decompressor in chunks. onPostExecute passes the resulting Boolean on to the listener, if one
 * was given.
 */
package unnamed;

import android.os.AsyncTask;

import com.opera.android.lzma.OpLzmaDecompressor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class AssetExtractTask extends AsyncTask {

    final LzmaLoader loader;
    private final String assetName;
    private final ExtractListener listener;
    private final File outputFile;
    private OpLzmaDecompressor decompressor;
    private byte buffer[];

    public AssetExtractTask(LzmaLoader lzmaLoader, String assetName, File file, ExtractListener extractListener) {
        decompressor = new OpLzmaDecompressor(0x32000);
        // The buffer holds compressed input not yet consumed; it starts at 0x19000 bytes and
        // doubles whenever a full buffer is left unconsumed.
        buffer = new byte[0x19000];
        loader = lzmaLoader;
        this.assetName = assetName;
        outputFile = file;
        listener = extractListener;
    }

    @Override
    protected final Object doInBackground(Object aobj[]) {
        return extract();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Boolean boolean1 = (Boolean) obj;
        if (listener != null) {
            listener.onExtracted(assetName, boolean1.booleanValue());
        }
    }

    private Boolean extract() {
        int inputPos = 0;
        // Initialize is paired with Deinitialize in the outer finally, which runs on success, on
        // any IOException, and when opening the asset fails.
        decompressor.Initialize(outputFile.getAbsolutePath());
        try {
            InputStream inputStream = loader.context.getAssets().open(assetName);
            try {
                do {
                    // New bytes are appended after the inputPos bytes left over from the previous
                    // round.
                    int bytesRead = inputStream.read(buffer, inputPos, buffer.length - inputPos);
                    if (bytesRead == -1) {
                        break;
                    }
                    inputPos += bytesRead;
                    // DecompressChunk reports how many bytes from the front of the buffer it
                    // consumed, and a negative value means failure. Example: a full 102400-byte
                    // buffer with 60000 consumed leaves inputPos at 42400, and those bytes are
                    // moved to the front below.
                    int bytesConsumed = decompressor.DecompressChunk(buffer, inputPos);
                    if (bytesConsumed < 0) {
                        throw new IOException((new StringBuilder()).append("Decompressing ").append(assetName).append(" failed!").toString());
                    }
                    inputPos -= bytesConsumed;
                    // Reaching this means nothing was consumed from a full buffer, so no shift is
                    // needed, only more room.
                    if (inputPos == buffer.length) {
                        // buffer is full of unconsumed input, grow it
                        byte buffer2[] = new byte[buffer.length * 2];
                        System.arraycopy(buffer, 0, buffer2, 0, buffer.length);
                        buffer = buffer2;
                    } else {
                        // Neither new input nor progress would make the loop spin forever, so it
                        // counts as a failure.
                        if (bytesRead == 0 && bytesConsumed == 0) {
                            throw new IOException((new StringBuilder()).append("Decompressing ").append(assetName).append(" failed!").toString());
                        }
                        if (inputPos > 0 && bytesConsumed > 0) {
                            System.arraycopy(buffer, bytesConsumed, buffer, 0, inputPos);
                        }
                    }
                } while (true);
                // Once input ends, an empty output file or leftover compressed bytes both count as
                // failure.
                if (outputFile.length() == 0L) {
                    throw new IOException((new StringBuilder()).append(assetName).append(" extracted with 0 length!").toString());
                }
                if (inputPos > 0) {
                    throw new IOException((new StringBuilder()).append("Not all data decompressed for ").append(assetName).toString());
                }
            } finally {
                inputStream.close();
            }
        } catch (IOException e) {
            // Any failure removes the partial output so it cannot pass for a finished extraction;
            // a failed delete is only logged.
            if (!outputFile.delete()) {
                AndroidUtils.logErrorTag("AssetExtractor", (new StringBuilder()).append("Failed to delete file: ").append(outputFile.getPath()).toString());
            }
            return Boolean.valueOf(false);
        } finally {
            decompressor.Deinitialize();
        }
        return Boolean.valueOf(true);
    }
}
