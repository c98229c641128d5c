package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.opera.android.op.NativeChromiumTab;
import com.opera.android.op.OpJNI;

import org.chromium.base.CommandLine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppServices;
import unnamed.ChromiumTabDelegate;
import unnamed.ImageMode;

/** The test switches of the engine's command line, read at start, change the settings and the engine's. */
@RunWith(RobolectricTestRunner.class)
public class StartSwitchesTest {
    @Test
    public void switchesSetTextWrapAndImagesForTheOpenTab() {
        CommandLine.getInstance().c("disable-text-wrap");
        CommandLine.getInstance().c("image-mode-off");
        OperaMainActivity activity = AppStart.browser();
        assertFalse(AppServices.getSettings().getBoolean("text_wrap"));
        assertEquals(ImageMode.NO_IMAGES, AppServices.getSettings().getImageMode());

        long tab = NativeChromiumTab.getCPtr(((ChromiumTabDelegate) OperaMainActivity.getTabManager(activity)
                .currentTab.getBackend()).tabContents);
        assertEquals(false, OpJNI.get(tab, "text_wrap", null));
        assertEquals(ImageMode.NO_IMAGES.ordinal(), OpJNI.get(tab, "image_mode", null));
    }
}
