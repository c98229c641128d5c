/*
 * Picks the next site to test. While the current run has sites left, it takes the next one. When
 * the run is exhausted, it starts a new SiteRunIterator until the context holds repeat runs, then
 * moves to AllDoneState; otherwise it moves to PreTestState. For each site it sets ctx.finished
 * from the cache clearing mode, stores the site as the tester and increments siteIndex.
 */
package unnamed;

import android.os.Message;

final class NextSiteState extends BenchmarkState {
   final BenchmarkThread thread5;

   private NextSiteState(BenchmarkThread thread5) {
      super(thread5, (byte)0);
      this.thread5 = thread5;
   }

   public final void onEnter(TestContext ctx) {
      super.onEnter(ctx);
      boolean runNext = true;
      BenchmarkState nextState;
      TestContext ctx2 = this.data;
      prepare: {
         boolean firstRun;
         boolean newRun;
         if (ctx2.result != null && ctx2.result.hasNext()) {
            newRun = false;
            firstRun = false;
         } else {
            if (ctx2.results.size() >= ctx2.site.repeat) {
               runNext = false;
               break prepare;
            }
            firstRun = ctx2.result == null;
            ctx2.result = new SiteRunIterator(ctx2.site);
            ctx2.results.add(ctx2.result);
            newRun = true;
         }
         // ONCE sets the flag only for the first site of the first run, RUN for the first site of
         // every run, SITE for every site and NEVER for none. Example: repeat 2 with sites a and b
         // under RUN gives true, false, true, false.
         switch (ctx2.site.cacheClear) {
         case ONCE:
            ctx2.finished = firstRun;
            break;
         case RUN:
            ctx2.finished = newRun;
            break;
         case SITE:
            ctx2.finished = true;
            break;
         default:
            ctx2.finished = false;
            break;
         }
         ctx2.tester = ctx2.result.nextSite();
         ctx2.siteIndex++;
      }
      if (runNext) {
         nextState = new PreTestState(this.thread5, (byte) 0);
      } else {
         nextState = new AllDoneState(this.thread5, (byte) 0);
      }
      this.thread.setState(nextState);
   }

   public final boolean handleMessage(Message msg) {
      return false;
   }

   public final String toString() {
      return "NextSiteState";
   }

   NextSiteState(BenchmarkThread thread, byte unused) {
      this(thread);
   }
}
