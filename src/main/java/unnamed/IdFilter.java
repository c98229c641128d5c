/*
 * Item filter that accepts exactly the items whose id equals the one given.
 */
package unnamed;

final class IdFilter implements ItemFilter {
   final SpeedDialManager manager;
   final long id;

   IdFilter(SpeedDialManager manager, long id) {
      this.manager = manager;
      this.id = id;
   }

   @Override
   public final boolean matches(ListItem item) {
      boolean result;
      if (item.getId() == this.id) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
