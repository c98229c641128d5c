/*
 * Counts the frames between calls to tick. About once a second it builds an FPS line that includes
 * the longest gap between ticks, then shows or hides the overlay view to match. tick does nothing
 * while the static enabled flag is off, and while sampling is set each tick also calls the sink's
 * onFinished.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

public final class FpsCounter
{
  public static boolean enabled = false;
  private int frameCount = 0;
  /**
   * Holds the nanoTime of the previous tick, and is set to now at the end of every tick.
   */
  long windowStart = 0L;
  private long lastReportTime = 0L;
  private long maxFrameDelta = 0L;
  final FpsCounterListener sink;
  private final FpsOverlayView overlayView;
  boolean sampling;
  /**
   * This is null after a reset and otherwise holds the last formatted report, which the overlay
   * reads through its counter.
   */
  volatile String fpsText;
  private final String name;

  public FpsCounter(String name, View view)
  {
    this(name, view.getContext(), new ViewFrameSink(view, (byte)0));
  }

  public FpsCounter(String name, Context context, FpsCounterListener sink) {
    this.name = name;
    this.sink = sink;
    this.overlayView = new FpsOverlayView(this, context);
  }

  public final boolean tick()
  {
    if (!enabled) {
      return false;
    }
    this.frameCount += 1;
    long now = System.nanoTime();

    // A gap of more than a second since the previous tick starts over: the text is cleared, which
    // hides the overlay below, and the counters restart.
    if (now > 1000000000L + this.windowStart)
    {
      this.fpsText = null;
      this.maxFrameDelta = 0L;
      this.lastReportTime = (this.windowStart = now);
      this.frameCount = 0;
    } else {
      long reportDeadline = 1000000000L + this.lastReportTime;
      // A report is made once more than a second has passed since the last one. With ticks every
      // 20 ms after a report at t, the tick at t+1020 ms is the first past the deadline and
      // reports 51 frames with a 20 ms maximum gap.
      if (now > reportDeadline)
      {
        this.fpsText = String.format("%s FPS: %d (\u0394 max: %dms)", new Object[] { this.name, Integer.valueOf(this.frameCount), Integer.valueOf((int)(this.maxFrameDelta / 1000000L)) });this.overlayView.postInvalidate();
        String fpsText = this.fpsText;
        this.lastReportTime = now;
        this.maxFrameDelta = 0L;
        this.frameCount = 0;
      }
    }

    // This tick's gap is folded in after any reset, so a reporting tick's own gap counts toward
    // the next report.
    this.maxFrameDelta = Math.max(this.maxFrameDelta, now - this.windowStart);
    this.windowStart = now;

    FpsOverlayView overlayView = this.overlayView;
    // The overlay's visibility follows whether fpsText has text. The change is applied on the UI
    // thread through the overlay's context, which is cast to Activity and so must be one.
    if (TextUtils.isEmpty(overlayView.counter.fpsText))
    {
      if (overlayView.visible)
      {
        overlayView.pendingVisible = false;
        ((Activity)overlayView.getContext()).runOnUiThread(overlayView.visibilityUpdater);
      }
    } else if (!overlayView.visible) {
      overlayView.pendingVisible = true;
      ((Activity)overlayView.getContext()).runOnUiThread(overlayView.visibilityUpdater);
    }

    // While sampling is set, every enabled tick notifies the sink and returns true.
    if (this.sampling) {
      this.sink.onFinished();
      return true;
    }

    return false;
  }
}
