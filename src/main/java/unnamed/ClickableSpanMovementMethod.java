/*
 * Touch handling for a TextView that highlights the PressableSpan under the finger and clicks it
 * on release. onTouchEvent turns the touch into a text offset and passes the span found there to
 * setPressedSpan. setPressedSpan keeps pressedSpan as the single span whose pressed flag is set,
 * which PressableSpan.updateDrawState reads on the next redraw.
 */
package unnamed;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Like {@link LinkMovementMethod} but pays attention to {@link PressableSpan}s, tells them when they
 * are being pressed.
 */
public final class ClickableSpanMovementMethod extends LinkMovementMethod {
  private PressableSpan pressedSpan;

  /**
   * The old flag is cleared and the new one set only when the span changes, so repeated moves over
   * the same span cause no redraw.
   */
  private void setPressedSpan(TextView widget, PressableSpan span) {
    if (span != pressedSpan) {
      widget.invalidate();

      if (pressedSpan != null) {
        pressedSpan.pressed = false;
      }
      pressedSpan = span;
      if (pressedSpan != null) {
        pressedSpan.pressed = true;
      }
    }
  }

  @Override
  public final boolean onTouchEvent(TextView widget, Spannable text, MotionEvent event) {
    int action = event.getAction();

    if (action == MotionEvent.ACTION_CANCEL) {
      setPressedSpan(widget, null);
    }

    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
      int x = (int) event.getX();
      int y = (int) event.getY();

      x += widget.getScrollX();
      y += widget.getScrollY();
      x -= widget.getTotalPaddingLeft();
      y -= widget.getTotalPaddingTop();

      PressableSpan[] pressableSpans = null;

      // Touches above or below the text are excluded here, since getLineForVertical would
      // otherwise pick the first or last line.
      if (y >= 0 && y < widget.getLayout().getHeight()) {
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int lineLeft = (int) layout.getLineLeft(line);
        int lineRight = (int) layout.getLineRight(line);

        // Touches beside a line's text are excluded, since getOffsetForHorizontal would still
        // return the nearest offset.
        if (x >= lineLeft && x <= lineRight) {
          int off = layout.getOffsetForHorizontal(line, x);
          pressableSpans = text.getSpans(off, off, PressableSpan.class);
        }
      }

      if (pressableSpans != null && pressableSpans.length != 0) {
        setPressedSpan(widget, pressableSpans[0]);
        // A release over the span clicks it and then drops the highlight. A release elsewhere
        // reaches the else branch and clicks nothing.
        if (action == MotionEvent.ACTION_UP) {
          pressableSpans[0].onClick(widget);
          setPressedSpan(widget, null);
        }
        return true;
      } else {
        setPressedSpan(widget, null);
      }
    }

    // Unlike the parent class, other actions and misses return false; of the other actions, only a
    // cancel is handled, by clearing the pressed span.
    return false;
  }
}
