/*
 * Re-enables layout on a FavoriteGridView when an animation ends; cancel is routed to the same
 * handler, so an interrupted animation also lifts the suppression.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.opera.android.favorites.FavoriteGridView;

public final class GridAnimationListener extends AnimatorListenerAdapter {
   final FavoriteGridView grid;

   public GridAnimationListener(FavoriteGridView grid) {
      this.grid = grid;
   }

   @Override
   public final void onAnimationCancel(Animator animator) {
      this.onAnimationEnd(animator);
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      this.grid.setLayoutSuppressed(false);
   }
}
