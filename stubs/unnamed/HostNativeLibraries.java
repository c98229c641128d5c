// Stand-in for the native library loader, the host's part (Robolectric is the host): the host has
// no native library files. The libraries' role (web engine, native core, crash handler, LZMA) is
// played by the Java stand-ins in stubs/, which are on the class path already. So where the app
// would unpack or load a library file, these shadows report the library as present and loaded, and
// the start goes on as on a device whose libraries are in place.
package unnamed;

import org.chromium.base.library_loader.LibraryLoader;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public final class HostNativeLibraries {
    private HostNativeLibraries() {
    }

    /** LibraryManager: nothing is packed in the host's APK, and nothing needs loading. */
    @Implements(value = LibraryManager.class, isInAndroidSdk = false)
    public static class Manager {
        @RealObject
        private LibraryManager realObject;

        /** The libraries are not packed (no .lzma asset): they are used as they are. */
        @Implementation
        protected void extractFromApk(String apkPath) {
            realObject.source = LibraryType.RAW;
        }

        /** The named library's code is already on the class path. */
        @Implementation
        protected static void loadLibrary(String name) {
        }
    }

    /**
     * NativeLibraryLoadTask: the main library is "loaded", then the engine's loader runs. It is an
     * AsyncTask, so its shadow is Robolectric's AsyncTask shadow with this one method replaced.
     */
    @Implements(value = NativeLibraryLoadTask.class, isInAndroidSdk = false)
    public static class LoadTask extends ShadowPausedAsyncTask<Void, Void, Boolean> {
        @Implementation
        protected static Boolean loadLibrary() {
            try {
                android.content.Context context = AppServices.getAppContext();
                LibraryLoader.a(1).a(context != null ? context : RuntimeEnvironment.getApplication());
                LibraryManager.getInstance().loaded = true;
                return true;
            } catch (StartupException e) {
                return false;
            }
        }
    }
}
