/*
 * Receives header name and value pairs, reports whether it is open, and can be finished.
 */
package unnamed;

public interface ResponseSink {

    void addHeader(String name, String value);

    boolean isOpen();

    void finish();
}
