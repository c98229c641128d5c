package unnamed;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler
{

    private MessageHandler()
    {
    }

    MessageHandler(byte byte0)
    {
        this();
    }

    @Override
    public final void handleMessage(Message message)
    {
        // Only what == 1 is handled. The native worker step runs here, on the worker thread; after
        // it, 2 goes to uiHandler for the UI-thread step.
        if(message.what == 1)
        {
            DiscoverSdk.E();
            DiscoverSdk.uiHandler.sendEmptyMessage(2);
        }
    }
}
