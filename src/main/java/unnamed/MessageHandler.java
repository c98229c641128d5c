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
        // Only what == 1 is handled. After refreshing it sends 2 to uiHandler.
        if(message.what == 1)
        {
            DiscoverSdk.refreshDateSymbols();
            DiscoverSdk.uiHandler.sendEmptyMessage(2);
        }
    }
}
