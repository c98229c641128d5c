/*
 * CanvasTransformer that draws the wrapped DragArea on a canvas with the matrix and alpha of the
 * given animation Transformation, through DragArea.drawTransformed.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.animation.Transformation;

import com.doffman.dragarea.DragArea;

public final class DragAreaTransform implements CanvasTransformer {
    @Override
    public final void draw(Canvas canvas, Transformation transformation)
    {
        Matrix matrix = transformation.getMatrix();
        float alpha = transformation.getAlpha();
        DragArea.drawTransformed(area, canvas, matrix, alpha);
    }

    public DragAreaTransform(DragArea area)
    {
        this.area = area;
    }

    final DragArea area;
}
