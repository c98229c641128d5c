/*
 * Streams a multipart/form-data request over a URL connection opened in the constructor, using a
 * random UUID as the boundary. Consecutive writeField calls with the same name share one "file"
 * part, while writeFile emits a plain named field. writeBoundary ends the body and closes the
 * stream, after which getBoundary reads the server response. lastFileName records whether a file
 * part is open, so a CRLF can end it before the next delimiter.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.UUID;

public final class MultipartUploader implements MultipartWriter
{
	private final String boundary;
	private String lastFileName;
	private DataOutputStream outputStream;
	private URLConnection connection;

	public MultipartUploader(String url) throws IOException
	{
		this.boundary = UUID.randomUUID().toString();
		this.lastFileName = "";
		this.outputStream = null;
		this.connection = null;
		connection = new URL(url).openConnection();
		connection.setDoInput(true);
		connection.setDoOutput(true);
		connection.setUseCaches(false);
		connection.setRequestProperty("Connection", "Keep-Alive");
		connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
		// Request headers must be set before this call, because getOutputStream connects.
		outputStream = new DataOutputStream(connection.getOutputStream());
	}

	@Override
	public final void writeField(String fieldName, String content) throws IOException
	{
		// A new name opens a new part: writeField("a","x") then writeField("a","y") send one part
		// "a" holding "xy", and a following writeField("b","z") first ends part "a" with CRLF.
		if (!lastFileName.equals(fieldName)) {
			if (!lastFileName.isEmpty())
				outputStream.writeBytes("\r\n");
			lastFileName = fieldName;
			outputStream.writeBytes((new StringBuilder()).append("--").append(boundary).append("\r\n").toString());
			outputStream.writeBytes("Content-Disposition: form-data; name=\"file\";filename=\"" + fieldName + "\"\r\n");
			outputStream.writeBytes("Content-Type: application/octet-stream\r\n");
			outputStream.writeBytes("\r\n");
		}
		writeText(content);
	}

	@Override
	public final void writeText(String text) throws IOException
	{
		byte buffer[] = text.getBytes("UTF-8");
		outputStream.write(buffer, 0, buffer.length);
	}

	@Override
	public final void writeFile(String fileName, String value) throws IOException
	{
		if (!lastFileName.isEmpty())
			outputStream.writeBytes("\r\n");
		// Clearing the name makes the next writeField emit a fresh part header, even for the
		// previous name.
		lastFileName = "";
		outputStream.writeBytes("--" + boundary + "\r\n");
		outputStream.writeBytes("Content-Disposition: form-data; name=\"" + fileName + "\"\r\n\r\n");
		outputStream.writeBytes(value + "\r\n");
	}

	@Override
	public final void writeBoundary() throws IOException
	{
		if (!lastFileName.isEmpty())
			outputStream.writeBytes("\r\n");
		lastFileName = "";
		// The final delimiter carries a trailing "--"; once the stream is closed, further writes
		// fail.
		outputStream.writeBytes("--" + boundary + "--\r\n");
		outputStream.flush();
		outputStream.close();
	}

	@Override
	public final String getBoundary() throws IOException
	{
		if (connection == null)
			throw new IOException("URL Connection is not initialized");

		StringBuilder stringbuilder = new StringBuilder();
		BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

		// Collects the whole response with line breaks removed; a read error returns null instead
		// of partial text.
		try {
			String s = null;

			while ((s = bufferedreader.readLine()) != null)
				stringbuilder.append(s);
		} catch (IOException e) {
			stringbuilder = null;
		} finally {
			bufferedreader.close();
		}

		return stringbuilder == null ? null : stringbuilder.toString();
	}
}
