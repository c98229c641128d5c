/*
 * Startup task result handler: on success it initializes the engine and enables flag 0x1 in
 * FlagGate; on failure it enables flag 0x40 instead.
 */
package unnamed;

import com.opera.android.OperaMainActivity;

public final class ToolbarActionListener
    implements StartupTask2
{

    public final void onSuccess()
    {
        AndroidUtils.initializeEngine();
        FlagGate.enableFlags(0x1);
    }

    public final void onFailure()
    {
        FlagGate.enableFlags(0x40);
    }

    final OperaMainActivity activity;

    public ToolbarActionListener(OperaMainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }
}
