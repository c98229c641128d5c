/*
 * A process-wide bit set gates Runnables. A posted task runs at once if all its bits are already
 * set; otherwise it is queued as a PendingTask. enableFlags ORs in new bits and releases, in queue
 * order, each queued task whose bits are now complete. Every public entry point is static
 * synchronized, so all of them share one class lock. The Handler binds to the Looper of the thread
 * that first initializes the class.
 */
package unnamed;

import android.os.Handler;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

// Holds back tasks until all of their required flags have been enabled
public final class FlagGate
{
    private static FlagGate instance = new FlagGate();

    private final List pending = new LinkedList();
    private final Handler handler = new Handler();
    private int flags;

    public static synchronized void postWhenFlagsSet(Runnable task, int requiredFlags)
    {
        postWithDelay(task, requiredFlags, 0);
    }

    public static synchronized void postWithDelay(Runnable task, int requiredFlags, int delayMs)
    {
        FlagGate flaggate = instance;

        // A requiredFlags of 0 always passes, because (flags & 0) == 0, so such a task runs
        // immediately.
        if (flaggate.areFlagsSet(requiredFlags))
            flaggate.runWithDelay(task, delayMs);
        else
            flaggate.pending.add(new PendingTask(task, requiredFlags, delayMs));
    }

    public static synchronized void enableFlags(int newFlags)
    {
        FlagGate flaggate = instance;
        int oldFlags = flaggate.flags;
        // Flags accumulate here; only disableFlags clears a bit.
        flaggate.flags = (newFlags | flaggate.flags);

        // Enabling bits that are already set leaves the value unchanged, so the queue is not
        // scanned at all.
        if (oldFlags != flaggate.flags)
        {
            // Matches are collected first and then removed with removeAll, so the queue is never
            // changed while it is being iterated. removeAll matches entries by identity, since
            // PendingTask has no equals. Example: flags 0b01 and a task needing 0b11;
            // enableFlags(0b10) makes flags 0b11 and releases that task.
            List runlist = new LinkedList();
            Iterator ptiterator = flaggate.pending.iterator();

            PendingTask pendingTask;
            while (ptiterator.hasNext())
            {
                pendingTask = (PendingTask)ptiterator.next();
                if (flaggate.areFlagsSet(pendingTask.requiredFlags))
                    runlist.add(pendingTask);
            }

            flaggate.pending.removeAll(runlist);
            ptiterator = runlist.iterator();

            while (ptiterator.hasNext())
            {
                pendingTask = (PendingTask)ptiterator.next();
                // Tasks are run only after they have been dropped from the queue. A task with a
                // delay of 0 runs synchronously on the caller's thread while the class lock is
                // still held.
                flaggate.runWithDelay(pendingTask.task, pendingTask.delay);
            }
        }
    }

    /**
     * Clears the flags of a state that has ended (an activity's), so tasks posted later wait for
     * them again. Pending tasks stay queued.
     */
    public static synchronized void disableFlags(int oldFlags)
    {
        instance.flags &= ~oldFlags;
    }

    public static synchronized boolean hasFlags(int flags)
    {
        return instance.areFlagsSet(flags);
    }

    private void runWithDelay(Runnable task, int delayMs)
    {
        // A delay of 0 or less bypasses the Handler and runs the task on the calling thread.
        if (delayMs > 0)
        {
            handler.postDelayed(task, delayMs);
            return;
        }
        task.run();
    }

    private boolean areFlagsSet(int flags)
    {
        // Every requested bit must be present. Example: with flags 0b101, the check for 0b100 is
        // true and the check for 0b110 is false.
        return (this.flags & flags) == flags;
    }
}
