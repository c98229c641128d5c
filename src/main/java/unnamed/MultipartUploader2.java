/*
 * Writes a multipart/form-data request over HTTPS with the whole body gzip-compressed. Callers
 * must call open first, then write parts with writeMetadata, writeBoundary and write, and finally
 * call close, which appends the closing boundary, finishes the gzip stream and disconnects.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

public final class MultipartUploader2 {
	/**
	 * Until a boundary is set, open generates a random UUID one; setBoundary keeps boundaryLine in
	 * step with it.
	 */
	private String boundary = "";
	private String boundaryLine = "--\r\n";
	private HttpsURLConnection connection = null;
	GZIPOutputStream gzipStream = null;

	public final void open(URL url) throws IOException {
	    if (this.boundary.isEmpty()) {
	        setBoundary(UUID.randomUUID().toString());
	    }
	    // This setting is static and applies to every HttpURLConnection in the process.
	    HttpsURLConnection.setFollowRedirects(true);
	    HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
	    this.connection = urlConnection;
	    // Connection attempts give up after 1,500 ms. A chunk size of 0 requests the default chunk
	    // length, so the body length need not be known in advance.
	    urlConnection.setConnectTimeout(1500);
	    this.connection.setDoInput(false);
	    this.connection.setDoOutput(true);
	    this.connection.setUseCaches(false);
	    this.connection.setChunkedStreamingMode(0);
	    this.connection.setRequestProperty("Content-Encoding", "gzip");
	    this.connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + this.boundary);
	    // Everything written after this point is gzip-compressed.
	    this.gzipStream = new GZIPOutputStream(new BufferedOutputStream(this.connection.getOutputStream()));
	}

	public final void write(String content) throws IOException {
	    // Encodes with the platform default charset.
	    this.gzipStream.write(content.getBytes());
	}

	public final void setBoundary(String str) {
	    this.boundary = str;
	    this.boundaryLine = "--" + this.boundary + "\r\n";
	}

	public final void writeBoundary() throws IOException {
	    write(this.boundaryLine);
	}

	public final void close() throws IOException {
	    try {
	        if (this.gzipStream != null) {
	            try {
	                // The closing delimiter is written before the gzip stream is closed, and the
	                // finally blocks close the stream and disconnect even when a write fails.
	                write("--" + this.boundary + "--\r\n");
	            } finally {
	                this.gzipStream.close();
	            }
	        }
	    } finally {
	        this.connection.disconnect();
	    }
	}

	public final void writeMetadata(Set providerSet, int age) throws IOException {
	    // Providers come out highest priority first, and each map entry becomes one part. For
	    // example, CrashTime=12 gives the boundary line, a Content-Disposition line naming
	    // CrashTime, a blank line, then 12.
	    PriorityQueue providers = new PriorityQueue(providerSet.size(), new ProviderPriorityComparator());
	    for (Object provider : providerSet) {
	        providers.add((CrashMetadataProvider) provider);
	    }
	    while (true) {
	        CrashMetadataProvider provider = (CrashMetadataProvider) providers.poll();
	        if (provider != null) {
	            Map<String, String> metadata = provider.getMetadata(age);
	            // A provider that returns null adds no parts.
	            if (metadata != null) {
	                for (Map.Entry<String, String> entry : metadata.entrySet()) {
	                    writeBoundary();
	                    write("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n");
	                    write(entry.getValue() + "\r\n");
	                }
	            }
	        } else {
	            return;
	        }
	    }
	}
}
