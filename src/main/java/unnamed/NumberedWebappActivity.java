/*
 * Registers the web app id under an index taken from the subclass name.
 */
package unnamed;

import android.os.Bundle;

import com.opera.android.webapps.WebappActivity;

public abstract class NumberedWebappActivity extends WebappActivity {
    private final int activityIndex;

    public NumberedWebappActivity() {
        String simpleNameBase = WebappActivity.class.getSimpleName();
        String simpleName = getClass().getSimpleName();
        // The part of the name after the base name is parsed, so a class named WebappActivity3
        // gets index 3, and a non-numeric suffix throws NumberFormatException.
        String indexStr = simpleName.substring(simpleNameBase.length());
        activityIndex = Integer.parseInt(indexStr);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebappSlotList.getInstance(this).register(activityIndex, webappId);
    }
}
