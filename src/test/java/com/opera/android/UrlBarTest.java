package com.opera.android;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.TabController2;
import unnamed.TabManager2;

/** The URL bar: a typed address is fixed into a URL and loaded. */
@RunWith(RobolectricTestRunner.class)
public class UrlBarTest {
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

    @Test
    public void typedPathIsFixedIntoAUrlAndLoadsInTheCurrentTab() throws IOException {
        OperaMainActivity activity = AppStart.browser();
        File file = new File(activity.getFilesDir(), "typed.html");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("<html><head><title>Typed page</title></head></html>".getBytes(StandardCharsets.UTF_8));
        }
        TabManager2 tabs = OperaMainActivity.getTabManager(activity);
        TabController2 tab = tabs.currentTab;

        enter(type(activity, "  " + file.getAbsolutePath() + " "));

        assertEquals(1, tabs.tabs.size());
        assertEquals(tab, tabs.currentTab);
        assertEquals("file://" + file.getAbsolutePath(), tab.url);
        assertEquals("Typed page", tab.getDisplayTitle());
    }
}
