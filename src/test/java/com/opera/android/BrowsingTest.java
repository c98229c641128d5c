package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.opera.android.custom_views.ToolbarProgressBar;

import unnamed.ChromiumTabDelegate;
import unnamed.TabController2;
import unnamed.TabManager2;

/**
 * Open a URL in the current tab: the page's text shows, and the bars follow the tab's URL, title
 * and progress.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {
    public static String page(OperaMainActivity activity, String name, String title) throws IOException {
        File file = new File(activity.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("<html><head><title>" + title + "</title></head><body>" + title
                    + "</body></html>").getBytes(StandardCharsets.UTF_8));
        }
        return "file://" + file.getAbsolutePath();
    }

    /** Types url into the omnibar and presses Enter, as a user does. */
    public static void typeUrl(OperaMainActivity activity, String url) {
        EditText field = (EditText) activity.findViewById(R.id.omnibar_url);
        field.requestFocus();
        field.setText(url);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** Taps the URL bar's field and types text into it. */
    static EditText type(OperaMainActivity activity, String text) {
        EditText field = (EditText) activity.findViewById(R.id.omni_bar).findViewById(R.id.omnibar_url);
        field.performClick();
        AppStart.idle();
        field.setText(text);
        return field;
    }

    /** Presses Enter on the field. */
    static void enter(EditText field) {
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        AppStart.idle();
    }

    /** typeUrl, then the main looper runs until the page is in. */
    public static void typeUrlAndLoad(OperaMainActivity activity, String url) {
        typeUrl(activity, url);
        AppStart.idle();
    }

    @Test
    public void typedUrlLoadsInTheCurrentTabAndTheBarsFollow() throws IOException {
        OperaMainActivity activity = AppStart.browser();
        TabManager2 tabs = OperaMainActivity.getTabManager(activity);
        TabController2 tab = tabs.currentTab;
        String first = page(activity, "first.html", "First page");
        String second = page(activity, "second.html", "Second page");

        // A typed path with spaces around it is fixed into a file URL.
        enter(type(activity, "  " + first.substring("file://".length()) + " "));
        EditText field = (EditText) activity.findViewById(R.id.omnibar_url);
        assertEquals(first, field.getText().toString());
        assertEquals("First page", pageText(tab));
        typeUrl(activity, second);
        // The load runs over later turns of the looper; the bar stands full as it ends, before it
        // fades out.
        do {
            ShadowLooper.runMainLooperOneTask();
        } while (!tab.loading);
        while (tab.loading) {
            ShadowLooper.runMainLooperOneTask();
        }
        ToolbarProgressBar bar = OperaMainActivity.getTopActionBar(activity).progressBar;
        assertEquals(100, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        AppStart.idle();

        assertEquals(1, tabs.tabs.size());
        assertEquals(tab, tabs.currentTab);
        assertEquals(second, tab.url);
        assertEquals("Second page", tab.getDisplayTitle());
        assertFalse("load ended", tab.loading);
        assertEquals(0, bar.getProgress());
        assertEquals(View.INVISIBLE, bar.getVisibility());
        assertTrue(activity.findViewById(R.id.bottombar_back).isEnabled());
        assertFalse(activity.findViewById(R.id.bottombar_forward).isEnabled());
        // The top bar stays at the top of the window over a loaded page.
        assertEquals(0, activity.findViewById(R.id.toolbar_container).getTop());
        // The URL bar keeps no blank room beside its toolbar: the field has the rest of the row.
        TabsTest.frames(activity);
        assertEquals(activity.findViewById(R.id.omni_layout).getWidth(),
                activity.findViewById(R.id.omni_toolbar).getRight());
    }

    /** The text that the tab's page view shows. */
    public static String pageText(TabController2 tab) {
        ViewGroup page = ((ChromiumTabDelegate) tab.getBackend()).tabView.contentView.a();
        return ((TextView) page.getChildAt(0)).getText().toString();
    }
}
