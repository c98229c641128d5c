/*
 * Contract for writing a multipart body: boundaries, raw text, named fields, file parts, and the
 * boundary string in use.
 */
package unnamed;

import java.io.IOException;

public interface MultipartWriter {
	void writeBoundary() throws IOException;

	void writeText(String data) throws IOException;

	void writeField(String key, String value) throws IOException;

	String getBoundary() throws IOException;

	void writeFile(String key, String filepath) throws IOException;
}
