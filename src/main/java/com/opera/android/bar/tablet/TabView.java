package com.opera.android.bar.tablet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.opera.android.R;
import com.opera.android.custom_views.PrivateLinearLayout;

/**
 * One tab of the tablet tab strip (layout tablet_tab). When the Scroller's edge cuts it, the tab
 * fades out towards that edge, and its close button is turned off while too little of it shows.
 */
public class TabView extends PrivateLinearLayout {
    private final Paint fadePaint = new Paint();
    private int fadeStart;
    private int fadeEnd;
    private boolean fadeLeft;

    public TabView(Context context) {
        super(context);
        init();
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /**
     * The tab fades over [start, end] (in its own coordinates): in from start when leftEdge is set,
     * out towards end otherwise; what lies beyond the fade is not drawn. Equal values clear it.
     */
    public final void setEdgeOffsets(int start, int end, boolean leftEdge) {
        if (start != fadeStart || end != fadeEnd || leftEdge != fadeLeft) {
            fadeStart = start;
            fadeEnd = end;
            fadeLeft = leftEdge;
            if (end > start) {
                int opaque = 0xff000000;
                int clear = 0;
                fadePaint.setShader(new LinearGradient(start, 0, end, 0,
                        leftEdge ? clear : opaque, leftEdge ? opaque : clear, Shader.TileMode.CLAMP));
            } else {
                fadePaint.setShader(null);
            }
            invalidate();
        }
    }

    /** False turns the close button off (and dims it) while the edge hides most of it. */
    public final void setFaded(boolean closeEnabled) {
        View close = findViewById(R.id.tablet_tab_close_button);
        if (close != null) {
            close.setEnabled(closeEnabled);
            close.setAlpha(closeEnabled ? 1f : 0.3f);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (fadeEnd <= fadeStart) {
            super.dispatchDraw(canvas);
            return;
        }
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), fadePaint);
        canvas.restoreToCount(save);
    }
}
