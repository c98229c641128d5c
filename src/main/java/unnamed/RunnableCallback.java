/*
 * Lets a plain Runnable act as a native callback: each Run call runs the task and ignores the
 * arguments.
 */
package unnamed;

import com.opera.android.op.OpArguments;
import com.opera.android.op.OpCallback;

public final class RunnableCallback extends OpCallback
{
    final Runnable task;

    @Override
    public final void Run(final OpArguments opArguments) {
        this.task.run();
    }

    public RunnableCallback(final Runnable task) {
        super();
        this.task = task;
    }
}
