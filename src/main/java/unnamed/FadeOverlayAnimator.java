/*
 * Shows and hides a fade overlay on one item view of a FavoriteGridView by inflating an animator
 * resource and running it on a child of that view, while tracking whether the overlay is currently
 * shown.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.view.View;

import com.opera.android.favorites.FavoriteGridView;

public final class FadeOverlayAnimator implements OverlayAnimator {
   final FavoriteGridView grid;
   /**
    * Set on show and cleared on hide; a hide while this is false runs no animation at all.
    */
   private boolean visible;

   private FadeOverlayAnimator(FavoriteGridView grid) {
      this.grid = grid;
      this.visible = false;
   }

   public FadeOverlayAnimator(FavoriteGridView grid, byte unused) {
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
         animator = AnimatorInflater.loadAnimator(this.grid.getContext(), 2131034118);
         animator.setTarget(view.findViewById(2131624242));
         animator.addListener(new FadeAnimatorListener(this));
         animator.start();
      } else if (this.visible) {
         this.visible = false;
         animator = AnimatorInflater.loadAnimator(this.grid.getContext(), 2131034117);
         animator.setTarget(view.findViewById(2131624242));
         animator.start();
         // With animate false the hide animator is ended right after starting, which jumps its
         // target to the end values; a show ignores animate and always runs.
         if (!animate) {
            animator.end();
         }
      }

   }
}
