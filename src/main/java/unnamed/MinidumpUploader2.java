/*
 * Sends crash dumps and crash metadata as gzip-compressed multipart HTTPS posts to a collector URL
 * taken from a system property or a built-in default. uploadDirectory is the main path: it lists
 * the .dmp files, posts each one with the metadata of every registered provider and deletes it, or
 * posts metadata alone when there are none. sendMetadata and uploadPending post metadata alone.
 * The public entry points are synchronized, so uploads from one instance do not overlap.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public class MinidumpUploader2 {
	/**
	 * Where dumps go unless the "crash.collector.url" setting (a system property) names another
	 * collector: a port on this machine, over HTTPS as MultipartUploader2 requires.
	 */
	static final String COLLECTOR_URL = "https://127.0.0.1:8443/collector/submit";

	/**
	 * Created on first use by uploadDirectory, through the overridable createDumpFilter.
	 */
	private FilenameFilter dumpFilter;
	/**
	 * A HashSet, so adding the same provider object twice has no effect; writeMetadata orders the
	 * providers by priority.
	 */
	public Set metadataProviders;

	public MinidumpUploader2() {
	    this.metadataProviders = new HashSet();
	}

	public final void addProvider(CrashMetadataProvider crashMetadataProvider) {
	    this.metadataProviders.add(crashMetadataProvider);
	}

	/**
	 * Failures are logged, not thrown, so uploadDirectory deletes the dump whether or not the
	 * upload worked.
	 */
	protected void uploadDump(File dump, URL url) {
	    InputStream dumpStream;
	    long now = System.currentTimeMillis();
	    MultipartUploader2 uploader = new MultipartUploader2();
	    dumpStream = null;
	    try {
	        uploader.open(url);
	        dumpStream = new BufferedInputStream(new FileInputStream(dump));
	        // Metadata parts go before the file part. The age is the number of milliseconds since
	        // the dump was last modified: a dump written 5,000 ms ago gives 5000, which
	        // CrashDataProvider treats as recent.
	        uploader.writeMetadata(this.metadataProviders, (int) (now - dump.lastModified()));
	        uploader.writeBoundary();
	        uploader.write("Content-Disposition: form-data; name=\"upload_file_minidump\"; filename=\"dump\"\r\n");
	        uploader.write("Content-Type: application/octet-stream\r\n\r\n");
	        // The dump bytes go straight into the gzip stream; close adds the closing boundary.
	        AndroidUtils.copyStream(dumpStream, uploader.gzipStream);
	    } catch (IOException e) {
	        AndroidUtils.logErrorTag("MinidumpUploader", "Failed to upload " + dump.getName() + ": " + e.getMessage());
	    } finally {
	        if (dumpStream != null) {
	            try {
	                dumpStream.close();
	            } catch (IOException ignored) {
	            }
	        }
	        // Runs even after a failure, so the closing boundary is attempted and the connection
	        // is disconnected.
	        try {
	            uploader.close();
	        } catch (IOException ignored) {
	        }
	    }
	}

	private static void uploadMetadata(URL url, Set set) {
	    MultipartUploader2 uploader = new MultipartUploader2();
	    try {
	        uploader.open(url);
	        uploader.writeMetadata(set, 0);
	    } catch (IOException e) {
	        AndroidUtils.logErrorTag("MinidumpUploader", "Failed to upload crash metadata");
	    } finally {
	        try {
	            uploader.close();
	        } catch (IOException ignored) {
	        }
	    }
	}

	public final synchronized void sendMetadata(Set set) {
	    try {
	        // A malformed URL is only logged, and no metadata is sent.
	        uploadMetadata(new URL(System.getProperty("crash.collector.url", COLLECTOR_URL)), set);
	    } catch (MalformedURLException e) {
	        AndroidUtils.logErrorTag("MinidumpUploader", "Malformed crash handler url, no crash dumps will be uploaded");
	    }
	}

	public final synchronized void uploadPending() {
	    sendMetadata(this.metadataProviders);
	}

	/**
	 * Does nothing when the path is not a directory.
	 */
	public final synchronized void uploadDirectory(File dumpDirectory) {
	    URL url;
	    if (dumpDirectory.isDirectory()) {
	        if (this.dumpFilter == null) {
	            this.dumpFilter = createDumpFilter();
	        }
	        File[] filelist = dumpDirectory.listFiles(this.dumpFilter);
	        try {
	            url = new URL(System.getProperty("crash.collector.url", COLLECTOR_URL));
	        } catch (MalformedURLException e) {
	            AndroidUtils.logErrorTag("MinidumpUploader", "Malformed crash handler url, no crash dumps will be uploaded");
	            // With no usable URL, the dumps are deleted unsent instead of being left for a
	            // later run.
	            for (File dump : filelist) {
	                if (!dump.delete()) {
	                    AndroidUtils.logErrorTag("MinidumpUploader", "Failed to cleanup unsendable crash dump");
	                }
	            }
	            return;
	        }
	        if (filelist.length > 0) {
	            for (File dump : filelist) {
	                uploadDump(dump, url);
	                if (!dump.delete()) {
	                    AndroidUtils.logErrorTag("MinidumpUploader", "Failed to cleanup sent crash dump");
	                }
	            }
	        } else {
	            // A directory with no dumps still sends one metadata-only post.
	            uploadMetadata(url, this.metadataProviders);
	        }
	    }
	}

	/**
	 * Subclasses can override this to change which files are picked up.
	 */
	protected FilenameFilter createDumpFilter() {
	    return new MinidumpFileFilter(this);
	}
	}
