package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A layout that can be pulled down to refresh: a downward drag over it goes to refreshHandler
 * (start, pull, release), as a pull past the top of a page does. Without a handler it is a plain
 * FrameLayout.
 */
public class PullRefreshLayout extends FrameLayout {
    public PullRefreshHandler refreshHandler;
    private float downY;
    private boolean pulling;

    public PullRefreshLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Children keep taps; a drag down past the touch slop is taken as a pull.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startPull(event.getY() - downY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                return refreshHandler != null;
            case MotionEvent.ACTION_MOVE:
                float pulled = event.getY() - downY;
                if (pulling || startPull(pulled)) {
                    refreshHandler.pull(Math.max(0, pulled));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    refreshHandler.release(event.getActionMasked() == MotionEvent.ACTION_UP);
                }
                return true;
            default:
                return true;
        }
    }

    private boolean startPull(float pulled) {
        if (!pulling && refreshHandler != null
                && pulled > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            pulling = refreshHandler.start();
        }
        return pulling;
    }
}
