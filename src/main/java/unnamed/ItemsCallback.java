/*
 * Receives an animation's item list once all of its row animations are done.
 */
package unnamed;

import java.util.List;

interface ItemsCallback {
    void onComplete(List items);
}
