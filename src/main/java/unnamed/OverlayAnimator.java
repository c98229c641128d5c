/*
 * Contract for showing or hiding an overlay on an item view and reporting whether it is currently
 * shown.
 */
package unnamed;

import android.view.View;

public interface OverlayAnimator {
   void animateOverlay(View view, boolean show, boolean animate);

   boolean isVisible();
}
