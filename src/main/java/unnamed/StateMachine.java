/*
 * Runs State objects one at a time: advance() pops the stack's head and starts it only when no
 * state is current, and State.finish() clears current and advances again.
 */
package unnamed;

import java.util.LinkedList;
import java.util.NoSuchElementException;

public final class StateMachine
{

  public final void advance()
  {
    if (current == null)
    {
      try
      {
        current = (State) stack.pop();
        current.machine = this;
        current.start();
        return;
      } catch (NoSuchElementException e)
      {
        return;
      }
    } else
    {
      return;
    }
  }

  public final LinkedList stack = new LinkedList();
  public State current;
  private final Thread thread;

  public StateMachine()
  {
    thread = Thread.currentThread();
  }
}
