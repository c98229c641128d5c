// Stand-in for the web engine (Chromium base): loads and initialises the engine's native
// library. The plain engine has no library of its own, so initialisation completes at once.
package org.chromium.base.library_loader;

import android.content.Context;

import unnamed.StartupException;

public class LibraryLoader {
    private static LibraryLoader instance;

    private final int processType;
    private boolean initialized;

    private LibraryLoader(int processType) {
        this.processType = processType;
    }

    /** The loader for this process, of the given process type (1 for the browser). */
    public static LibraryLoader a(int processType) {
        synchronized (LibraryLoader.class) {
            if (instance == null) {
                instance = new LibraryLoader(processType);
            } else if (instance.processType != processType) {
                throw new IllegalStateException("process type was already set to "
                        + instance.processType);
            }
            return instance;
        }
    }

    /** Makes sure the library is loaded and initialised; later calls do nothing. */
    public synchronized void a(Context context) throws StartupException {
        initialized = true;
    }
}
