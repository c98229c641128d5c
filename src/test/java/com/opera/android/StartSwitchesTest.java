package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.opera.android.op.NativeChromiumTab;
import com.opera.android.op.OpJNI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppServices;
import unnamed.ChromiumTabDelegate;
import unnamed.ImageMode;
import unnamed.UserAgentMode;

/**
 * The test switches of the engine's command line, values included, read at start, change the
 * settings and the engine's.
 */
@RunWith(RobolectricTestRunner.class)
public class StartSwitchesTest {
    @Test
    public void switchesSetTextWrapAndImagesForTheOpenTab() {
        // The switches are given as README says, in the system property command.line.
        System.setProperty("command.line", "--disable-text-wrap --image-mode-off --set-user-agent=desktop");
        OperaMainActivity activity = AppStart.browser();
        assertFalse(AppServices.getSettings().getBoolean("text_wrap"));
        assertEquals(ImageMode.NO_IMAGES, AppServices.getSettings().getImageMode());
        assertEquals(UserAgentMode.DESKTOP, AppServices.getSettings().getUserAgentMode());

        long tab = NativeChromiumTab.getCPtr(((ChromiumTabDelegate) OperaMainActivity.getTabManager(activity)
                .currentTab.getBackend()).tabContents);
        assertEquals(false, OpJNI.get(tab, "text_wrap", null));
        assertEquals(ImageMode.NO_IMAGES.ordinal(), OpJNI.get(tab, "image_mode", null));
    }
}
