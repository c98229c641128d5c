/*
 * Mutable pair of an item id and a boolean flag.
 */
package unnamed;

public class IdFlagPair {
   public long id;
   public boolean flag;

   public IdFlagPair(long id, boolean flag) {
      this.id = id;
      this.flag = flag;
   }
}
