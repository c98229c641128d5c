/*
 * Records items removed from a list, each with the index it had at its removal, in removal order,
 * so restoreTo can put them back. diff builds one by removing from the list it is given, and merge
 * concatenates two. shiftIndices rewrites indices when one entry is dropped from a recorded
 * sequence.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ListChange implements Iterable {
   private final List items;
   public final List entries;

   private ListChange(List entries, List items) {
      this.items = items;
      this.entries = entries;
   }

   public static ListChange merge(ListChange changes1, ListChange changes2) {
      List entries = new ArrayList();
      List items = new ArrayList();
      entries.addAll(changes1.entries);
      entries.addAll(changes2.entries);
      items.addAll(changes1.items);
      items.addAll(changes2.items);
      return new ListChange(entries, items);
   }

   /**
    * Removes the first match of each source item from list, which is changed in place and kept as
    * items. Example: list [a, b, c, d] with source [b, d] records b at 1 and d at 2, leaving [a,
    * c]. Source items missing from list are skipped.
    */
   public static ListChange diff(Collection source, List list) {
      List entries = new ArrayList();
      Iterator iterator = source.iterator();

      while(iterator.hasNext()) {
         Object item = iterator.next();
         int index = list.indexOf(item);
         if(index >= 0) {
            list.remove(index);
            entries.add(new IndexedItem(item, index));
         }
      }

      return new ListChange(entries, list);
   }

   public final boolean restoreTo(List list) {
      if(this.entries.size() > 0) {
         // Reinserting the last removal first undoes the removals in reverse. For the example
         // above, d goes back at 2 and then b at 1, giving [a, b, c, d].
         for(int i = this.entries.size() - 1; i >= 0; --i) {
            IndexedItem entry = (IndexedItem)this.entries.get(i);
            list.add(entry.index, entry.item);
         }

         return true;
      } else {
         return false;
      }
   }

   public final boolean isEmpty() {
      return this.entries.isEmpty();
   }

   public final int size() {
      return this.entries.size();
   }

   public final Iterator iterator() {
      return Collections.unmodifiableList(this.entries).iterator();
   }

   /**
    * Walks back over the entries recorded before the dropped one. An earlier entry whose index is
    * above the dropped entry's index is lowered by one. Otherwise the dropped index is raised by
    * one, translating it to the list before that earlier removal. Example: earlier 1 and dropped 3
    * make the dropped index 4; earlier 5 and dropped 2 make the earlier index 4.
    */
   static void shiftIndices(ListIterator iter, IndexedItem entry) {
      while(iter.hasPrevious()) {
         IndexedItem prev = (IndexedItem)iter.previous();
         if(prev.index > entry.index) {
            --prev.index;
         } else {
            ++entry.index;
         }
      }

   }
}
