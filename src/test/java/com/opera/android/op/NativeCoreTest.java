package com.opera.android.op;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The native core as the app's SWIG wrappers reach it. */
@RunWith(RobolectricTestRunner.class)
public class NativeCoreTest {
    @Test
    public void folderOfFavoritesKeepsWhatIsAddedInOrder() {
        Favorites favorites = Favorites.instance();
        ShadowLooper.idleMainLooper();
        Folder folder = favorites.CreateFolder(0, "News");
        favorites.CreateFavorite(folder, 0, "First", new GURL("http://first.example/"));
        favorites.CreateFavorite(folder, 1, "Third", new GURL("http://third.example/"));
        favorites.CreateFavorite(folder, 1, "Second", new GURL("http://second.example/"));

        assertEquals(3, folder.Size());
        assertEquals("First", folder.Child(0).title());
        assertEquals("Second", folder.Child(1).title());
        assertEquals("http://third.example/", folder.Child(2).url().spec());
        assertTrue(Favorites.instance().GetFavorite(folder.id()).IsFolder());

        favorites.Remove(folder.Child(1).id());
        assertEquals(2, folder.Size());
        assertEquals("Third", folder.Child(1).title());
    }

    @Test
    public void typedHostIsFixedToAUrlThatParses() {
        String fixed = OpURLFixerUpper.FixupURL("example.com/a b", "");
        assertEquals("http://example.com/a%20b", fixed);
        GURL url = new GURL(fixed);
        assertTrue(url.is_valid());
        assertEquals("example.com", url.host());
        assertFalse(new GURL("example.com").is_valid());
    }
}
