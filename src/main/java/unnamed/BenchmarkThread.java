/*
 * Background thread that drives the benchmark state machine. Once its looper is ready it creates a
 * handler on that looper and enters InitialState. After that every message goes to the current
 * state, except code 2, the watchdog, which re-enters the state it was queued for. setState moves
 * the single TestContext from the old state to the new one, so only one state holds it at a time.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.net.MalformedURLException;

import org.json.JSONException;

final class BenchmarkThread extends HandlerThread implements Handler.Callback {
   Handler handler;
   BenchmarkState state;
   final UrlTestController config;
   private int retries = 0;

   public BenchmarkThread(UrlTestController config) {
      super("BenchmarkRunner");
      this.config = config;
   }

   /**
    * Puts arg1 in the low 32 bits and arg2 in the high 32 bits; obtainMessage splits them back
    * into Message.arg1 and arg2. Example: packInts(1, 2) is 0x0000000200000001, which yields arg1
    * 1 and arg2 2.
    */
   public static long packInts(int arg1, int arg2) {
      return (long)arg1 & 4294967295L | ((long)arg2 & 4294967295L) << 32;
   }

   public final boolean handleMessage(Message msg) {
      switch(msg.what) {
      case 2:
         // A watchdog queued for an earlier state no longer matches and is left unhandled. The
         // first five timeouts re-enter the state with its own context, and the sixth switches to
         // ErrorState. Only this method changes the counter.
         if(msg.obj == this.state) {
            ++this.retries;
            if(this.retries <= 5) {
               this.state.onEnter(this.state.takeData());
            } else {
               this.setState(new ErrorState(this, "Max retries reached in " + this.state));
            }

            return true;
         }
         return false;
      default:
         return this.state != null?this.state.handleMessage(msg):false;
      }
   }

   protected final void onLooperPrepared() {
      this.handler = new Handler(this.getLooper(), this);
      this.setState(new InitialState(this, (byte)0));
   }

   /**
    * Downloads and parses the definition on the calling thread. Each failure kind is logged and
    * turned into null, which InitialState answers by stopping testing; null text from fetchUrlText
    * also gives null.
    */
   final BenchmarkConfig fetchConfig() {
      try {
         String json = AndroidUtils.fetchUrlText(AndroidUtils.toUrl(this.config.path));
         if(json != null) {
            return new BenchmarkConfig(json);
         }
      } catch (MalformedURLException e) {
         AndroidUtils.logErrorTag("UrlPlayer", "Malformed config URL: " + e.getMessage());
      } catch (IllegalArgumentException e) {
         AndroidUtils.logErrorTag("UrlPlayer", "Bad benchmark definition " + e.getMessage());
      } catch (JSONException e) {
         AndroidUtils.logErrorTag("UrlPlayer", "Error parsing benchmark definition " + e.getMessage());
      } catch (ClassCastException e) {
         AndroidUtils.logErrorTag("UrlPlayer", "Bad benchmark definition " + e.getMessage());
      }

      return null;
   }

   final Message obtainMessage(int what, long args, Object obj) {
      return this.handler.obtainMessage(what, (int)args, (int)(args >>> 32), obj);
   }

   final Message obtainStateMessage(long args, Object obj) {
      return this.obtainMessage(6, args, obj);
   }

   // Message 2 re-enters the current state when it has not finished within the delay.
   final void restartWatchdog(long delay) {
      this.handler.removeMessages(2);
      if(delay > 0L) {
         this.handler.sendMessageDelayed(this.handler.obtainMessage(2, this.state), delay);
      }
   }

   final void setState(BenchmarkState newState) {
      // The first transition creates a fresh context; later ones take it from the leaving state,
      // which clears its own reference.
      TestContext data = this.state != null?this.state.takeData():new TestContext((byte)0);
      this.state = newState;
      this.state.onEnter(data);
   }
}
