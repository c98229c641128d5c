package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * Renders the fading edges for a scrolling view.
 * <p>
 * The edges are either one shared color or separate begin and end colors, each drawn as a gradient from the
 * color to its fully transparent form. A transparent color means no edge is drawn.
 */
public final class EdgeFader {
    // Shared marker drawable for an edge that is not drawn.
    private static final GradientDrawable noEdge = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
            new int[] { Color.TRANSPARENT, Color.TRANSPARENT });

    /**
     * Reused on every draw so flipping the bottom edge allocates nothing per frame.
     */
    private final Matrix flipMatrix = new Matrix();
    private final GradientDrawable leftEdge;
    private final GradientDrawable rightEdge;

    /**
     * The full length of a fading edge, from {@link ViewConfiguration#getScaledFadingEdgeLength()}.
     */
    public final int fadingEdgeLength;

    /**
     * Left and right are the top and bottom edges; a transparent color leaves that side as the
     * noEdge marker.
     */
    private EdgeFader(Context context, int leftEdgeColor, int rightEdgeColor) {
        // If there's only one color just optimize and pretend they're the same
        if (leftEdgeColor != rightEdgeColor) {
            leftEdge = createEdgeDrawable(leftEdgeColor);
            rightEdge = createEdgeDrawable(rightEdgeColor);
        } else {
            // Equal colors share one drawable; both sides then report the same hasLeftEdge and
            // hasRightEdge result.
            rightEdge = leftEdge = createEdgeDrawable(leftEdgeColor);
        }
        fadingEdgeLength = ViewConfiguration.get(context).getScaledFadingEdgeLength();
    }

    /**
     * A transparent color maps to the shared noEdge marker, which hasLeftEdge and hasRightEdge
     * detect by identity.
     */
    private static GradientDrawable createEdgeDrawable(int color) {
        if (color == Color.TRANSPARENT) return noEdge;

        // Fades to the same RGB at alpha 0, so the gradient does not pass through black;
        // 0xFF336699 fades to 0x00336699.
        final int transparentColor = Color.argb(0, Color.red(color), Color.green(color), Color.blue(color));
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] { color, transparentColor });
    }

    /**
     * Create a new {@code EdgeFader} from a view and its XML attributes. Disables the view's own vertical
     * fading edges.
     */
    public static EdgeFader create(View view, Context context, AttributeSet attributeSet) {
        // Index 0 is the shared color; 1 and 2 are the separate colors, used only when 0 is
        // absent.
        final TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableIds.ViewEdgeFader);
        try {
            // Turns off the view's own vertical fading edges so they are not drawn as well as
            // these.
            view.setVerticalFadingEdgeEnabled(false);
            if (typedArray.hasValue(0)) {
                int color = typedArray.getColor(0, Color.TRANSPARENT);
                return new EdgeFader(context, color, color);
            } else {
                int top = typedArray.getColor(1, Color.TRANSPARENT);
                int bottom = typedArray.getColor(2, Color.TRANSPARENT);

                return new EdgeFader(context, top, bottom);
            }
        } finally {
            // Recycled in finally so the array is released even when construction throws.
            typedArray.recycle();
        }
    }

    /**
     * Draws the fading edges on the canvas if this fader has any edges.
     *
     * @param canvas    The canvas to draw to.
     * @param view    The view that's scrolling.
     * @param topAlpha The fraction (from 0 to 1) of the fading edge length drawn at the top edge.
     * @param bottomAlpha The fraction (from 0 to 1) of the fading edge length drawn at the bottom edge.
     */
    public final void draw(Canvas canvas, AdapterView view, float topAlpha, float bottomAlpha) {
        if (!hasEdges()) return;

        drawEdges(canvas, view, topAlpha, bottomAlpha);
    }

    /**
     * Draws the fading edges on {@code view} to {@code canvas}, taking {@link View#getScrollY()} into account.
     *
     * @param canvas  The canvas to draw to.
     * @param view    The view that's scrolling.
     * @param topAlpha The fraction (from 0 to 1) of the fading edge length drawn at the top edge.
     * @param bottomAlpha The fraction (from 0 to 1) of the fading edge length drawn at the bottom edge.
     */
    public final void drawEdges(Canvas canvas, ViewGroup view, float topAlpha, float bottomAlpha) {
        final int width = view.getWidth();
        final int height = view.getHeight();
        final int scrollY = view.getScrollY();

        // Alphas are clamped to 0..1; with a length of 30 and topAlpha 0.5 the gradient is 15
        // pixels.
        final int topGradientSize = (int) (fadingEdgeLength * Math.max(0, Math.min(1, topAlpha)));
        final int bottomGradientSize = (int) (fadingEdgeLength * Math.max(0, Math.min(1, bottomAlpha)));

        // A size of 0 or 1 pixel is skipped. Bounds start at scrollY because the canvas is in
        // scrolled content coordinates.
        if (hasLeftEdge() && topGradientSize > 1) {
            leftEdge.setBounds(0, scrollY, width, scrollY + topGradientSize);
            leftEdge.draw(canvas);
        }

        if (hasRightEdge() && bottomGradientSize > 1) {
            int saveCount = canvas.save();
            // Moves the origin to the visible bottom; after the flip, bounds 0..size extend upward
            // with the opaque color at the bottom.
            canvas.translate(0, scrollY + height);
            // The bottom edge is drawn from the bottom of the view, flipped vertically.
            flipMatrix.setScale(1, -1);
            canvas.concat(flipMatrix);
            rightEdge.setBounds(0, 0, width, bottomGradientSize);
            rightEdge.draw(canvas);
            // Undoes the translate and flip so later drawing on the canvas is unaffected.
            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * Returns true if this fader is capable of drawing any edges.
     */
    public final boolean hasEdges() {
        return hasLeftEdge() || hasRightEdge();
    }

    private boolean hasLeftEdge() {
        return leftEdge != noEdge;
    }

    private boolean hasRightEdge() {
        return rightEdge != noEdge;
    }
}
