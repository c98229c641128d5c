// Stand-in for the web engine (Chromium base): facts about the device.
package org.chromium.base;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SysUtils {
    /** Devices with this much memory or less count as low-end. */
    private static final int LOW_END_MAX_KB = 512 * 1024;
    private static Boolean lowEnd;

    /** Whether the device has little memory (512 MB or less, read from /proc/meminfo). */
    public static boolean isLowEndDevice() {
        synchronized (SysUtils.class) {
            if (lowEnd == null) {
                int kb = totalMemoryKb();
                lowEnd = kb > 0 && kb <= LOW_END_MAX_KB;
            }
            return lowEnd;
        }
    }

    private static int totalMemoryKb() {
        Pattern total = Pattern.compile("^MemTotal:\\s+([0-9]+) kB$");
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                Matcher m = total.matcher(line);
                if (m.find()) {
                    return Integer.parseInt(m.group(1));
                }
            }
        } catch (IOException | NumberFormatException e) {
            // Unknown memory size: not counted as low-end.
        }
        return 0;
    }
}
