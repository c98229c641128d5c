/*
 * Callback that receives the outcome of an HTTP authentication dialog.
 */
package unnamed;

public interface HttpAuthCallback {
    void onCancel();

    void onCredentials(String username, String password);
}
