/*
 * Handler bound to a host: message 1 calls doReallyStop(false) only if the host's mStopped flag is
 * set, message 2 calls onResumeFragments and then mFragments.c(), and any other code goes to the
 * default Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class u extends Handler
{

    public final void handleMessage(Message msg)
    {
        switch(msg.what)
        {
        case 1: // '\001'
            if(activity.mStopped)
            {
                activity.doReallyStop(false);
                return;
            }
            break;

        case 2: // '\002'
            activity.onResumeFragments();
            activity.mFragments.c();
            return;

        default:
            super.handleMessage(msg);
            break;
        }
    }

    final t activity;

    u(t hostActivity)
    {
        super();
        activity = hostActivity;
    }
}
