package com.opera.android.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.R;
import com.opera.android.favorites.FavoriteGridView;
import com.opera.android.op.SyncedTabData;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ItemViewAdapter;
import unnamed.ListItem;
import unnamed.SyncUi;
import unnamed.SyncedFavoritesFragment;
import unnamed.TabManager2;

/**
 * After a sync round the synced-favorites page, opened from the favorites page by the bottom bar's
 * popup button, shows another device's favorites and opens one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class SyncedFavoritesPageTest {
    @Test
    public void otherDevicesFavoriteIsShownAndOpens() {
        OperaMainActivity activity = AppStart.browser();
        ShadowNativeSyncManager.publish("dee@example.com", "tablet-1", "Dee's tablet",
                Collections.<SyncedTabData>emptyList(),
                Collections.singletonList(new String[] {"Recipes", "http://recipes.example/"}));
        SyncUi.signIn(activity, "dee@example.com", "secret123");

        // On the start page's favorites page the bottom bar's popup button opens the synced page.
        activity.findViewById(R.id.bottombar_popup).performClick();
        AppStart.idle();
        SyncedFavoritesFragment page = SyncUi.find(activity, SyncedFavoritesFragment.class);
        assertNotNull(page);
        FavoriteGridView grid = (FavoriteGridView) page.rootView.findViewById(R.id.favs_grid);
        assertEquals(1, grid.getChildCount());
        View tile = grid.getChildAt(0);
        ListItem item = ItemViewAdapter.getItem(tile);
        assertEquals("Recipes", item.getTitle());

        tile.performClick();
        AppStart.idle();
        TabManager2 tabs = OperaMainActivity.getTabManager(activity);
        assertEquals("http://recipes.example/", tabs.currentTab.url);
    }
}
