/*
 * Runs every queued Runnable in list order, then drops the list, so a repeated run() does nothing
 * until a new list is set.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class RunnableList
    implements Runnable
{

  public final void run()
  {
    if (runnables != null)
    {
      for (Iterator it = runnables.iterator(); it.hasNext(); ((Runnable) it
          .next()).run())
      {
        ;
      }
      runnables = null;
    }
  }

  public RunnableList()
  {
  }

  public List runnables;
}
