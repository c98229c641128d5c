/*
 * Holds one request saved for a later retry: url, data and a version string, built directly or
 * parsed from the lines of a cache file.
 */
package unnamed;

import java.util.Scanner;

public final class CachedRequest {
    public CachedRequest(String url, String data, String version)
    {
        this.url = url;
        this.data = data;
        this.version = version;
    }

    /**
     * Reads lines starting with url=, version= or data= and trims each value. Other lines are
     * ignored, a repeated key keeps the last value, and a missing key leaves its field null.
     */
    public CachedRequest(char[] chars)
    {
        String dataString = new String(chars);
        Scanner fileScanner = new Scanner(dataString);
        while (fileScanner.hasNextLine()) {
            String line = fileScanner.nextLine();
            if (line.startsWith("url=")) {
                url = line.substring("url=".length()).trim();
            }
            else if (line.startsWith("version=")) {
                version = line.substring("version=".length()).trim();
            }
            else if (line.startsWith("data=")) {
                data = line.substring("data=".length()).trim();
            }
        }
        fileScanner.close();
    }

    public String url;
    public String version;
    public String data;
    /**
     * Name of the source cache file; RequestCache sets it, neither constructor does.
     */
    public String fileName;
}
