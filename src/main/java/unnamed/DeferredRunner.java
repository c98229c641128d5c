/*
 * Queues runnables until open() is called, then runs the queue once; after that, runOrQueue runs
 * each runnable at once.
 */
package unnamed;

import java.util.ArrayList;

public final class DeferredRunner
{

  /**
   * Returns null when r ran immediately, or r itself when it was queued.
   */
  public final Runnable runOrQueue(Runnable r)
  {
    if (m_finished)
    {
      r.run();
      return null;
    } else
    {
      if (queue.runnables == null)
      {
        queue.runnables = new ArrayList();
      }
      queue.runnables.add(r);
      return r;
    }
  }

  public final void open()
  {
    if (!m_finished)
    {
      m_finished = true;
      queue.run();
    }
  }

  public RunnableList queue;
  private boolean m_finished;

  public DeferredRunner()
  {
    m_finished = false;
    queue = new RunnableList();
  }
}
