package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame of the splash screen shown while the browser starts: it fills the window and holds the
 * logo, title and loading areas that SplashUI picks from.
 */
public class SplashBaseView extends FrameLayout {

    public SplashBaseView(Context context) {
        super(context);
    }

    public SplashBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
