// Stand-in for the web engine (Chromium base): the process's command-line switches. The process
// starts with none; switches appended later are read back.
package org.chromium.base;

import java.util.HashMap;
import java.util.Map;

public class CommandLine {
    private static CommandLine instance;

    private final Map<String, String> switches = new HashMap<>();

    private CommandLine() {
    }

    public static CommandLine getInstance() {
        synchronized (CommandLine.class) {
            if (instance == null) {
                instance = new CommandLine();
            }
            return instance;
        }
    }

    /** The same as getInstance(). */
    public static CommandLine c() {
        return getInstance();
    }

    public synchronized boolean hasSwitch(String name) {
        return switches.containsKey(name);
    }

    /** The switch's value; defaultValue when the switch is absent or has no value. */
    public synchronized String getSwitchValue(String name, String defaultValue) {
        String value = switches.get(name);
        return value == null || value.isEmpty() ? defaultValue : value;
    }

    /** Appends a switch without a value. */
    public synchronized void c(String name) {
        if (!switches.containsKey(name)) {
            switches.put(name, "");
        }
    }
}
