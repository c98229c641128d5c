/*
 * Keeps a TextView's horizontal gravity in step with text direction. isVisibleText decides whether
 * the current text is right-to-left. refresh recomputes that and, when it changes, reapplies
 * gravity for the text-driven modes and notifies every OnChangeListener. mirrorGravity casts the
 * view to RtlAware2 for every mode except 1, so in those modes the view must implement it. Callers
 * must invoke refresh themselves after the text or transformation method changes.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Changes text gravity (LEFT/RIGHT) depending on whether the text is right-to-left
 */
public final class RtlGravityHelper {

    private final TextView textView;

    public final List listeners = new ArrayList();

    /**
     * 1 leaves gravity alone. 2 and 3 pick right or left from the text direction. 5 and 6 pick
     * from the view's isRtl. Any other value clears horizontal gravity.
     */
    public int gravityMode = 1;

    /**
     * Holds the last result of isVisibleText, that is, whether the text was right-to-left.
     */
    public boolean visible;

    public static RtlGravityHelper attach(TextView textView) {
        return new RtlGravityHelper(textView);
    }

    private RtlGravityHelper(TextView textView) {
        this.textView = textView;
        this.visible = isVisibleText();
    }

    public void refresh() {
        boolean visible = isVisibleText();
        if (visible != this.visible) {
            this.visible = visible;

            // Only modes 2 and 3 depend on the text, so the other modes skip the reapply, but
            // listeners are still notified.
            boolean needsUpdate = gravityMode == 2 || gravityMode == 3;
            if (needsUpdate) {
                applyGravity();
            }

            for (OnChangeListener listener : (List<OnChangeListener>) listeners) {
                listener.onChanged();
            }
        }
    }

    /**
     * Get current gravity match according to current layout direction
     */
    public int mirrorGravity(int gravity) {
        if (gravityMode == 1) {
            return gravity;
        }

        boolean isRtl = ((RtlAware2) this.textView).isRtl();
        // Clears both the horizontal bits and the relative flag, so START and END become absolute
        // sides. For example, TOP|START in mode 2 with right-to-left text becomes TOP|RIGHT.
        int baseGravity = gravity & ~(Gravity.HORIZONTAL_GRAVITY_MASK | Gravity.RELATIVE_LAYOUT_DIRECTION);
        int horizontalGravity;

        switch (gravityMode) {
            case 5:
                horizontalGravity = isRtl ? Gravity.RIGHT : Gravity.LEFT;
                break;
            case 6:
                horizontalGravity = isRtl ? Gravity.LEFT : Gravity.RIGHT;
                break;
            case 2:
                horizontalGravity = this.visible ? Gravity.RIGHT : Gravity.LEFT;
                break;
            case 3:
                horizontalGravity = this.visible ? Gravity.LEFT : Gravity.RIGHT;
                break;
            default:
                horizontalGravity = 0;
        }

        return baseGravity | horizontalGravity;
    }

    /**
     * Reapply the mirrored gravity to the text view
     */
    public void applyGravity() {
        if (gravityMode != 1) {
            int oldGravity = textView.getGravity();
            int newGravity = mirrorGravity(oldGravity);

            textView.setGravity(newGravity);
        }
    }

    /**
     * Is the shown text right-to-left? Password fields never are.
     */
    private boolean isVisibleText() {
        if (textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
            return false;
        } else {
            CharSequence content = textView.getText();
            return AndroidUtils.isRtlText(textView.getContext(), content.toString());
        }
    }

}
