/*
 * Adds top padding to each visited TextView so that its own text height plus the padding reaches
 * topOffset. For a topOffset of 15 and a label whose ascent -16 and descent 4 give 12, the top
 * padding becomes 3 and the bottom padding 0. A label of 15 or taller is left unchanged.
 */
package unnamed;

import android.graphics.Paint;
import android.widget.TextView;

final class FontPaddingAdjuster implements ViewVisitor {
    final ActionBarItem owner;
    final int topOffset;

    FontPaddingAdjuster(ActionBarItem owner, int topOffset) {
        this.owner = owner;
        this.topOffset = topOffset;
    }

    @Override
    public final void visit(Object obj) {
        TextView label = (TextView) obj;
        Paint.FontMetrics metrics = label.getPaint().getFontMetrics();
        int textPaneHeight = (int) (-metrics.ascent - metrics.descent);
        float adjustment = (float) (this.topOffset - textPaneHeight);
        if (adjustment > 0.0f) {
            label.setPadding(label.getPaddingLeft(), (int) adjustment, label.getPaddingRight(), 0);
        }
    }
}
