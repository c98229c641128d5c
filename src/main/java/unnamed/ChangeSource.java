/*
 * Adapter contract used by UndoController: diff removes items and records them, and apply puts a
 * recorded change back.
 */
package unnamed;

import android.database.DataSetObserver;

import java.util.Collection;

public interface ChangeSource {
   ListChange diff(Collection items);

   void apply(ListChange changes);

   void registerDataSetObserver(DataSetObserver observer);
}
