/*
 * Callback interface that receives a Rect of insets each time they change.
 */
package unnamed;

import android.graphics.Rect;

public interface InsetsListener
{

    public abstract void onInsetsChanged(Rect rect);
}
