/*
 * Lets EulaFragment tell its host activity that continue was pressed.
 */
package unnamed;

public interface EulaAcceptListener {
    void onAccept();
}
