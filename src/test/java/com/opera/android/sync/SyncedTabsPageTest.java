package com.opera.android.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.R;
import com.opera.android.op.GURL;
import com.opera.android.op.SyncedTabData;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.SyncUi;
import unnamed.SyncedTabsFragment;
import unnamed.TabManager2;

/** The synced-tabs page lists the account's other devices' tabs and opens one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class SyncedTabsPageTest {
    static AdapterView<?> list(View view) {
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdapterView<?> found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void otherDevicesTabIsListedAndOpens() {
        OperaMainActivity activity = AppStart.browser();
        SyncUi.signIn(activity, "dee@example.com", "secret123");
        // The account's tablet has published one open tab.
        SyncedTabData tab = new SyncedTabData();
        tab.setUrl(new GURL("http://127.0.0.1:8080/recipes"));
        tab.setVisible_url(new GURL("http://127.0.0.1:8080/recipes"));
        tab.setTitle("Recipes");
        ShadowNativeSyncManager.publish("dee@example.com", "tablet-1", "Dee's tablet", Collections.singletonList(tab));

        SyncUi.click(activity.findViewById(R.id.action_menu));
        SyncUi.click(activity.findViewById(R.id.menu_show_tabs));
        SyncUi.click(activity.findViewById(R.id.tab_action_remove_empty));
        SyncedTabsFragment page = SyncUi.find(activity, SyncedTabsFragment.class);
        assertNotNull(page);
        AdapterView<?> tabs = list(page.rootView);
        assertNotNull(tabs);
        assertEquals(1, tabs.getCount());
        View row = tabs.getChildAt(0);
        assertEquals("Recipes", ((TextView) row.findViewById(R.id.item_name)).getText().toString());

        tabs.performItemClick(row, 0, 0);
        AppStart.idle();
        TabManager2 open = OperaMainActivity.getTabManager(activity);
        assertEquals("http://127.0.0.1:8080/recipes", open.currentTab.url);
    }
}
