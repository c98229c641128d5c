package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import unnamed.TabManager2;
import unnamed.UrlRouter;

/** Intents that other apps send to the browser. */
@RunWith(RobolectricTestRunner.class)
public class IntentsTest {
    @Test
    public void viewNewTabActivateTabAndSearchIntents() throws Exception {
        File page = new File(RuntimeEnvironment.getApplication().getFilesDir(), "hello.html");
        try (FileOutputStream out = new FileOutputStream(page)) {
            out.write("<html><head><title>Hello page</title></head><body>hi</body></html>".getBytes("UTF-8"));
        }
        String url = Uri.fromFile(page).toString();
        ActivityController<OperaMainActivity> main = AppStart.mainActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        TabManager2 tabs = OperaMainActivity.getTabManager(main.get());
        assertEquals(url, tabs.currentTab.url);
        assertEquals("Hello page", tabs.currentTab.getDisplayTitle());
        int firstTab = tabs.currentTab.tabId;

        // Another app asks for a new tab.
        main.newIntent(new Intent(Intent.ACTION_MAIN, Uri.parse("data:text/html,<title>Second</title>")));
        AppStart.idle();
        assertEquals(3, tabs.tabs.size());
        assertEquals("Second", tabs.currentTab.getDisplayTitle());

        // Another app asks for a private tab.
        main.newIntent(new Intent(Intent.ACTION_MAIN, Uri.parse("data:text/html,<title>Secret</title>"))
                .putExtra("org.opera.browser.new_tab_is_private", true));
        AppStart.idle();
        assertEquals(4, tabs.tabs.size());
        assertTrue(tabs.currentTab.privateMode);

        // A notification brings the first tab back.
        main.newIntent(new Intent("com.opera.android.action.ACTIVATE_TAB").putExtra("tabId", firstTab));
        AppStart.idle();
        assertEquals(firstTab, tabs.currentTab.tabId);

        // A web search uses the current search engine.
        main.newIntent(new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, "robots"));
        AppStart.idle();
        assertTrue(tabs.currentTab.url, tabs.currentTab.url.startsWith("http://localhost/search?q=robots"));

        // The assist gesture empties the URL bar and starts editing it for a new address.
        EditText field = (EditText) main.get().findViewById(R.id.omnibar_url);
        assertTrue(field.getText().length() > 0);
        main.newIntent(new Intent(Intent.ACTION_ASSIST));
        AppStart.idle();
        assertEquals("", field.getText().toString());
        assertTrue(field.hasFocus());

        // An in-app message's link to the history view turns the start page to it.
        UrlRouter.handleUrl("opera://history");
        main.newIntent(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        AppStart.idle();
        assertEquals(0, ((ViewPager) main.get().findViewById(R.id.startPageContainer)).getCurrentItem());
    }
}
