package com.opera.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.opera.android.op.Favorite;
import com.opera.android.op.Favorites;
import com.opera.android.op.Folder;
import com.opera.android.op.GURL;

import java.util.ArrayList;
import java.util.HashMap;

public class FavoriteSync
{

    /**
     * Tag to identify log messages
     */
    final private static String TAG = FavoriteSync.class.getSimpleName();

    /**
     * Pairs of titles and urls (eg. title1, url1, title2, url2, ...) for the preset favorites.
     *
     * Favorites having the same title and url as one of the pairs get the matching
     * asset as thumbnail. The pair at index i belongs to the asset with index i / 2.
     */
    private static String[] sUrls = null;

    /**
     *Refer to the Favorites root.
     */
    private static Favorites sFavorites = null;

    /**
     *Refer to the Folder for local bookmarks.
     */
    private static Folder sLocalRoot = null;

    /**
     *Refer to the root Folder for devices.
     */
    private static Folder sDeviceRoot = null;

    /**
     *Refer to the Folder for bookmarks.
     */
    private static Folder sBookmarks = null;

    /**
     *Refer to the Folder for saved web page.
     */
    private static Folder sSavedPages = null;

    /**
     * Context used to reach the assets and the preferences.
     */
    private static Context sContext = null;

    private static FavoriteSync mInstance = null;

    /**
     * This preference holds the state of it during the launch process.
     */
    private static SharedPreferences sLaunchState = null;

    /**
     *Default construction method.
     */
    private FavoriteSync(Context context, Favorites favoriteModel,
                         HashMap bitmapMap)
    {
        sContext = context;
        sFavorites = favoriteModel;
        sLocalRoot = sFavorites.local_root();
        sDeviceRoot = sFavorites.devices_root();
        sBookmarks = sFavorites.bookmarks_folder();
        sSavedPages = sFavorites.saved_pages();

        sLaunchState = sContext.getSharedPreferences("launch_state", Context.MODE_PRIVATE);

        sUrls = BreamAssets.loadTitleUrlPairs(sContext);
        // A missing or unreadable preset asset gives null: the store then starts without presets.
        if (sUrls == null) {
            sUrls = new String[0];
        }
    }

    /**
     *Get method to the instance.
     */
    public static FavoriteSync getInstance(Context context, Favorites favoriteModel)
    {
        if (mInstance == null) {
            mInstance = new FavoriteSync(context, favoriteModel, null);
        }

        return mInstance;
    }

    public static void onReady()
    {
    }

    private static void saveLaunchState(int state)
    {
        SharedPreferences.Editor editor = sLaunchState.edit();
        editor.putInt("launch_state", state);
        editor.commit();
    }


    public static void onFavoriteChanged(long id, long parentId, int change)
    {
    }

    public static void onFavoriteMoved(long deleteId, long moveTo, int change, long fromPos, int toPos)
    {
    }


    public static void onFavoriteUpdated(long id, long parentId, int change, boolean isHidden)
    {
    }

     /**
      *Called when a Favorite has been loaded; the first argument is its id.
      */
     public static void onFavoriteLoaded(long loadAddress, long parentId, long favoriteId)
     {
         Favorite favorite = sFavorites.GetFavorite(loadAddress);
         updateThumbnail(favorite);
     }

    /**
     * If the passed favorite matches one of the preset title/url pairs, caches the matching asset as its thumbnail.
     */
    private static void updateThumbnail(Favorite fav)
    {
        String title = fav.title();
        String url = fav.url().spec();

        String temp = fav.thumbnail_path();

        for (int i = 0; i < sUrls.length; i += 2) {
            String t = sUrls[i];
            String u = sUrls[i +1];
            if (t.equals(title) && u.equals(url)) {
                cacheThumbnail(temp, i / 2);
                int state = getLaunchState();
                if (state == 1) {
                    removeUnlisted();
                    saveLaunchState(2);
                }
                return;
            }
        }
    }

    private static void addIfNew(Favorite favorite, ArrayList<Long> list)
    {
        if (favorite == null || favorite.IsFolder() || favorite.IsSavedPage()) {
            return;
        }

        String title = favorite.title();
        String url = favorite.url().spec();

        boolean dynamic = false;
        for (int i = 0; i < sUrls.length; i += 2) {
            String t = sUrls[i];
            String u = sUrls[i + 1];
            if (t.equals(title) && u.equals(url)) {
                dynamic = true;
            }
        }

        if (!dynamic) {
            list.add(favorite.id());
        }
    }

    /**
     * Adds all non-dynamic, non-folder, non-saved-page items to list.
     *
     * @param folder Folder is either sLocalRoot or a folder contained in sLocalRoot
     */
    private static void collectNewFavorites(Folder folder, ArrayList<Long> boolean_list)
    {
        if (folder == null) {
            return;
        }

        long size = folder.Size();
        for (int index = 0; index < size; index++) {
            Favorite favorite = folder.Child(index);

            if (favorite != null) {
                if (favorite instanceof Folder) {
                    Folder subfolder = (Folder) favorite;
                    if (!subfolder.IsSavedPage()) {
                        collectNewFavorites(subfolder, boolean_list);
                    }
                } else {
                    addIfNew(favorite, boolean_list);
                }
            }
        }
    }

    /**
     * Copies the asset with index i to path unless the file there already has the same content.
     */
    private static void cacheThumbnail(String path, int i)
    {
        if (path != null && !BreamAssets.sameContent(sContext, i, path)) {
            BreamAssets.copyAssetToFile(sContext, i, path);
        }
    }

    private static boolean matchAndCacheThumbnail(Favorite set, String title, String url, int i)
    {
        if (set == null) {
            return false;
        }

        if (title.equals(set.title()) && url.equals(set.url().spec())) {
            String path = set.thumbnail_path();
            cacheThumbnail(path, i);
            return true;
        }
            return false;
    }

    /**
     * Adds a favorite as a new child of folder, if it wasn't alreay present.
     *
     * @param folder is either sLocalRoot or a Folder of sLocalRoot
     * @param title Title of the favorite
     * @param url The URL of the favorite
     * @param i Index of corresponding thumbnail
     *
     * @return Whether the favorite was added
     */
    private static boolean addFavoriteIfMissing(Folder folder, String title, String url, int i)
    {
        boolean flush = !containsFavorite(folder, title, url, i);
        if (flush) {
            sFavorites.CreateFavorite(folder, i, title, new GURL(url));
        }

        return flush;
    }

    public static void syncFavorites()
    {
        if (getLaunchState() == 0) {
            refreshFavorites();
            saveLaunchState(1);
        } else {
            refreshFavorites();
        }
    }

    private static boolean containsFavorite(Folder folder, String title, String url, int i)
    {
        if (folder == null) {
            return false;
        }

        long size = folder.Size();
        for (int index = 0; index < size; index++) {
            Favorite set = folder.Child(index);

            if (set != null) {
                boolean debug;
                if (set instanceof Folder) {
                    Folder subfolder = (Folder) set;
                    if (!subfolder.IsSavedPage()) {
                        debug = containsFavorite(subfolder, title, url, i);
                    } else {
                        debug = false;
                    }
                } else {
                    debug = matchAndCacheThumbnail(set, title, url, i);
                }

                if (debug) {
                    return true;
                }

            } // End handling non-null set

        }

        return false;
    }

    private static void refreshFavorites()
    {
        boolean flush = false;
        for (int i = 0; i < sUrls.length; i += 2) {
            String title = sUrls[i];
            String url = sUrls[i + 1];

            flush |= addFavoriteIfMissing(sLocalRoot, title, url, i/2);
        }

        if (flush)
            sFavorites.Flush();
    }

    private static void removeUnlisted()
    {
        ArrayList<Long> list = new ArrayList<Long>();
        collectNewFavorites(sLocalRoot, list);

        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                long pos = list.get(i);
                sFavorites.Remove(pos);
            }
            sFavorites.Flush();
        }
    }

    private static int getLaunchState()
    {
        return sLaunchState.getInt("launch_state", 0);
    }
}
