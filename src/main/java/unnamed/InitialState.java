/*
 * First state. It fetches the configuration synchronously and stores it in the context, stopping
 * testing if that fails. Otherwise it posts a CompressionRunnable carrying the offroad flag to the
 * controller's handler. It then queues message 8 one second later, and handling that message moves
 * on to NextSiteState.
 */
package unnamed;

import android.os.Message;

final class InitialState extends BenchmarkState {
   final BenchmarkThread thread4;

   private InitialState(BenchmarkThread thread4) {
      super(thread4, (byte)0);
      this.thread4 = thread4;
   }

   public final void onEnter(TestContext data) {
      super.onEnter(data);
      this.data.site = this.thread4.fetchConfig();
      if(this.data.site == null) {
         this.thread4.config.stopTesting(false);
      } else {
         UrlTestController controller = this.thread4.config;
         boolean offRoad = this.data.site.offRoad;
         controller.handler.post(new CompressionRunnable(controller, offRoad));
         this.thread.handler.sendMessageDelayed(this.thread.handler.obtainMessage(8), 1000L);
      }
   }

   public final boolean handleMessage(Message msg) {
      if(msg.what != 8) {
         return false;
      } else {
         this.thread.setState(new NextSiteState(this.thread4, (byte)0));
         return true;
      }
   }

   public final String toString() {
      return "InitialState";
   }

   InitialState(BenchmarkThread thread, byte unused) {
      this(thread);
   }
}
