package unnamed;

import android.content.ContentResolver;
import android.content.Intent;

/**
 * Hears the result of an activity started for a page (a file chooser, the camera).
 */
public interface IntentCallback {
    void onIntentCompleted(int resultCode, ContentResolver resolver, Intent data);
}
