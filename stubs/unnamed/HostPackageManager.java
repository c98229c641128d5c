// Stand-in for Android's package manager, the host's part (Robolectric is the host): Android
// always gives an installed app a native library directory, Robolectric leaves
// ApplicationInfo.nativeLibraryDir null. This shadow keeps Robolectric's package manager and only
// fills that directory, as "lib" under the app's data directory (the layout Android links there),
// and the time the app was first installed, which Android records and Robolectric leaves at 0: the
// data directory, made at install, gives it.
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
public class HostPackageManager extends ShadowApplicationPackageManager {
    @Implementation
    @Override
    protected ApplicationInfo getApplicationInfo(String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        ApplicationInfo info = super.getApplicationInfo(packageName, flags);
        if (info != null && info.nativeLibraryDir == null && info.dataDir != null) {
            info.nativeLibraryDir = new File(info.dataDir, "lib").getPath();
        }
        return info;
    }

    @Implementation
    @Override
    protected PackageInfo getPackageInfo(String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        PackageInfo info = super.getPackageInfo(packageName, flags);
        if (info != null && info.firstInstallTime == 0 && info.applicationInfo != null
                && info.applicationInfo.dataDir != null) {
            info.firstInstallTime = new File(info.applicationInfo.dataDir).lastModified();
        }
        return info;
    }
}
