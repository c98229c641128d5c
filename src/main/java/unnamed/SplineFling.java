/*
 * Models a decelerating one-axis offset: at d ms into the curve the offset is d*v*(1 - d*decay/2),
 * where v is the velocity scaled by 0.6/1000. getPosition maps animation time 0 to 2*duration onto
 * d from 0 to duration and clamps to [minValue, maxValue]. With decay 1/duration the offset ends
 * at duration*v/2. The factory methods pick the duration either from a fixed half-time or from a
 * target distance.
 */
package unnamed;

public final class SplineFling {

  /**
   * Duration 90 and decay 0, so the offset grows linearly with d.
   */
  public SplineFling(float velocityScale, int minValue, int maxValue) {
    this(90, velocityScale, 0.0F, minValue, maxValue);
  }

  public static SplineFling fromDefault(int velocity, int minValue, int maxValue) {
    return fromHalfDuration(600, velocity, minValue, maxValue);
  }

  public static SplineFling fromHalfDuration(int duration, int velocity, int minValue, int maxValue) {
    float velocityScale = toSplineVelocity(velocity);
    int halfDuration = duration / 2;
    float decayRate = 1.0F / halfDuration;
    return new SplineFling(halfDuration, velocityScale, decayRate, minValue, maxValue);
  }

  public static SplineFling forVelocity(int max, int maxVelocity, int minValue, int maxValue) {
    float velocityScale = toSplineVelocity(maxVelocity);
    return fromScale(max, velocityScale, minValue, maxValue);
  }

  /**
   * Returns the clamped offset at the curve's final time, 2*duration.
   */
  public final int getFlingDuration() {
    return getPosition(duration * 2);
  }

  public final int getPosition(int timeMillis) {
    // Ease-out time mapping: t=0 gives d=0, t=duration gives 0.75*duration, and t=2*duration gives
    // duration.
    float durationFraction = ((float) timeMillis / duration - 2.0F) / 2.0F;
    float durationFraction2 = durationFraction * durationFraction;
    float timeFraction = 1.0F - durationFraction2;
    int currentDuration = (int) (timeFraction * (float) duration);
    int currentDistance = computeDistance(currentDuration, velocityScale, decayRate);
    int currentDistanceClamped = Math.max(minValue, Math.min(maxValue, currentDistance));
    return currentDistanceClamped;
  }

  public final static SplineFling fromScale(int max, float velocityScale, int minValue, int maxValue) {
    // Duration is chosen so the curve ends exactly at max: e.g. max 180 and v 1.2 give duration
    // 300 and end offset 300*1.2/2 = 180.
    int duration = (int) (2.0F * max / velocityScale);
    float decayRate = 1.0F / duration;
    return new SplineFling(duration, velocityScale, decayRate, minValue, maxValue);
  }

  public final static int computeDuration(int velocity) {
    float splineVelocity = toSplineVelocity(velocity);
    // Equals 0.09*velocity; e.g. velocity 2000 gives v 1.2 and 300*1.2*0.5 = 180.
    return computeDistance(300, splineVelocity, 0.0033333334F);
  }

  private static float toSplineVelocity(int velocity) {
    return 0.6F * velocity / 1000F;
  }

  private static int computeDistance(int duration, float velocityScale, float decayRate) {
    float halfDuration = duration / 2.0F;
    return (int) (duration * velocityScale * (1.0F - halfDuration * decayRate));
  }

  public final int duration;
  public final float velocityScale;
  private final int minValue;
  private final int maxValue;
  private final float decayRate;

  public SplineFling(int duration, float velocityScale, float decayRate, int minValue, int maxValue) {
    this.duration = duration;
    this.velocityScale = velocityScale;
    this.decayRate = decayRate;
    this.minValue = minValue;
    this.maxValue = maxValue;
  }

}
