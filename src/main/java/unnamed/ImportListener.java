/*
 * Import outcome callback: onSuccess after old entries are removed, onFailure after an
 * ImportException.
 */
package unnamed;

interface ImportListener {
    void onSuccess();
    void onFailure();
}
