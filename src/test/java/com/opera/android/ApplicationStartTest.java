package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FlagGate;
import unnamed.LibraryManager;
import unnamed.LibraryType;
import unnamed.ProcessInfo;
import unnamed.StartupInitializer;
import unnamed.TabManager2;

/**
 * The host creates the manifest's application, whose onCreate takes the browser-process branch,
 * then the launcher's activity ends in the browser screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {
    @Test
    public void applicationStartsAsTheBrowserProcess() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof OperaApplication);
        assertTrue(ProcessInfo.isBrowser());
        // The browser branch started the usage statistics.
        assertTrue(StartupInitializer.startNanos != 0);
        // The library source was found and cached under its index into LibraryType.values().
        assertEquals(LibraryType.RAW, LibraryManager.getInstance().source);
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("lib_mgr_prefs", Context.MODE_PRIVATE);
        assertEquals(0, prefs.getInt("apk.opera_build_type_pref", -1));
        assertTrue(prefs.getString("apk.timestamp_pref", "").startsWith("lib_apk_timestamp-"));
        assertFalse("no start-up failure", FlagGate.hasFlags(64));

        // From the launcher to the browser screen: engine started, main UI initialized, one tab.
        OperaMainActivity activity = AppStart.browser();
        assertTrue("engine ready", FlagGate.hasFlags(1));
        assertTrue("main UI initialized", FlagGate.hasFlags(32));
        assertFalse("no start-up failure", FlagGate.hasFlags(64));
        TabManager2 tabs = OperaMainActivity.getTabManager(activity);
        assertEquals(1, tabs.tabs.size());
        assertTrue(tabs.currentTab.url.startsWith("operaui://startpage"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.omni_bar).getVisibility());
        // The window has no background of its own: the bars and the start page draw theirs.
        assertNotNull(activity.findViewById(R.id.action_bar).getBackground());
        assertNotNull(activity.findViewById(R.id.bottom_nav_bar).getBackground());
        assertNotNull(((View) activity.findViewById(R.id.startPageContainer).getParent().getParent()).getBackground());
    }
}
