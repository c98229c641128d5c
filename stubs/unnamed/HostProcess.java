// Stand-in for Android's process, the host's part (Robolectric is the host): under Robolectric
// android.os.Process.myPid() is 0, so /proc/<pid>/cmdline would not name this process. The host's
// process reports its real id, so ProcessInfo reads the JVM's command line, which carries the
// browser's main process name (-Dandroid.process=com.opera.android:main, set by the build).
// The rest of Robolectric's process shadow is kept.
package unnamed;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowProcess;

@Implements(value = android.os.Process.class)
public class HostProcess extends ShadowProcess {
    @Implementation
    protected static int myPid() {
        return (int) ProcessHandle.current().pid();
    }
}
