/*
 * Shows and hides a zoom overlay on one item view of a FavoriteGridView by running two inflated
 * animators together, one on an inner child of the item and one on an overlay child, while
 * tracking whether the overlay is currently shown.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.view.View;

import com.opera.android.favorites.FavoriteGridView;

public final class ZoomOverlayAnimator implements OverlayAnimator {
   final FavoriteGridView grid;
   private boolean visible;

   private ZoomOverlayAnimator(FavoriteGridView grid) {
      this.grid = grid;
      this.visible = false;
   }

   public ZoomOverlayAnimator(FavoriteGridView grid, byte unused) {
      this(grid);
   }

   @Override
   public final boolean isVisible() {
      return this.visible;
   }

   @Override
   public final void animateOverlay(View view, boolean show, boolean animate) {
      Animator animator;
      if (show) {
         this.visible = true;
         animator = AnimatorInflater.loadAnimator(this.grid.getContext(), 2131034121);
         animator.setTarget(view.findViewById(2131624247));
         animator.start();
         Animator overlayAnimator = AnimatorInflater.loadAnimator(this.grid.getContext(), 2131034119);
         View overlay = view.findViewById(2131624246);
         overlayAnimator.setTarget(overlay);
         // Only the overlay animator gets the listener, which makes the overlay visible as soon as
         // it starts and invalidates the grid when it stops.
         overlayAnimator.addListener(new ZoomAnimatorListener(this, overlay));
         overlayAnimator.start();
         FavoriteGridView gridView = this.grid;
      } else if (this.visible) {
         this.visible = false;
         animator = AnimatorInflater.loadAnimator(this.grid.getContext(), 2131034122);
         animator.setTarget(view.findViewById(2131624247));
         animator.start();
         if (!animate) {
            animator.end();
         }

         animator = AnimatorInflater.loadAnimator(this.grid.getContext(), 2131034120);
         animator.setTarget(view.findViewById(2131624246));
         animator.start();
         if (!animate) {
            animator.end();
         }

         FavoriteGridView gridView = this.grid;
      }

   }
}
