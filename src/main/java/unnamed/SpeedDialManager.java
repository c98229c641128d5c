/*
 * Base for a store of list items that sizes thumbnails from the screen, owns the saved-pages
 * directory, defers tasks until loading finishes and searches folder trees with ItemFilters.
 * Subclasses call init with a Context to size the layout, create the directory and add a default
 * page, and call markLoaded once their data is ready; structure and persistence come from the
 * abstract methods.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.chromium.base.PathUtils;

public abstract class SpeedDialManager {
   int thumbnailSize;
   String savedPagesPath;
   /**
    * runWhenLoaded passes tasks to this queue, and markLoaded opens it.
    */
   protected final DeferredRunner loadQueue = new DeferredRunner();
   private final int defaultTitleResId;
   private boolean loaded = false;
   public boolean isEditing = false;
   protected final TagIndex tagIndex;

   protected SpeedDialManager() {
      this.defaultTitleResId = 2131361869;
      this.tagIndex = new TagIndex();
   }

   protected final void init(Context context) {
      Resources resources = context.getResources();
      this.thumbnailSize = computeThumbnailSize(resources);
      this.onLayoutChanged(resources.getDimensionPixelSize(2131492908), this.thumbnailSize);
      // getSavedPagesDir reads this path, so before init it gets null and new File throws
      // NullPointerException.
      this.savedPagesPath = PathUtils.getDataDirectory(context) + File.separator + "saved_pages";
      File dir = new File(this.savedPagesPath);
      if (!dir.exists()) {
         AndroidUtils.ensureDirectory(dir);
      }

      this.addPageTo(resources.getString(this.defaultTitleResId), resources.getString(2131361870));
   }

   protected final void markLoaded() {
      this.loaded = true;
      this.loadQueue.open();
   }

   public final Runnable runWhenLoaded(Runnable task) {
      return this.loadQueue.runOrQueue(task);
   }

   public static int computeThumbnailSize(Resources resources) {
      int width = AppSettings.getWidthPx();
      int height = AppSettings.getHeightPx();
      int spacing = computeSpacing();
      int columns;
      if (AppSettings.isTablet()) {
         columns = 5;
      } else {
         columns = 4;
      }

      int paddingStart = resources.getDimensionPixelSize(2131492909);
      int paddingEnd = resources.getDimensionPixelSize(2131492910);
      int itemPadding = resources.getDimensionPixelSize(2131492913);
      // Shorter screen side minus both paddings and the gaps between columns (5 on tablets, 4
      // otherwise), divided by the column count, less item padding on both sides, capped at 256: a
      // 1080 side, paddings 32, spacing 20 and item padding 8 on a phone give (1080 - 64 - 60) / 4
      // - 16 = 223.
      return Math.min(256, (Math.min(width, height) - paddingStart - paddingEnd - (columns - 1) * spacing) / columns - itemPadding * 2);
   }

   public static int computeSpacing() {
      float width = AppSettings.getWidthDp();
      float height = AppSettings.getHeightDp();
      float factor = 0.04F * Math.min(width, height) - 0.08F;
      // Uses the portrait scale only when width is less than height, then clamps at 0 and
      // truncates: a 360 by 640 dp screen gives 0.04 * 360 - 0.08 = 14.32, which a portrait scale
      // of 2 turns into 28.
      return (int)Math.max(0.0F, (width < height ? AppSettings.getPortraitScale() : AppSettings.getLandscapeScale()) * factor);
   }

   public static int computeGridWidth(Resources resources) {
      // Takes thumbnailSize from the instance that AppServices.getStorage() returns, not from the
      // caller.
      return 2 * resources.getDimensionPixelSize(2131492913) + AppServices.getStorage().thumbnailSize;
   }

   public final TagIndex getTagIndex() {
      return this.tagIndex;
   }

   public final SavedPageItem findSavedPage(long id) {
      // Looks only among the current folder's direct children; the cast throws ClassCastException
      // if the id belongs to another kind of item.
      FolderItem folder = this.getCurrentFolder();
      SavedPageItem page;
      if (folder != null) {
         page = (SavedPageItem)folder.findItemById(id);
      } else {
         page = null;
      }

      return page;
   }

   public final File getSavedPagesDir() {
      return new File(this.savedPagesPath);
   }

   public final ListItem findItemByUrl(String url) {
      return this.findFirstMatch(new TextQueryFilter(this, url), this.getRootFolder());
   }

   public final ListItem findFirstMatch(ItemFilter filter, FolderItem folder) {
      ListItem match;
      for(int i = 0; i < folder.getItemCount(); ++i) {
         // Items with canDrag true are cast to FolderItem and searched in place, so the filter
         // never sees folders; the search is depth-first in order, so in [A, F[B], C] with B and C
         // matching, B is returned.
         if (folder.getItemAt(i).canDrag()) {
            match = this.findFirstMatch(filter, (FolderItem)folder.getItemAt(i));
         } else {
            match = folder.getItemAt(i);
            if (!filter.matches(match)) {
               match = null;
            }
         }

         if (match != null) {
            return match;
         }
      }

      match = null;
      return match;
   }

   public final List findAllMatches(ItemFilter filter, FolderItem folder) {
      ArrayList matches = new ArrayList();

      for(int i = 0; i < folder.getItemCount(); ++i) {
         ListItem item;
         // Collects matches in the same depth-first order; no match gives an empty list.
         if (folder.getItemAt(i).canDrag()) {
            matches.addAll(this.findAllMatches(filter, (FolderItem)folder.getItemAt(i)));
         } else {
            item = folder.getItemAt(i);
            if (filter.matches(item)) {
               matches.add(item);
            }
         }
      }

      return matches;
   }

   public abstract SavedPageItem createPage(String first, String second, boolean flag);

   public abstract void refresh();

   protected abstract void onLayoutChanged(int itemSpacing, int thumbnailSize);

   public abstract void onAttach(Context context);

   public abstract void onItemAdded(ListItem item);

   public abstract void swapItems(ListItem first, ListItem second);

   public abstract void addItemTo(ListItem item, FolderItem folder);

   public abstract void insertItemTo(ListItem item, FolderItem folder, int position);

   public abstract void addFolder(FolderItem folder);

   protected abstract void addPageTo(String title, String url);

   public abstract void addPageWithTitle(String first, String second, String third);

   public abstract FolderItem getRootFolder();

   public abstract FolderItem getTrashFolder();

   public abstract FolderItem getCurrentFolder();

   public abstract void reload();
}
