package unnamed;

import android.content.Intent;

/**
 * Fills in an intent for the browser activity: new-tab extras, a search, a destination view.
 */
public interface IntentDecorator {
    void decorate(Intent intent);
}
