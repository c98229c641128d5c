/*
 * Declares a one-method callback that receives a NotificationBase result.
 */
package unnamed;

interface Callback2 {
    void onResult(NotificationBase notification);
}
