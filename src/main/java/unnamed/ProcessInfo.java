/*
 * Classifies the running process as browser, child, sync or unknown by reading its /proc cmdline
 * entry and matching name suffixes. Until init() succeeds, every getter sees "unknown"; the value
 * sits in an AtomicReference so other threads read whatever init() stored.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

public final class ProcessInfo {

    private static AtomicReference<String> processType = new AtomicReference<String>("unknown");

    public static boolean isBrowser() {
        // Compares by reference, which matches only because init() stores these same interned
        // literals.
        return processType.get() == "browser";
    }

    public static boolean isChild() {
        return processType.get() == "child";
    }
    
    public static String getProcessType() {
        return processType.get();
    }

    public static void init() {
        BufferedReader br = null;
        String path = "/proc/" + android.os.Process.myPid() + "/cmdline";
        try {
            br = new BufferedReader(new FileReader(path));
            // The cmdline file holds NUL-separated arguments with no newline, so readLine returns
            // the whole command line.
            String processName = br.readLine();
            // Checks run in order and the first match wins; no match leaves the type unchanged.
            if (processName.contains(":main"))
                processType.set("browser");
            else if (processName.contains(":sandbox") || processName.contains(":privileged"))
                processType.set("child");
            else if (processName.contains(":sync_push"))
                processType.set("sync");            
        } catch (FileNotFoundException e) {
            // Errors are only logged, leaving the type as it was.
            AndroidUtils.logErrorWithThrowable("ProcessInfo", "Error opening " + path, e);
        } catch (IOException e) {
            AndroidUtils.logErrorWithThrowable("ProcessInfo", "Error getting process name", e);
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    AndroidUtils.logErrorWithThrowable("ProcessInfo", "Error closing buffer", e);
                }
            }
        }
    }    

}
