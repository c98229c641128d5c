/*
 * Collects crash reports for both native and Java crashes and sends them through a writer chosen
 * by build type: an uploader to the crash server or a console logger. init must run first, since
 * it loads the stored crash counters and installation id from shared preferences, and later
 * counter and id updates write back to them. enable then loads the native library whose calls
 * supply crash info, memory maps and unwound frames. Native crashes arrive through
 * handleNativeCrash and Java ones through reportJavaCrash. Both end in one of two synchronized
 * writers that emit a header, library list, open tabs, metadata and per-thread sections, with
 * StrictMode relaxed around the I/O.
 */
package com.opera.android.crashhandler;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.text.TextUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.BuildConfig;
import unnamed.BuildType;
import unnamed.ConsoleCrashLogger;
import unnamed.CrashReportHandler;
import unnamed.ModeSwitchMap2;
import unnamed.MultipartUploader;
import unnamed.MultipartWriter;
import unnamed.LibraryManager;
import unnamed.CalledFromNative;

/**
 * A native crash handler responsible for getting and sending crash reports
 * from native code to the crash server as well as from Java.
 */
public class CrashHandler {
    /**
     * Set by init; every method that persists counters or the installation id uses it, so those
     * calls need init first.
     */
    private static SharedPreferences prefs;
    /**
     * Total crashes recorded, Java and native together; nativeCrashCount counts only the native
     * subset.
     */
    private static int crashCount;
    private static int nativeCrashCount;
    private static String installationId;
    /**
     * Set once enable has loaded the native library; never cleared.
     */
    private static boolean enabled;

    /**
     * Writer for the report being produced; replaced at the start of each report and shared by all
     * the write helpers.
     */
    private static MultipartWriter crashReportWriter;
    /**
     * Policy saved by disableStrictMode and put back by restoreStrictMode; each report pairs the
     * two calls.
     */
    private static StrictMode.ThreadPolicy savedThreadPolicy;

    /**
     * Reads the stored counters and installation id, creating and persisting a new id when none is
     * stored. Outside release builds it also installs a CrashReportHandler, passing it the
     * previously installed default handler.
     */
    public static void init(Context context) {
        prefs = context.getSharedPreferences("crashhandler", Context.MODE_PRIVATE);
        crashCount = prefs.getInt("crashcount", 0);
        nativeCrashCount = prefs.getInt("nativecrashcount", 0);
        installationId = prefs.getString("installation_id", null);
        // An empty stored id counts the same as a missing one.
        if (TextUtils.isEmpty(installationId)) {
            installationId = generateInstallationId();
        }
        if (BuildConfig.BUILD_TYPE != BuildType.RELEASE) {
            Thread.setDefaultUncaughtExceptionHandler(
                    new CrashReportHandler(Thread.getDefaultUncaughtExceptionHandler()));
        }
    }

    public static void enable(Context context) {
        // The library must be loaded before any AndroidCrashHandler native call below.
        LibraryManager.loadLibrary("ch");
        enabled = true;
        AndroidCrashHandler.SetUmaskRestricted();
        if (BuildConfig.BUILD_TYPE != BuildType.RELEASE) {
            // Only non-release builds pass a log file path under the app's files directory.
            AndroidCrashHandler.Create(context.getFilesDir() + "/crash_java.log");
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * A native crash bumps both counters, a Java crash only the total. apply() writes the
     * preferences asynchronously, while the in-memory counters change at once.
     */
    private static void incrementCrashCount(boolean nativeCrash) {
        SharedPreferences.Editor editor = prefs.edit();

        crashCount++;
        editor.putInt("crashcount", crashCount);

        if (nativeCrash) {
            nativeCrashCount++;
            editor.putInt("nativecrashcount", nativeCrashCount);
        }
        editor.apply();
    }

    public static int getCrashCount() {
        return crashCount;
    }

    public static int getNativeCrashCount() {
        return nativeCrashCount;
    }

    public static String getInstallationId() {
        return installationId;
    }

    public static void setInstallationId(String id) {
        installationId = id;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("installation_id", installationId);
        editor.apply();
    }

    /**
     * Keeps the low 24 bits of one random int as three hex bytes: i = 0x12345678 gives r = 0x34, g
     * = 0x56, b = 0x78 and the id "34 56 78". The id is also stored and becomes the current
     * installation id.
     */
    public static String generateInstallationId() {
        Random rand = new Random();
        int i = rand.nextInt();
        int r = (i >> 16) & 0xff;
        int g = (i >> 8) & 0xff;
        int b = i & 0xff;
        final String id = String.format(Locale.US, "%02x %02x %02x", r, g, b);
        setInstallationId(id);
        return id;
    }

    /**
     * Entry point from native code: fetches the crash info list, counts a native crash, then
     * writes a report from that list.
     */
    @CalledFromNative
    public static void handleNativeCrash() {
        AndroidCrashInfo crashInfo = AndroidCrashHandler.GetCrashInfoList();
        incrementCrashCount(true);
        writeNativeCrashReport(crashInfo);
    }

    /**
     * Clears any pending native crash and counts a Java crash. Without native crash info it writes
     * a Java report with every thread's dump; otherwise it reuses the native report format with
     * the Java stack trace as the only stack text.
     */
    public static void reportJavaCrash(Throwable exception) {
        AndroidCrashHandler.ClearPendingCrash();
        incrementCrashCount(false);
        AndroidCrashInfo crashInfo = AndroidCrashHandler.GetCrashInfoList();
        if (crashInfo == null) {
            writeJavaCrashReport(exception);
        } else {
            // A depth of zero makes writeNativeStackTrace emit no native frames, and a null
            // context leaves the registers section empty.
            crashInfo.setStack_depth(0);
            crashInfo.setCrash_context(null);
            if (crashInfo.getJava_stack() != null) {
                // Deletes every node but the last of the Java stack list, leaving a single node to
                // carry the exception's trace.
                AndroidJavaThreadInfo nextInfo = crashInfo.getJava_stack().getNext();
                while (nextInfo != null) {
                    crashInfo.getJava_stack().delete();
                    crashInfo.setJava_stack(nextInfo);
                    nextInfo = nextInfo.getNext();
                }
            } else {
                crashInfo.setJava_stack(new AndroidJavaThreadInfo());
            }
            crashInfo.getJava_stack().setInfo(stackTraceToString(exception));
            writeNativeCrashReport(crashInfo);
        }
    }

    /**
     * Renders the full printStackTrace output, causes included, and strips every tab, so frame
     * lines start with "at ".
     */
    private static String stackTraceToString(Throwable exception) {
        StringWriter writer = new StringWriter();
        PrintWriter out = new PrintWriter(writer);
        exception.printStackTrace(out);
        String exceptionString = writer.toString().replaceAll("\t","");
        return exceptionString;
    }

    /**
     * Locale.US keeps decimal and hex formatting independent of the device locale.
     */
    private static String formatString(String spec, Object... args) {
        return String.format(Locale.US, spec, args);
    }

    /**
     * Synchronized on the class lock like writeNativeCrashReport, so only one report at a time
     * uses crashReportWriter and savedThreadPolicy.
     */
    public static synchronized void writeJavaCrashReport(Throwable exception) {
        boolean initialized = false;

        disableStrictMode();
        // Map entry 1 uploads to the crash server URL and 2 logs to the console; any other entry,
        // or an error while creating the writer, leaves initialized false and no report is
        // written.
        try {
            // pick the report writer for the current build type
            switch (ModeSwitchMap2.BUILD_TYPE_MAP[BuildConfig.BUILD_TYPE - 1]) {
                case 1:
                    crashReportWriter = new MultipartUploader(
                            CrashExtrasProvider.getCrashServerUrl());
                    initialized = true;
                    break;
                case 2:
                    crashReportWriter = new ConsoleCrashLogger();
                    initialized = true;
                    break;
                default:
                    break;
            }
        } catch (IllegalAccessError | IllegalStateException | IOException unused) {
        }
        if (!initialized) {
            // Crash reporting disabled
            restoreStrictMode();
            return;
        }

        // Called before writeLibraries, which reads the map info list.
        AndroidCrashHandler.RegenerateMapInfoList();
        try {
            // write the header
            writeUrl();
            writeHeader();
            writeLibraries();
            writeOpenTabs();
            writeMetadata();

            // write thread dumps
            Map<Thread, StackTraceElement[]> stackTraces = Thread.getAllStackTraces();
            // The crashing thread comes first with the real exception; each other thread follows,
            // its captured frames set on one reused Throwable. The snapshot of all stacks is taken
            // before any of this output is written.
            writeThreadReport(Thread.currentThread(), exception);
            Throwable dummyThrowable = new Throwable();
            for (Map.Entry<Thread, StackTraceElement[]> entry : stackTraces.entrySet()) {
                // Compares ids to skip the current thread, already written above with the
                // exception.
                if (entry.getKey().getId() != Thread.currentThread().getId()) {
                    dummyThrowable.setStackTrace(entry.getValue());
                    writeThreadReport(entry.getKey(), dummyThrowable);
                }
            }
        } catch (IOException e) {
        } finally {
            // Writes the final boundary even when a section failed; I/O errors here are swallowed
            // so restoreStrictMode still runs.
            try {
                crashReportWriter.writeBoundary();
                crashReportWriter.getBoundary();
            } catch (IOException e) {
            }
        }
        restoreStrictMode();
    }

    /**
     * Writes one thread section: id, name, priority, state, optional group, then stack text. For
     * threads other than the current one the first line, which only names the placeholder
     * Throwable, is dropped: "java.lang.Throwable\nat a.b(A.java:1)" becomes "at a.b(A.java:1)".
     */
    private static void writeThreadReport(Thread current, Throwable ex) throws IOException {
        StringBuilder builder = new StringBuilder();
        builder.append(formatString("[Thread: %d]\n", current.getId()));
        builder.append("[[Java info]]\n");
        builder.append(formatString("\"%s\" prio=%d %s\n", current.getName(), current.getPriority(),
                current.getState().toString()));
        if (current.getThreadGroup() != null) {
            builder.append(formatString("group=\"%s\"\n", current.getThreadGroup().getName()));
        }
        builder.append("[[Stack trace]]\n");
        String stackTrace = stackTraceToString(ex);
        builder.append((current.getId() != Thread.currentThread().getId()) ?
                    stackTrace.substring(stackTrace.indexOf('\n') + 1) : stackTrace).append("\n");
        crashReportWriter.writeText(builder.toString());
    }

    /**
     * Same writer selection, section order and cleanup as writeJavaCrashReport, but thread
     * sections come from the native crash info list: for each node, its Java header lines, then
     * its register dump, then the unwound native frames and Java stack text.
     */
    private static synchronized void writeNativeCrashReport(AndroidCrashInfo crashInfo) {
        boolean initialized = false;

        disableStrictMode();
        try {
            // pick the report writer for the current build type
            switch (ModeSwitchMap2.BUILD_TYPE_MAP[BuildConfig.BUILD_TYPE - 1]) {
                case 1:
                    crashReportWriter = new MultipartUploader(
                            CrashExtrasProvider.getCrashServerUrl());
                    initialized = true;
                    break;
                case 2:
                    crashReportWriter = new ConsoleCrashLogger();
                    initialized = true;
                    break;
                default:
                    break;
            }
        } catch (IllegalAccessError | IllegalStateException | IOException unused) {
        }
        if (!initialized) {
            // Crash reporting disabled
            restoreStrictMode();
            return;
        }

        try {
            // write the header
            writeUrl();
            writeHeader();
            writeLibraries();
            writeOpenTabs();
            writeMetadata();

            // write crash threads dumps
            while (crashInfo != null) {
                // write threads info
                {
                    StringBuilder builder = new StringBuilder();

                    builder.append(formatString("[Thread: %d]\n", crashInfo.getTid()));
                    builder.append("[[Java info]]\n");
                    {
                        AndroidJavaThreadInfo threadInfo = crashInfo.getJava_header();

                        // Concatenates the info of every node in the header list; a null info adds
                        // nothing.
                        while (threadInfo != null) {
                            builder.append((threadInfo.getInfo() != null) ?
                                    threadInfo.getInfo() : "");
                            threadInfo = threadInfo.getNext();
                        }
                    }
                    crashReportWriter.writeText(builder.toString());
                }

                // write register usage
                {
                    StringBuilder builder = new StringBuilder();

                    builder.append("[[Registers]]\n");
                    AndroidCrashContext crashContext = crashInfo.getCrash_context();
                    if (crashContext != null) {
                        // The log message is deleted once its text is copied into the builder.
                        AndroidLogMessage logMessage = crashContext.GetLogMessage();
                        if (logMessage != null) {
                            builder.append(logMessage.getMessage());
                            logMessage.delete();
                        }
                    }
                    crashReportWriter.writeText(builder.toString());
                }

                // unwind stack part
                writeNativeStackTrace(crashInfo);

                // Advancing to the next node writes one section set per crashed thread until the
                // list ends.
                crashInfo = crashInfo.getNext();
            }
        } catch (IOException e) {
        } finally {
            try {
                crashReportWriter.writeBoundary();
                crashReportWriter.getBoundary();
            } catch (IOException e) {
            }
        }
        restoreStrictMode();
    }

    /**
     * Emits at most ACH.ANDROID_STACK_MAX_DEPTH frames, clamping the stored depth in place. An OK
     * frame prints level, relative pc in eight hex digits and library, plus symbol and offset when
     * known, e.g. "#03  pc 0001a2f0  libx.so (foo + 12)". Known failures print a deaddead pc with
     * the reason; any other status prints no line for that level.
     */
    private static void writeNativeStackTrace(AndroidCrashInfo crashInfo)
            throws IOException{
        StringBuilder builder = new StringBuilder();

        builder.append("[[Stack trace]]\n");
        final int maxStackDepth = ACH.ANDROID_STACK_MAX_DEPTH;
        if (maxStackDepth < crashInfo.getStack_depth()) {
            crashInfo.setStack_depth(maxStackDepth);
        }
        final int stackDepth = crashInfo.getStack_depth();
        for (int level = 0; level < stackDepth; ++level) {
            final AndroidUnwindedLogData unwindedData =
                    AndroidCrashHandler.GetUnwindedLogData(new AndroidUnwindedLogData(), crashInfo, level);

            final AndroidCrashHandlerStatus stackTraceStatus = unwindedData.getStatus();
            if (stackTraceStatus == AndroidCrashHandlerStatus.ACHS_OK) {
                if (unwindedData.getSymbol_name() != null) {
                    if (unwindedData.getPc_offset() != 0) {
                        builder.append(formatString(
                                "#%02d  pc %08x  %s (%s + %d)\n",
                            level,
                            unwindedData.getRelative_pc(),
                            unwindedData.getLibrary_name(),
                            unwindedData.getSymbol_name(),
                            unwindedData.getPc_offset()));
                    } else {
                        builder.append(formatString(
                                "#%02d  pc %08x  %s (%s)\n",
                                level,
                                unwindedData.getRelative_pc(),
                                unwindedData.getLibrary_name(),
                                unwindedData.getSymbol_name()));
                    }
                } else {
                    builder.append(formatString(
                            "#%02d  pc %08x  %s\n",
                        level,
                        unwindedData.getRelative_pc(),
                        unwindedData.getLibrary_name()));
                }
            } else if (stackTraceStatus == AndroidCrashHandlerStatus.ACHS_FAILURE) {
                builder.append(formatString(
                        "#%02d  pc deaddead  <undefined failure during stack unwinding>\n",
                        level));
            } else if (stackTraceStatus == AndroidCrashHandlerStatus.ACHS_MEMORY_READ_ERROR) {
                builder.append(formatString(
                        "#%02d  pc deaddead  <memory read error during stack unwinding>\n",
                        level));
            } else if (stackTraceStatus == AndroidCrashHandlerStatus.ACHS_UNSUPPORTED) {
                builder.append(formatString(
                        "#%02d  pc deaddead  <unsupported unwinding data>\n",
                        level));
            }
        }

        // The Java stack text follows the native frames in the same section.
        AndroidJavaThreadInfo threadInfo = crashInfo.getJava_stack();
        while (threadInfo != null) {
            builder.append((threadInfo.getInfo() != null) ? threadInfo.getInfo() : "");
            threadInfo = threadInfo.getNext();
        }

        builder.append("\n");
        crashReportWriter.writeText(builder.toString());
    }

    private static void writeHeader() throws IOException {
        // Get the leading "major.minor" part of the version name,
        // e.g. "45.0" for "45.0.2518.0"
        final String pattern = "(^[0-9]+\\.[0-9]+)";
        final Pattern p = Pattern.compile(pattern);
        final Matcher m = p.matcher(CrashExtrasProvider.getVersionName());
        // Falls back to "XX.XX" when the version name does not start with two dot-separated
        // numbers; the version code follows it in the header.
        final String major = m.lookingAt() ? m.group(0) : "XX.XX";
        final int minor = CrashExtrasProvider.getVersionCode();

        String header = formatString("OPERA-CRASHLOG V1 %s %s %d Android %s/%s\n\n",
                "Mobile", major, minor, CrashExtrasProvider.getAbi(),
                CrashExtrasProvider.getAndroidCodename());
        // The header goes in as a named field keyed by the crash log file name, right after the
        // url file.
        crashReportWriter.writeField(CrashExtrasProvider.getCrashLogFileName(), header);
    }

    private static void writeUrl() throws IOException {
        String url = CrashExtrasProvider.getLatestUrl();
        crashReportWriter.writeFile("url", url);
    }

    private static void writeMetadata() throws IOException {
        String metadata = CrashExtrasProvider.buildCrashExtras();
        crashReportWriter.writeText("[metadata]\n" + metadata + "\n");
    }

    /**
     * Lists only mappings with the execute permission bit, as hex start-end addresses followed by
     * the name, and ends the section with a blank line.
     */
    private static void writeLibraries() throws IOException {
        crashReportWriter.writeText("[Used libraries]\n");
        AndroidMapInfo info = AndroidCrashHandler.GetMapInfoList();

        while (info != null) {
            if ((info.getPermissions() & ACH.ANDROID_MAP_INFO_PERMISSION_EXECUTE) != 0) {
                crashReportWriter.writeText(formatString("%x-%x %s\n",
                    info.getStart(),
                    info.getEnd(),
                    info.getName()));
            }
            info = info.getNext();
        }
        crashReportWriter.writeText("\n");
    }

    private static void writeOpenTabs() throws IOException {
        String extrasLog = CrashExtrasProvider.getExtrasLog();
        crashReportWriter.writeText("[Open tabs]\n" + extrasLog + "\n\n");
    }

    /**
     * Permits everything on this thread so StrictMode does not flag or penalize the report's disk
     * and network I/O; restoreStrictMode must follow on every path.
     */
    private static void disableStrictMode() {
        savedThreadPolicy = StrictMode.getThreadPolicy();
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
            .permitAll()
            .build());
    }

    /**
     * Clearing the saved policy afterwards leaves nothing stale for the next report.
     */
    private static void restoreStrictMode() {
        StrictMode.setThreadPolicy(savedThreadPolicy);
        savedThreadPolicy = null;
    }
}
