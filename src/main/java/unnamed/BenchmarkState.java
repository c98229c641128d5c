/*
 * Base for the benchmark states. A state holds the shared TestContext only between onEnter and
 * takeData, which BenchmarkThread.setState uses to move the context on to the next state. thread
 * and owner refer to the same object.
 */
package unnamed;

import android.os.Handler;

abstract class BenchmarkState implements Handler.Callback {
   protected final BenchmarkThread thread;
   final BenchmarkThread owner;
   protected TestContext data;

   private BenchmarkState(BenchmarkThread owner) {
      this.owner = owner;
      this.thread = this.owner;
   }

   public void onEnter(TestContext data) {
      this.data = data;
   }

   public TestContext takeData() {
      TestContext data = this.data;
      this.data = null;
      return data;
   }

   BenchmarkState(BenchmarkThread owner, byte unused) {
      this(owner);
   }
}
