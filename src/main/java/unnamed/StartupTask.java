/*
 * Runnable whose only work is calling AppSettings.initialize on the thread that runs it.
 */
package unnamed;

public final class StartupTask implements Runnable {
    @Override
    public final void run() {
        AppSettings.initialize();
    }
}
