/*
 * Receives each phase of a drag: start, move and end. Every phase comes in a plain form and in a
 * form that also carries x and y coordinates.
 */
package unnamed;

import android.view.View;

public interface DragEventListener {
    void onStart(DragHandler sender, Object data, View view);
    void onStartAt(DragHandler sender, Object data, View view, float x, float y);
    void onMove(DragHandler sender, Object data, View view);
    void onMoveAt(DragHandler sender, Object data, View view, float x, float y);
    void onEnd(DragHandler sender, Object data, View view);
    void onEndAt(DragHandler sender, Object data, View view, float x, float y);
}
