package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The TextView base of the app's text views (StylingTextView and, through it, the check box,
 * fading, orientation and drop-button views).
 */
public class BaseTextView extends TextView {

    public BaseTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
