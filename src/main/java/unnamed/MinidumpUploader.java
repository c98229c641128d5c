/*
 * Uploads one minidump file as a gzip multipart request. It reads the dump's own MIME boundary
 * from a fixed header, sends the registered providers' metadata along with the dump's age in
 * milliseconds, then copies the rest of the file. Errors are logged rather than thrown, and both
 * streams are closed afterwards.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;

public class MinidumpUploader extends MinidumpUploader2
{

	@Override
	protected FilenameFilter createDumpFilter() {
		return new MinidumpFileFilter();
	}

	@Override
	public final void uploadDump(File dumpFile, URL url) {
		long now = System.currentTimeMillis();
		MultipartUploader2 multipartUploader = new MultipartUploader2();
		InputStream dumpStream = null;

		try {
			try {
				dumpStream = new BufferedInputStream(new FileInputStream(dumpFile));

				// Header layout: 2 skipped bytes, a 42-byte boundary, then 2 more skipped bytes,
				// so the copied body starts at offset 46.
				dumpStream.skip(2L);

				byte[] mimeBoundary = new byte[42];
				if (dumpStream.read(mimeBoundary, 0, 42) != 42) {
					throw new IOException("Unable to read MIME boundary");
				}

				dumpStream.skip(2L);
				multipartUploader.setBoundary(new String(mimeBoundary));

				multipartUploader.open(url);

				multipartUploader.writeMetadata(Collections.unmodifiableSet(metadataProviders), (int) (now - dumpFile.lastModified()));
				multipartUploader.writeBoundary();
				AndroidUtils.copyStream(dumpStream, multipartUploader.gzipStream);
			} catch (IOException e) {
				AndroidUtils.logErrorTag("BreakpadMinidumpUploader", "Failed to upload " + dumpFile.getName() + ": " + e.getMessage());
			}
		} finally {
			try {
				multipartUploader.close();
			} catch (IOException e) {}

			if (dumpStream != null) {
				try {
					dumpStream.close();
				} catch (IOException e) {}
			}
		}

	}
}
