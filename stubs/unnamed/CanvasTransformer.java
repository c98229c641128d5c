// Stand-in for the drag library's drawing hook (com.doffman.dragarea), kept in the package the code uses: draws onto a canvas as an animation's transformation says.
package unnamed;

import android.graphics.Canvas;
import android.view.animation.Transformation;

public interface CanvasTransformer {
    void draw(Canvas canvas, Transformation transformation);
}
