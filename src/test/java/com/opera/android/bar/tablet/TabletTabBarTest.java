package com.opera.android.bar.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

import com.opera.android.AppStart;
import com.opera.android.NavigationTest;
import com.opera.android.OperaMainActivity;
import com.opera.android.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import unnamed.TabController2;
import unnamed.TabManager2;

/**
 * On a tablet screen the tab bar opens a tab, switches to a tab tapped in it and closes a tab
 * with its close button; a long press on its new-tab button opens the add-tab popup, which opens
 * a private tab and closes all tabs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land")
public class TabletTabBarTest {
    /**
     * Draws the window frame by frame at the frame's time, as the system does, so the bar's view
     * animations run and end through the views.
     */
    private static void frames(OperaMainActivity activity) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 30; i++) {
            ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"), "mDrawingTime",
                    SystemClock.uptimeMillis());
            decor.draw(new Canvas(bitmap));
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        AppStart.idle();
    }

    @Test
    public void newSwitchAndCloseFromTheBar() {
        ShadowView.setUseRealViewAnimations(true);
        OperaMainActivity activity = AppStart.browser();
        TabManager2 tabs = OperaMainActivity.getTabManager(activity);
        TabletTabBar bar = (TabletTabBar) activity.findViewById(R.id.tablet_tab_bar);
        TabController2 first = tabs.currentTab;
        frames(activity);

        bar.newTabButton.performClick();
        frames(activity);
        TabController2 second = tabs.currentTab;
        assertEquals(2, tabs.tabs.size());
        assertNotSame(first, second);
        assertEquals(2, bar.container.tabViews.size());

        bar.container.findTabView(first).performClick();
        frames(activity);
        assertSame(first, tabs.currentTab);

        // The close button closes the tab; the neighbour is selected, in the bar too.
        bar.container.findTabView(first).findViewById(R.id.tablet_tab_close_button).performClick();
        frames(activity);
        assertEquals(1, tabs.tabs.size());
        assertSame(second, tabs.currentTab);
        assertEquals(1, bar.container.tabViews.size());
        assertTrue(bar.container.findTabView(second).isSelected());

        // The add-tab popup: "New private tab" opens a private tab and the bar shows private tabs.
        bar.newTabButton.performLongClick();
        AppStart.idle();
        NavigationTest.findText(activity.getWindow().getDecorView(),
                activity.getString(R.string.menu_new_private_tab)).performClick();
        frames(activity);
        assertEquals(2, tabs.tabs.size());
        assertTrue(tabs.currentTab.privateMode);
        assertTrue(bar.isShowingPrivate());

        // With two private tabs, "Close all tabs" closes them; the normal tab is current again.
        bar.newTabButton.performClick();
        frames(activity);
        assertEquals(3, tabs.tabs.size());
        bar.newTabButton.performLongClick();
        AppStart.idle();
        NavigationTest.findText(activity.getWindow().getDecorView(),
                activity.getString(R.string.menu_close_tabs)).performClick();
        frames(activity);
        assertEquals(1, tabs.tabs.size());
        assertSame(second, tabs.currentTab);
    }
}
