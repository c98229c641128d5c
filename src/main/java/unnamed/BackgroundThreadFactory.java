package unnamed;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the thread of AppServices' shared background executor: a daemon thread, so it never keeps
 * the process alive, run at Android's background priority.
 */
final class BackgroundThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(final Runnable task) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                task.run();
            }
        }, "AppServices background");
        thread.setDaemon(true);
        return thread;
    }
}
