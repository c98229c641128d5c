/*
 * One step of a StateMachine; finish() clears it and starts the next.
 */
package unnamed;

public abstract class State
{

  public abstract void start();

  public void onStop()
  {
  }

  public final void finish()
  {
    machine.current = null;
    machine.advance();
  }

  StateMachine machine;
}
