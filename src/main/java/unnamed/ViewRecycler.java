/*
 * Keeps one LinkedList of spare views per ItemViewType, with every list created up front so any
 * ItemViewType finds its list in recycle.
 */
package unnamed;

import android.view.View;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public final class ViewRecycler {
   public final Map recycledViews = new HashMap();

   public ViewRecycler() {
      for(int i = 0; i < ItemViewType.values().length; ++i) {
         this.recycledViews.put(ItemViewType.values()[i], new LinkedList());
      }

   }

   public final void recycle(ItemViewType kind, View view) {
      ((LinkedList)this.recycledViews.get(kind)).add(view);
      view.setTranslationX(0.0F);
      view.setTranslationY(0.0F);
      // Cleared before cancel, because cancelling a ViewPropertyAnimator calls its listener's
      // onAnimationCancel, which would otherwise run for a view already put aside.
      view.animate().setListener(null);
      view.animate().cancel();
      view.clearAnimation();
   }
}
