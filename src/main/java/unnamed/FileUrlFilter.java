package unnamed;

public final class FileUrlFilter implements ItemFilter {
   final SpeedDialManager manager;
   final String url;

   public FileUrlFilter(SpeedDialManager manager, String url) {
      this.manager = manager;
      this.url = url;
   }

   @Override
   public final boolean matches(ListItem item) {
      boolean result;
      if (item instanceof SavedPageItem) {
         String fileUrl = "file://" + ((SavedPageItem)item).getFile();
         result = fileUrl.equals(this.url);
      } else {
         result = false;
      }

      return result;
   }
}
