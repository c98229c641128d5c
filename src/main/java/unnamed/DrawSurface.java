/*
 * Abstract drawing-surface contract on NativeObject whose getters report dimensions, depth and a
 * format string. Because drawRect returns a DrawSurface, an implementation may return itself so
 * calls can be chained.
 */
package unnamed;

@BuildMarker
public abstract class DrawSurface extends NativeObject {
    public DrawSurface() {
        super((byte) 0);
    }

    @BuildMarker
    public abstract DrawSurface drawRect(int x, int y, int w, int h, int paint, int r, int type, int flags, int index, int n, int color, boolean arc);

    @BuildMarker
    public abstract int getWidth();

    @BuildMarker
    public abstract int getHeight();

    @BuildMarker
    public abstract int getDepth();

    @BuildMarker
    public abstract String getFormat();
}
