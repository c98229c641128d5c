package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Worker thread that runs its own Looper with a MessageHandler. handler is assigned only inside
 * run, so it is null until the thread has started and reached that point.
 */
final class HandlerThread2 extends Thread
{

    public Handler handler;

    private HandlerThread2()
    {
    }

    HandlerThread2(byte byte0)
    {
        this();
    }

    @Override
    public final void run()
    {
        // prepare must come before the Handler is created, because a Handler binds to the current
        // thread's Looper.
        Looper.prepare();
        handler = new MessageHandler((byte)0);
        Looper.loop();
    }
}
