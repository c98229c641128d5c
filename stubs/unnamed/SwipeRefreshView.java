// Stand-in for the web engine's pull-to-refresh widget (Chromium third_party swiperefresh layout).
// It draws a plain round indicator that comes down with the pull, and refreshes when a pull past
// the trigger distance is released; the indicator stays until stopRefreshing or reset.
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class SwipeRefreshView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PullRefreshListener listener;
    private int[] colors = new int[] { Color.BLACK };
    private float triggerDistance;
    private float radius;
    private float pulled;
    private boolean pulling;
    private boolean refreshing;

    public SwipeRefreshView(Context context) {
        super(context);
    }

    /** Sets the distance a pull must reach to refresh: 64 dp. */
    public void initialize() {
        triggerDistance = 64 * getResources().getDisplayMetrics().density;
    }

    /** Colors of the indicator, as color resource ids; the first one is drawn. */
    public void setIndicatorColors(int[] colorResIds) {
        int[] resolved = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            resolved[i] = getResources().getColor(colorResIds[i]);
        }
        colors = resolved;
    }

    /** The indicator is drawn as a filled circle in the first color. */
    public void applyStyle() {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(colors.length > 0 ? colors[0] : Color.BLACK);
    }

    /** The indicator's default size: 20 dp across. */
    public void applyDefaults() {
        radius = 10 * getResources().getDisplayMetrics().density;
    }

    public void setRefreshListener(PullRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** A pull begins; false when it is not taken (disabled, or a refresh is showing). */
    public boolean start() {
        if (!isEnabled() || refreshing) {
            return false;
        }
        pulling = true;
        pulled = 0;
        return true;
    }

    public void pull(float distance) {
        if (pulling) {
            pulled = Math.max(0, distance);
            invalidate();
        }
    }

    /** The pull ends; released past the trigger distance, and allowed, it refreshes. */
    public void release(boolean allowRefresh) {
        if (!pulling) {
            return;
        }
        pulling = false;
        if (allowRefresh && pulled >= triggerDistance) {
            refreshing = true;
            pulled = triggerDistance;
            invalidate();
            if (listener != null) {
                listener.onRefresh();
            }
        } else {
            reset();
        }
    }

    /** The refresh is done: the indicator goes away. */
    public void stopRefreshing() {
        reset();
    }

    public void reset() {
        pulling = false;
        refreshing = false;
        pulled = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pulled <= 0 || radius <= 0) {
            return;
        }
        float y = Math.min(pulled, triggerDistance) - radius;
        canvas.drawCircle(getWidth() / 2f, y, radius, paint);
    }
}
