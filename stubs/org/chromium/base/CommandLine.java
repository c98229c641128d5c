// Stand-in for the web engine (Chromium base): the process's command-line switches. As the engine
// reads its command-line file at start, the process starts with the switches of the file that the
// system property command.line.file names, then those of the system property command.line, each
// in the file's form: words parted by spaces (quotes keep spaces in a word), "--name" or
// "--name=value" a switch, other words arguments, "--" ending the switches. Switches appended
// later are read back too.
package org.chromium.base;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandLine {
    private static CommandLine instance;

    private final Map<String, String> switches = new HashMap<>();

    private CommandLine() {
        String file = System.getProperty("command.line.file");
        if (file != null && !file.isEmpty()) {
            try {
                parse(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            } catch (IOException e) {
                // A missing or unreadable file gives no switches, as on the engine.
            }
        }
        parse(System.getProperty("command.line", ""));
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

    /** Takes the switches of text; a switch given twice keeps its last value. */
    private void parse(String text) {
        for (String word : words(text)) {
            if (word.equals("--")) {
                return;
            }
            if (word.startsWith("--") && word.length() > 2) {
                int equals = word.indexOf('=');
                if (equals < 0) {
                    switches.put(word.substring(2), "");
                } else {
                    switches.put(word.substring(2, equals), word.substring(equals + 1));
                }
            }
        }
    }

    /**
     * Splits text into words at white space outside quotes; a pair of ' or " quotes keeps what
     * is between them in one word, and a backslash inside them takes the next character as it is.
     */
    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        boolean inWord = false;
        char quote = 0;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (quote != 0) {
                if (ch == '\\' && i + 1 < text.length()) {
                    word.append(text.charAt(++i));
                } else if (ch == quote) {
                    quote = 0;
                } else {
                    word.append(ch);
                }
            } else if (ch == '"' || ch == '\'') {
                quote = ch;
                inWord = true;
            } else if (Character.isWhitespace(ch)) {
                if (inWord) {
                    words.add(word.toString());
                    word.setLength(0);
                    inWord = false;
                }
            } else {
                word.append(ch);
                inWord = true;
            }
        }
        if (inWord) {
            words.add(word.toString());
        }
        return words;
    }
}
