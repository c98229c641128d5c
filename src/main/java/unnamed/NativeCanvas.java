/*
 * Abstract NativeObject subtype that only declares methods, none with a Java body, so every result
 * comes from a subclass. Many of them take or return int arrays. The rest are index-based getters
 * taking a single int, count-style getters with no arguments, and no-argument calls such as reset,
 * start, stop, pause and resume. Its ties to other types are android.graphics.Paint and
 * NativePaintStore: createPaint and getPaint hand out Paint objects, and getSurface returns a
 * NativePaintStore, whose indexOf accepts a Paint.
 */
package unnamed;

import android.graphics.Paint;

@BuildMarker
public abstract class NativeCanvas extends NativeObject {
    public NativeCanvas() {
        super((byte) 0);
    }

    @BuildMarker public abstract int getCount();
    @BuildMarker public abstract int getColor(int param0);
    @BuildMarker public abstract int measureText(int[] param0, String param1, int param2);
    /**
     * This is one of two members here that return a Paint; the other is getPaint, and
     * NativeWebView.drawLayer takes a Paint as its last argument.
     */
    @BuildMarker public abstract Paint createPaint(int param0, int param1, int param2);
    @BuildMarker public abstract void setFlag(int param0, boolean param1);
    @BuildMarker public abstract void setEntry(String param0, int param1, String param2);
    @BuildMarker public abstract void setText(String param0, String param1);
    @BuildMarker public abstract void setLocked(boolean param0);
    @BuildMarker public abstract void writeRegion(int[] param0, int param1, int param2, int param3, int param4);
    @BuildMarker public abstract void drawBitmap(int[] param0, int param1, int param2, int[] param3, int param4, boolean param5, boolean param6, boolean param7, int[] param8, int param9, int param10);
    @BuildMarker public abstract void setBufferEnabled(int[] param0, boolean param1);
    @BuildMarker public abstract void setBufferRange(int[] param0, boolean param1, int param2, int param3);
    @BuildMarker public abstract void setNames(String[] param0);
    @BuildMarker public abstract boolean sameAs(int[] param0, int[] param1);
    @BuildMarker public abstract int[] readRange(int param0, int param1, int[] param2);
    @BuildMarker public abstract int[] fetchRange(int param0, int[] param1);
    @BuildMarker public abstract int[] process(int[] param0);
    @BuildMarker public abstract int[] transform(int[] param0, int param1);
    @BuildMarker public abstract int[] computeRegion(int[] param0, int param1, int param2, int param3, int param4, int[] param5);
    @BuildMarker public abstract int[] computeLayout(int[] param0, int param1, int param2, int[] param3, int param4, boolean param5, boolean param6, boolean param7, int[] param8, int param9, int param10, int[] param11);
    @BuildMarker public abstract String[] lookupNames(int param0, int[] param1, int param2, int param3);
    @BuildMarker public abstract String[] readNames(int[] param0, int param1, int param2);
    @BuildMarker public abstract int countMatches(int[] param0, int param1, int param2);
    @BuildMarker public abstract String getKey(int param0);
    @BuildMarker public abstract void setKeys(int param0, int[] param1);
    @BuildMarker public abstract void setActive(boolean param0);
    @BuildMarker public abstract void setValues(int[] param0);
    @BuildMarker public abstract void setPairs(int[] param0, int[] param1);
    @BuildMarker public abstract boolean contains(int[] param0, int param1);
    @BuildMarker public abstract byte[] readBytes();
    @BuildMarker public abstract String getLabel(int param0);
    @BuildMarker public abstract void flushPending();
    @BuildMarker public abstract void removeRange(int[] param0, int param1, int param2);
    @BuildMarker public abstract void copyPairs(int[] param0, int[] param1);
    @BuildMarker public abstract int compare(int[] param0, int[] param1);
    @BuildMarker public abstract String getTitleAt(int param0);
    @BuildMarker public abstract void invalidate();
    @BuildMarker public abstract void insert(int[] param0, int param1, int param2);
    @BuildMarker public abstract int getLevel(int param0);
    @BuildMarker public abstract void clearCache();
    @BuildMarker public abstract void trim(int[] param0, int param1, int param2);
    @BuildMarker public abstract int getFlag(int param0);
    @BuildMarker public abstract int[] getFlags();
    @BuildMarker public abstract int getWidth();
    @BuildMarker public abstract int getHeightAt(int param0);
    @BuildMarker public abstract int getDepth();
    @BuildMarker public abstract int getStride(int param0);
    @BuildMarker public abstract int getSurfaceCount();
    /**
     * This is the only member that returns another Native type.
     */
    @BuildMarker public abstract NativePaintStore getSurface(int param0);
    @BuildMarker public abstract int getPosition();
    @BuildMarker public abstract String getPath(int param0);
    @BuildMarker public abstract int getOffset();
    @BuildMarker public abstract String getSuffix(int param0);
    @BuildMarker public abstract int getPaintCount();
    @BuildMarker public abstract Paint getPaint(int param0);
    @BuildMarker public abstract int getLimit();
    @BuildMarker public abstract String getTag(int param0);
    @BuildMarker public abstract int getLength();
    @BuildMarker public abstract String getValueAt(int param0);
    @BuildMarker public abstract int getRowCount();
    @BuildMarker public abstract int[] getRow(int param0);
    @BuildMarker public abstract void reset();
    @BuildMarker public abstract boolean isEnabled();
    @BuildMarker public abstract void start();
    @BuildMarker public abstract void stop();
    @BuildMarker public abstract void pause();
    @BuildMarker public abstract void resume();
    @BuildMarker public abstract String getText();
    @BuildMarker public abstract boolean isReady();
    @BuildMarker public abstract int[] getWidths();
    @BuildMarker public abstract int[] getHeights();
    @BuildMarker public abstract int getSize();
}
