package unnamed;

import com.opera.android.BreamAssets;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Streams a response body into a file and then posts its content type to the main thread as a
 * StringResponse.
 */
final class FileDownloadRequest extends BaseRequest
{

    private final File file;

    FileDownloadRequest(long l, long l1, File file1, String s, String s1)
    {
        super(l, l1, s, s1);
        file = file1;
    }

    @Override
    public final boolean handle(Response response)
        throws IOException
    {
        FileOutputStream fileoutputstream = null;
        try
        {
            // FileOutputStream creates the file or truncates an existing one before any body bytes
            // arrive.
            fileoutputstream = new FileOutputStream(file);
            String s = response.getContentType();
            response.writeBodyTo(fileoutputstream);
            // Posted only after the whole body has been written, so a failed write never reports
            // success.
            DiscoverSdk.mainHandler.post(new StringResponse(owner, requestId, s));
        }
        catch(IOException ioexception)
        {
            // I/O failures close quietly; any other failure closes normally
            BreamAssets.closeQuietly(fileoutputstream);
            throw ioexception;
        }
        catch(Throwable throwable)
        {
            if(fileoutputstream != null)
                fileoutputstream.close();
            throw throwable;
        }
        // On success the stream is closed after the post; if close throws, handle throws even
        // though the success was already posted.
        fileoutputstream.close();
        return true;
    }

    @Override
    public final void onComplete(boolean flag, String s)
    {
        String s1 = s;
        // A null message becomes "Unknown error".
        if(s == null)
            s1 = "Unknown error";
        DiscoverSdk.mainHandler.post(new StringResponse(owner, requestId, flag, s1));
    }
}
