package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.FlagGate;
import unnamed.TabManager2;

/** From the launcher to the browser screen: engine started, main UI initialized, one tab. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void startEndsInTheBrowserScreenWithAStartPageTab() {
        OperaMainActivity activity = AppStart.browser();
        assertTrue("engine ready", FlagGate.hasFlags(1));
        assertTrue("main UI initialized", FlagGate.hasFlags(32));
        assertFalse("no start-up failure", FlagGate.hasFlags(64));
        TabManager2 tabs = OperaMainActivity.getTabManager(activity);
        assertEquals(1, tabs.tabs.size());
        assertTrue(tabs.currentTab.url.startsWith("operaui://startpage"));
        assertNotNull(activity.findViewById(R.id.omni_bar));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.omni_bar).getVisibility());
    }
}
