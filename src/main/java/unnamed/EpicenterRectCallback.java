/*
 * Supplies a fixed rectangle as a transition's epicenter. The same Rect object is returned on
 * every call, so later changes to it take effect.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

final class EpicenterRectCallback extends Transition.EpicenterCallback {
    final Rect epicenter;
    EpicenterRectCallback(Rect epicenter) {
        this.epicenter = epicenter;
    }

    @Override
    public final Rect onGetEpicenter(Transition transition) {
        return epicenter;
    }
}
