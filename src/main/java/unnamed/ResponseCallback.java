/*
 * Receives an HTTP outcome: the body with its status, headers and charset, or an error.
 */
package unnamed;

interface ResponseCallback {
    void onSuccess(byte[] body, int statusCode, String contentType, String[] headers, String charsetName);

    void onError(String message);
}
