package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span with a background while pressed.
 * <p>
 * Also used by {@link ClickableSpanMovementMethod} to keep track of which span has been pressed.
 */
public abstract class PressableSpan extends ClickableSpan {

  private final int textColor, highlightColor;
  boolean pressed = false;

  /**
   * Constructs a PressableSpan with the given foreground and background colors.
   */
  public PressableSpan(int textColor, int highlightColor) {
    this.textColor = textColor;
    this.highlightColor = highlightColor;
  }

  /**
   * Does not call super, so no underline or link color is applied; a background color of 0 means
   * none.
   */
  @Override
  public void updateDrawState(TextPaint drawState) {
    drawState.bgColor = pressed ? highlightColor : 0;
    drawState.setColor(textColor);
  }
}
