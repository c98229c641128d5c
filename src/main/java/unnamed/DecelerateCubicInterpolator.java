/*
 * Cubic ease-out curve: t becomes (t-1)^3+1, so t=0.5 gives 0.875.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class DecelerateCubicInterpolator implements Interpolator {

  @Override
  public final float getInterpolation(float in) {
    in--;
    return in * in * in + 1;
  }

}
