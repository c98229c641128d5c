/*
 * Paints a solid color, optionally picked per state from a ColorStateList, and while the animator
 * runs it overlays a sliding diagonal white highlight. The animator feeds ShimmerAnimatorListener,
 * which sets offset and invalidates. draw() then blits a gradient bitmap, rendered once per bounds
 * size, shifted by offset and clipped to the bounds. start() and stop() only drive the animator,
 * so the overlay appears and vanishes with it.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;

/**
 * Draws a shimmer effect over a solid color.
 * 
 */
public final class ShimmerDrawable extends ColorDrawable implements Animatable {
    
    /**
     * Offscreen canvas, retargeted to each newly created cachedBitmap.
     */
    private final Canvas canvas;
    
    private final Paint paint;
    
    /**
     * Color state list used to pick the color for the current state.
     */
    public ColorStateList tint;

    /**
     * The horizontal offset of the shimmer highlight.
     */
    int offset;

    /**
     * Bitmap with the rendered shimmer effect.
     */
    private Bitmap cachedBitmap;

    /**
     * Animator managing the shimmer effect.
     */
    public final ValueAnimator animator;
    
    /**
     * Default constructor
     * 
     */
    public ShimmerDrawable() {
        super();
        
        this.canvas = new Canvas();
        this.paint = new Paint();
        // The value spans -1 to 1 of the width, so the highlight enters from fully left of the
        // bounds and leaves fully right. It repeats every 2.5 seconds indefinitely.
        this.animator = ValueAnimator.ofFloat(-1.0f, 1.0f);
        this.animator.setDuration(2500L);
        this.animator.setRepeatCount(ValueAnimator.INFINITE);
        this.animator.addUpdateListener(this.createUpdateListener());
    }
    
    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public final void setColor(final int color) {
        // Dropping the tint stops the next state change from replacing an explicit color.
        this.tint = null;
        super.setColor(color);
    }
    
    /**
     * {@inheritDoc}
     * 
     */
    @Override
    protected final boolean onStateChange(final int[] stateSet) {
        final boolean result;
        
        if (this.tint != null) {
            // super.setColor skips the override above, so the tint survives. The current color is
            // the fallback for unmatched states.
            super.setColor(this.tint.getColorForState(stateSet, getColor()));
            result = true;
        }
        else {
            result = super.onStateChange(stateSet);
        }

        return result;
    }
    
    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public final boolean isStateful() {
        return (this.tint != null && this.tint.isStateful()) || super.isStateful();
    }
    
    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public final void draw(final Canvas canvas) {
        super.draw(canvas);
        
        if (this.animator.isRunning()) {
            final Rect bounds = getBounds();
            final int width = bounds.width();
            final int height = bounds.height();
            final Bitmap bitmap;

            // Rebuilt only when missing or when the bounds size changes. Bitmap.createBitmap
            // rejects a zero width or height, so running needs non-empty bounds.
            if (this.cachedBitmap == null || this.cachedBitmap.getWidth() != width || this.cachedBitmap.getHeight() != height) {
                this.cachedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                // The gradient runs corner to corner: transparent up to 25%, white at 50%,
                // transparent from 75%. On a 200x100 bitmap the brightest point is (100, 50).
                this.paint.setShader(new LinearGradient(0f, 0f, width, height,
                                                        new int[]{ 0x0, 0xffffffff, 0x0 },
                                                        new float[]{ 0.25f, 0.5f, 0.75f },
                                                        Shader.TileMode.REPEAT));
                this.canvas.setBitmap(this.cachedBitmap);
                this.canvas.drawRect(0f, 0f, width, height, this.paint);
                
                bitmap = this.cachedBitmap;
            } else {
                bitmap = this.cachedBitmap;
            }

            // The clip confines the shifted bitmap to the bounds, and restoring the save count
            // removes the clip for later drawing.
            final int saveCount = canvas.save();
            canvas.clipRect(bounds);
            canvas.drawBitmap(bitmap, bounds.left + this.offset, bounds.top, null);
            canvas.restoreToCount(saveCount);
        }
    }
    
    /**
     * Creates the listener to process an animation frame of the shimmer effect.
     * @return The listener to process an animation frame of the shimmer effect
     */
    private ValueAnimator.AnimatorUpdateListener createUpdateListener() {
        return new ShimmerAnimatorListener(this);
    }
    
    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public final boolean isRunning() {
        return this.animator.isRunning();
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public final void start() {
        this.animator.start();
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public final void stop() {
        this.animator.end();
    }

}
