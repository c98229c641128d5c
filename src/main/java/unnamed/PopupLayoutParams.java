/*
 * Layout params for a popup's content view. They read the side offset, arrow layout ids, per-edge
 * margins and clipToBounds from styled attributes, and PopupBase.inflateContent consumes them
 * once.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class PopupLayoutParams extends ViewGroup.LayoutParams {

    public PopupLayoutParams(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        marginStart = 0x7fffffff;
        marginTop = 0x7fffffff;
        marginEnd = 0x7fffffff;
        marginBottom = 0x7fffffff;
        // Attribute indexes 0 to 7 follow the order of StyleableIds.Popup_LayoutParams; recycle
        // returns the pooled TypedArray.
        TypedArray typedarray = context.obtainStyledAttributes(attributeset, StyleableIds.Popup_LayoutParams);
        offset = typedarray.getDimensionPixelSize(0, 0);
        // Zero means no arrow layout.
        aboveId = typedarray.getResourceId(1, 0);
        belowId = typedarray.getResourceId(2, 0);
        // An absent margin keeps the 0x7fffffff sentinel that PopupBase.resolveMargin replaces.
        marginStart = typedarray.getDimensionPixelSize(3, 0x7fffffff);
        marginTop = typedarray.getDimensionPixelSize(4, 0x7fffffff);
        marginEnd = typedarray.getDimensionPixelSize(5, 0x7fffffff);
        marginBottom = typedarray.getDimensionPixelSize(6, 0x7fffffff);
        clipToBounds = typedarray.getBoolean(7, false);
        typedarray.recycle();
    }

    public final int offset;
    public final int aboveId;
    public final int belowId;
    public final boolean clipToBounds;
    public int marginStart;
    public int marginTop;
    public int marginEnd;
    public int marginBottom;
}
