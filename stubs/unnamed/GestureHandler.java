// Stand-in for the web engine (Chromium ui): the window of the browser activity that the tabs'
// content is shown in (the engine's activity window). It starts no intents for the page, so no
// activity result is its own.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.chromium.ui.base.WindowAndroid;

public class GestureHandler extends WindowAndroid {
    public GestureHandler(Activity activity) {
        super(activity);
    }

    /** The view the pages of this window are drawn in: the render view draws them itself. */
    public void attachView(View view) {
    }

    /**
     * An activity result reached the browser; true when it answers an intent this window started
     * for a page. This window starts none, so the result is left to the activity.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
