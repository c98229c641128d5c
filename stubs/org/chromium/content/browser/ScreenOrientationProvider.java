// Stand-in for the web engine (Chromium content layer): locks an activity to a screen
// orientation given as a web orientation lock type.
package org.chromium.content.browser;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.Surface;

public class ScreenOrientationProvider {

    /**
     * orientation: 0 default, 1 portrait-primary, 2 portrait-secondary, 3 landscape-primary,
     * 4 landscape-secondary, 5 any, 6 landscape, 7 portrait, 8 natural. Other values are ignored.
     */
    public static void lockOrientation(byte orientation, Activity activity) {
        int requested;
        switch (orientation) {
            case 0: requested = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED; break;
            case 1: requested = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; break;
            case 2: requested = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT; break;
            case 3: requested = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE; break;
            case 4: requested = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE; break;
            case 5: requested = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR; break;
            case 6: requested = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE; break;
            case 7: requested = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT; break;
            case 8: {
                // Natural: the orientation the device has at rotation 0.
                int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                boolean portraitNow = activity.getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_PORTRAIT;
                boolean rotated = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
                requested = portraitNow != rotated
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
            }
            default:
                return;
        }
        activity.setRequestedOrientation(requested);
    }
}
