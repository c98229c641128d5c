package unnamed;

import android.view.View;

/**
 * Frame listener of an FpsCounter drawn by a view: each counted frame asks the view for the next
 * one, so frames keep coming while the counter samples.
 */
final class ViewFrameSink implements FpsCounterListener {
    private final View view;

    private ViewFrameSink(View view) {
        this.view = view;
    }

    ViewFrameSink(View view, byte dummy) {
        this(view);
    }

    @Override
    public final void onFinished() {
        this.view.postInvalidate();
    }
}
