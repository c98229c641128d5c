/*
 * Reads data kept under the app's "bream" assets or at a file path, decodes asset data with a key
 * stored at the end of the same bytes, and builds comparison, JSON parsing and copy-to-file on top
 * of that. readDecoded is the hub: its arguments pick one of three sources, it reads what the
 * stream reports as available, and it either returns file bytes as they are or splits off the key
 * and passes the rest to AesDecryptor. Failures surface as null, empty or partial results, not as
 * exceptions.
 */
package com.opera.android;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BreamAssets {

    public static final String TAG = BreamAssets.class.getSimpleName();

    /**
     * Opens "bream/<id>", so id 7 opens "bream/7"; any failure returns null.
     */
    private static InputStream openAssetById(Context context, int assetId) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("bream/" + assetId);
        } catch (Throwable t) {
            // A missing asset yields null
        }

        return inputStream;
    }

    private static InputStream openFileStream(Context context, String filePath) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(filePath);
        } catch (Throwable t) {
            // A missing file yields null
        }

        return inputStream;
    }

    public static void copyStream(DataInputStream dis, DataOutputStream dos, File outputFile) throws IOException {
        byte[] buf = new byte[4096];
        int len;

        while((len = dis.read(buf)) > 0) {
            dos.write(buf, 0, len);
        }
    }

    /**
     * Closes only InputStream and OutputStream instances; null or any other type is ignored, and
     * exceptions from close() are swallowed.
     */
    public static void closeQuietly(Object getsClosed) {
        try {
            if(getsClosed != null) {
                if(getsClosed instanceof InputStream) {
                    ((InputStream) getsClosed).close();
                } else if(getsClosed instanceof OutputStream) {
                    ((OutputStream) getsClosed).close();
                }
            }
        } catch(Exception sorry) {
        }
    }

    /**
     * Checks to see if the contents of the passed in file are equal to the decoded contents
     * of the asset for the given id.
     */
    public static boolean sameContent(Context context, int assetId, String fileName) {
        // assetId is ignored once a file name is given, so this compares the decoded asset with
        // the file's raw bytes. Because readDecoded returns an empty array on failure, two failed
        // reads compare equal.
        byte[] assetData = readDecoded(context, assetId, null);
        byte[] fileData = readDecoded(context, -1, fileName);
        return equalBytes(assetData, fileData);
    }

    /**
     * Two nulls count as equal and one null as unequal. Otherwise the lengths must match, and the
     * bytes are compared from the last index down to 0, stopping at the first difference.
     */
    public static boolean equalBytes(byte[] content, byte[] check) {
        boolean mismatch = false;
        if (content != null && check == null || content == null && check != null) {
            mismatch = true;
        } else if (content != null && check != null) {
            mismatch = !(content.length == check.length);
            if(!mismatch) {
                for (int i = content.length - 1; i >= 0; i--) {
                    if (content[i] != check[i]) {
                        mismatch = true;
                        break;
                    }
                }
            }
        }
        return !mismatch;
    }

    /**
     * Parses the JSON list of pos / title / url entries.
     * Returns an array of strings, for each position first the title and then the url.
     */
    public static String[] loadTitleUrlPairs(Context context) {
        String[] result = null;
        String json = new String(readDecoded(context, -1, null));
        try {
            JSONArray arr = new JSONArray(json);
            // Slots follow each element's pos, not its order: pos 2 fills indices 4 and 5. A pos
            // outside 0..length-1 throws, and the array filled so far is returned. A duplicate pos
            // overwrites and leaves other slots null. Unparsable JSON leaves the result null.
            result = new String[arr.length() * 2];

            JSONObject element;

            for (int i = 0; i < arr.length(); i++) {
                element = arr.getJSONObject(i);
                int pos = element.getInt("pos");
                String title = element.getString("title");
                String url = element.getString("url");
                result[pos * 2] = title;
                result[pos * 2 + 1] = url;
            }

        } catch (Throwable t) {
            // Swallow the exception, let the caller deal with it
        }

        return result;
    }

    private static InputStream openLegacyAsset(Context context) {
        InputStream input = null;
        try {
            input = context.getAssets().open("bream/a.old");
        } catch (Throwable t) {
            // A missing asset yields null
        }
        return input;
    }

    static byte[] readDecoded(Context context, int assetId, String file) {
        byte[] decoded = null;
        InputStream input = null;
        try {
            // With no file, id -1 selects the legacy asset "bream/a.old" and any other id selects
            // the numbered asset; a non-null file path wins regardless of the id.
            if (file == null && assetId == -1) {
                input = openLegacyAsset(context);
            } else if (file == null && assetId != -1) {
                input = openAssetById(context, assetId);
            } else {
                // Plain file at the given path
                input = openFileStream(context, file);
            }

            // The buffer is sized from available(); a null stream throws here, and the catch
            // returns an empty array.
            int avail = input.available();

            byte content[] = new byte[avail];
            int bytesRead = 0;
            int totalBytes = avail;
            int readBytes = 0;

            while ((readBytes = input.read(content, bytesRead, totalBytes)) != -1
                    && totalBytes > 0) {
                totalBytes -= readBytes;
                bytesRead += readBytes;
            }

            if (file != null) {
                // Files are stored already decoded, without a trailing key
                decoded = content;
            } else {
                // The last byte holds the length of the key stored just before it
                int lastIndex = content.length - 1;
                // The stored layout is ciphertext, then key, then one length byte. With 100 bytes
                // and a last byte of 16, padStart is 100 - 16 - 1 = 83, the key is bytes 83 to 98
                // and the ciphertext is bytes 0 to 82. An empty buffer, or a length byte above 127
                // (which reads as negative), throws into the catch.
                byte padLength = content[lastIndex];
                int padStart = content.length - padLength - 1;
                byte[] key = new byte[padLength];
                System.arraycopy(content, padStart, key, 0, padLength);
                byte[] contentWithoutKey = new byte[padStart];
                System.arraycopy(content, 0, contentWithoutKey, 0, padStart);
                decoded = AesDecryptor.decryptAes(contentWithoutKey, key);
            }

        } catch (Throwable t) {
            return new byte[0];
        } finally {
            closeQuietly(input);
        }

        return decoded;
    }

    /**
     * Decodes fully before touching the output and deletes any existing file first. Since
     * readDecoded returns an empty array on failure, a failed decode still leaves an empty file.
     */
    public static void copyAssetToFile(Context context, int assetId, String outputPath) {
        DataInputStream dis = null;
        DataOutputStream dos = null;

        try {
            byte[] content = BreamAssets.readDecoded(context, assetId, null);
            File outputFile = new File(outputPath);

            if (outputFile.exists()) {
                outputFile.delete();
            }

            dis = new DataInputStream(new ByteArrayInputStream(content));
            dos = new DataOutputStream(new FileOutputStream(outputFile));
            BreamAssets.copyStream(dis, dos, outputFile);

        } catch (Exception outputFileInUse) {
            // Ignored, copying is best effort
        }

        closeQuietly(dis);
        closeQuietly(dos);
    }
}
