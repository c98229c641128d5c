/*
 * Collects device, package, build and runtime facts for crash reports, returned either as
 * key="value" lines (buildCrashExtras) or as a string map (getCrashInfo). Live state such as URLs,
 * the lifecycle trail, extras and GL strings sits in static fields under one shared lock, and it
 * is only filled in the process where this provider's onCreate ran, which sets ready. In any other
 * process each query helper falls back to queryString, which asks this provider through a content
 * URI ending in a number from 1 to 10. query maps that number back to the same helper, running in
 * the hosting process. init must be called before any method that reads appContext.
 */
package com.opera.android.crashhandler;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.SparseArray;

import com.opera.android.op.Op;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;

import unnamed.TabManager2;
import unnamed.TextMeasurer;
import unnamed.IsoDateFormat;
import unnamed.ShortDateFormat;
import unnamed.CrashExtrasMap;
import unnamed.CrashDataProvider;
import unnamed.TabCloseLogger;
import unnamed.CrashLogWriter;
import unnamed.CrashMetadataProvider;
import unnamed.LibraryManager;
import unnamed.ProcessInfo;
import unnamed.DeviceUtils;
import unnamed.AndroidUtils;
import unnamed.AppSettings;
import unnamed.AppServices;

public class CrashExtrasProvider extends ContentProvider {
  /**
   * Guards activeUrl, latestUrl, lifecycleEvents, extras, glVendor, glRenderer and libCount;
   * getLock hands it out so other code can synchronize on the same monitor.
   */
  private static final Object lock = new Object();
  /**
   * Each thread gets its own SimpleDateFormat from these holders because SimpleDateFormat is not
   * thread-safe; formatDate and addLifecycleEvent cast the value returned by get().
   */
  private static final ThreadLocal dateFormatHolder = new IsoDateFormat();
  private static final ThreadLocal dateTimeFormatHolder = new ShortDateFormat();
  private static String activeUrl = "<unknown>";
  // True in the process hosting this provider; other processes query it.
  private static boolean ready = false;
  /**
   * Seconds since the epoch, set by onCreate; it stays 0 in processes where the provider never
   * started.
   */
  private static long startupTime = 0L;
  private static String latestUrl = "<unknown>";
  /**
   * Newest entry first; addLifecycleEvent keeps at most 20 entries.
   */
  private static LinkedList lifecycleEvents = new LinkedList();
  /**
   * Maps a caller-chosen int id to a string; SparseArray keeps keys sorted, so getExtrasLog lists
   * values in ascending id order.
   */
  private static SparseArray extras = new SparseArray();
  private static String glVendor = "";
  private static String glRenderer = "";

  /**
   * How many times queryLibOmMd5 repeats the hash in its output; resetLibCount raises it to 5.
   */
  private static int libCount = 1;
  private static Context appContext;
  private static UriMatcher uriMatcher;

  public static int getNetworkType() {
    return queryNetworkType();
  }

  public static void removeExtra(int id) {
    synchronized (lock) {
      extras.remove(id);
    }
  }

  /**
   * A null json is ignored. When the new value differs from the one stored under the same id
   * (including the first put, where oldValue is null), latestUrl is also set to json. The inner
   * synchronized block re-enters the lock this thread already holds, so it does not block.
   */
  public static void setExtra(int id, String json) {
    if (json != null) {
      synchronized (lock) {
        String oldValue = (String) extras.get(id);
        extras.put(id, json);
        if (!json.equals(oldValue)) {
          synchronized (lock) {
            latestUrl = json;
          }
        }
      }
    }
  }

  public static void setActiveUrl(String url) {
    synchronized (lock) {
      activeUrl = url;
    }
  }

  public static Object getLock() {
    return lock;
  }

  public static String getGlRenderer() {
    return queryGlRenderer();
  }

  public static String getGlVendor() {
    return queryGlVendor();
  }

  public static String getDpi() {
    return queryDpi();
  }

  public static String getLibOmMd5() {
    return queryLibOmMd5();
  }

  public static String getLibOperaMd5() {
    return queryLibOperaMd5();
  }

  public static String getUserAgent() {
    return queryUserAgent();
  }

  public static String getFontHash() {
    return queryFontHash();
  }

  public static String getInstallationId() {
    return queryInstallationId();
  }

  public static String getActiveUrlWithoutQuery() {
    return stripQuery(getActiveUrl());
  }

  /**
   * Returns -1 when StatFs rejects the native library directory.
   */
  public static long getFreeSpace() {
    return queryLibDirFreeSpace();
  }

  public static String getLifecycleStatus() {
    return queryLifecycleStatus();
  }

  @Override
  public int delete(Uri uri, String where, String[] selectionArgs) {
    return 0;
  }

  /**
   * In the hosting process the field is read under the lock. Elsewhere it asks the provider for id
   * 1, which can yield null when no cursor comes back, or the text "exception" when the query
   * throws.
   */
  private static String getActiveUrl() {
    if (ready) {
      synchronized (lock) {
        return activeUrl;
      }
    } else {
      return queryString(1);
    }
  }

  /**
   * The lock is held for the whole build so that the shared fields come from one consistent
   * snapshot. The query helpers take the same lock again, which is fine because Java monitors are
   * reentrant. The build also runs ls, reads build.prop and hashes library files, so it does file
   * and process I/O while holding the lock.
   */
  public static String buildCrashExtras() {
    StringBuilder extrasBuilder = new StringBuilder();
    synchronized (lock) {
      extrasBuilder
          .append("PROCESS_TYPE" + "=\"" + ProcessInfo.getProcessType() + "\""
              + '\n')
          .append("VERSION_NAME" + "=\"" + getVersionName() + "\"" + '\n')
          .append("PACKAGE_NAME" + "=\""
              + appContext.getPackageName() + "\"" + '\n')
          .append("VERSION_CODE" + "=\"" + getVersionCode() + "\"" + '\n')
          .append("PREVIOUS_VERSION_CODE" + "=\""
              + getPreviousVersionCodeText() + "\"" + '\n')
          .append("DEVICE" + "=\"" + Build.DEVICE + "\"" + '\n')
          .append("MODEL" + "=\"" + Build.MODEL + "\"" + '\n')
          .append("MANUFACTURER" + "=\""
              + Build.MANUFACTURER + "\"" + '\n')
          .append("BRAND" + "=\"" + Build.BRAND + "\"" + '\n')
          .append("SDK" + "=\""
              + Build.VERSION.SDK_INT + "\"" + '\n')
          .append("ANDROID_VERSION" + "=\""
              + Build.VERSION.RELEASE + "\"" + '\n')
          .append("MOD_VERSION" + "=\""
              + queryModVersion() + "\"" + '\n')
          .append("NETWORK_TYPE" + "=\""
              + queryNetworkType() + "\"" + '\n')
          .append("LATEST_URL" + "=\""
              + stripQuery(queryLatestUrl()) + "\"" + '\n')
          .append("ACTIVE_URL" + "=\""
              + stripQuery(getActiveUrl()) + "\"" + '\n')
          .append("LOCALES" + "=\""
              + queryLocales() + "\"" + '\n')
          .append("LIFECYCLE_STATUS" + "=\""
              + queryLifecycleStatus() + "\"" + '\n')
          .append("INSTALLATION_ID" + "=\""
              + queryInstallationId() + "\"" + '\n')
          .append("LIBOPERA_MD5" + "=\""
              + queryLibOperaMd5() + "\"" + '\n')
          .append("LIBOM_MD5" + "=\""
              + queryLibOmMd5() + "\"" + '\n')
          .append("LIB_DIR_CONTENT" + "=\""
              + queryLibDirContent() + "\"" + '\n')
          .append("LIB_DIR_FREE_SPACE" + "=\""
              + queryLibDirFreeSpace() + "\"" + '\n')
          .append("GL_VENDOR" + "=\""
              + queryGlVendor() + "\"" + '\n')
          .append("GL_RENDERER" + "=\""
              + queryGlRenderer() + "\"" + '\n')
          .append("JAVA_HEAP_LIMIT" + "=\"" + AndroidUtils
              .formatFileSize(DeviceUtils.getMemoryClassBytes()) + "\"" + '\n')
          .append("DPI" + "=\"" + queryDpi() + "\""
              + '\n')
          .append("APK_INSTALL_TIME" + "=\""
              + queryApkInstallTime() + "\"" + '\n')
          .append("APK_UPDATE_TIME" + "=\""
              + queryApkUpdateTime() + "\"" + '\n')
          .append("JAVA_EXCEPTION" + "=\""
              + getStoredJavaException() + "\"" + '\n')
          .append("CPU_ABI" + "=\"" + Build.CPU_ABI + "\"" + '\n')
          .append("FONT_HASH" + "=\""
              + queryFontHash() + "\"" + '\n')
          .append("USER_AGENT" + "=\""
              + queryUserAgent() + "\"" + '\n');
    }

    return extrasBuilder.toString();
  }

  /**
   * In the hosting process the native call is made only when LibraryManager reports the library
   * loaded. In other processes it is attempted directly and any Throwable is swallowed. A null
   * result becomes an empty string in every branch.
   */
  public static String getStoredJavaException() {
    if (ready) {
      if (LibraryManager.isLoaded()) {
        String exception = Op.GetStoredException();
        if (exception != null) {
          return exception;
        }
      }
      return "";
    }
    try {
      String exception = Op.GetStoredException();
      if (exception != null) {
        return exception;
      }
    } catch (Throwable ignored) {
    }
    return "";
  }

  /**
   * A null hash in the hosting process becomes "<unknown>"; other processes ask the provider for
   * id 9.
   */
  private static String queryFontHash() {
    if (ready) {
      String fontHash = TextMeasurer.getHashString();
      return fontHash != null ? fontHash : "<unknown>";
    } else {
      return queryString(9);
    }
  }

  private static String queryUserAgent() {
    if (ready) {
      String userAgent = AppSettings.getUserAgent();
      return userAgent != null ? userAgent : "<unknown>";
    } else {
      return queryString(10);
    }
  }

  /**
   * The map is built under the lock so the entries are consistent with each other. InstallTime is
   * converted from milliseconds to seconds and is 0 when package info is missing.
   * ProguardMappingsId joins the package name, ABI and version code with underscores, for example
   * package com.example at version 1234 gives com.example_armeabi-v7a_1234.
   */
  public static CrashMetadataProvider getCrashInfo() {
    HashMap info = new HashMap();
    synchronized (lock) {
      info.put("ProductID", "generic");
      info.put("ReleaseChannel", "release");
      info.put("StartupTime", Long.toString(startupTime));
      PackageInfo packageInfo = DeviceUtils.getOwnPackageInfo(appContext);
      info.put("InstallTime", Long
          .toString(packageInfo == null ? 0L : packageInfo.firstInstallTime / 1000L));
      info.put("BuildID", "20150917196244");
      info.put("ProguardMappingsId",
          appContext.getPackageName()
              + '_' + "armeabi-v7a"
              + '_' + Integer.toString(getVersionCode()));
      info.put("Android_OS_Version", Build.VERSION.RELEASE);
      info.put("Android_Manufacturer", Build.MANUFACTURER);
      info.put("Android_Model", Build.MODEL);
      info.put("Android_Version", Integer.toString(Build.VERSION.SDK_INT));
      info.put("Android_CPU_ABI", Build.CPU_ABI);
      info.put("Android_Mod_Version", queryModVersion());
      info.put("Android_Package_Name", appContext.getPackageName());
      info.put("Android_App_Abi", "armeabi-v7a");
      info.put("Apk_Install_Time", queryApkInstallTime());
      info.put("Apk_Update_Time", queryApkUpdateTime());
      info.put("Java_Heap_Limit",
          AndroidUtils.formatFileSize(DeviceUtils.getMemoryClassBytes()));
      info.put("Lib_Dir_Content", queryLibDirContent());
      info.put("Locales", queryLocales());
      info.put("Previous_Version_Code", getPreviousVersionCodeText());
      info.put("Version_Code", Integer.toString(getVersionCode()));
      info.put("Version_Name", getVersionName());
      info.put("Distribution_Source_Name",
          AndroidUtils.getProxyHost(appContext));
      info.put("Distribution_Source_Code",
          AndroidUtils.getProxyPort(appContext));
      info.put("Default_Branding", "vendor");
    }

    return new CrashExtrasMap(info);
  }

  public static CrashMetadataProvider createEmptyCrashInfo() {
    return new CrashDataProvider();
  }

  private static String queryDpi() {
    // Appending "" turns the numeric dpi into a string; "<unknown>" is returned until AppSettings
    // reports the dpi as known.
    return AppSettings.isDpiKnown() ? AppSettings.getDpi() + "" : "<unknown>";
  }

  /**
   * Only SDK levels 14 to 19 and 21 have names here; any other level, such as 20, yields
   * "Unknown-20".
   */
  public static String getAndroidCodename() {
    String codeName = "";
    switch (Build.VERSION.SDK_INT) {
      case 14:
      case 15:
        codeName = "Ice-cream";
        break;
      case 16:
      case 17:
      case 18:
        codeName = "Jelly-Bean";
        break;
      case 19:
        codeName = "KitKat";
        break;
      case 21:
        codeName = "Lollipop";
        break;
      default:
        codeName = "Unknown-" + Build.VERSION.SDK_INT;
    }

    return codeName;
  }

  private static String formatDate(long date) {
    return ((SimpleDateFormat) dateFormatHolder.get()).format(new Date(date));
  }

  /**
   * Both APK time helpers format PackageInfo timestamps with the per-thread ISO format and return
   * "<unknown>" when the package info cannot be read.
   */
  private static String queryApkUpdateTime() {
    PackageInfo packageInfo = DeviceUtils.getOwnPackageInfo(appContext);
    return packageInfo == null
        ? "<unknown>"
        : formatDate(packageInfo.lastUpdateTime);
  }

  private static String queryApkInstallTime() {
    PackageInfo packageInfo = DeviceUtils.getOwnPackageInfo(appContext);
    return packageInfo == null
        ? "<unknown>"
        : formatDate(packageInfo.firstInstallTime);
  }

  /**
   * The Java crash report server, named by the "crash.server.url" setting (a system property);
   * by default a port on this machine.
   */
  public static String getCrashServerUrl() {
    return System.getProperty("crash.server.url", "http://127.0.0.1:8092/");
  }

  public static String getAbi() {
    return "armeabi-v7a";
  }

  public static String getCrashLogFileName() {
    return "crashlog.log";
  }

  /**
   * Returns text rather than throwing: a bracketed marker for a missing file, a missing algorithm
   * or an I/O error. Otherwise it returns the hex digest followed by the file's modification date
   * in parentheses.
   */
  private static String computeFileMd5(File file) {
    if (!file.exists()) {
      return "[file not found]";
    } else {
      try {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        // Reads through a DigestInputStream, which updates the digest with every chunk read; the
        // empty loop below only drains the file in 16 KB steps.
        DigestInputStream is = new DigestInputStream(new FileInputStream(file), digest);
        String result;
        try {
          byte[] buf = new byte[16384];

          while (is.read(buf) != -1) {
          }

          // Signum 1 makes the BigInteger treat the digest bytes as a positive number.
          // toString(16) drops leading zeros, so the result is padded back to 32 characters: a
          // digest starting with byte 0x0a gives 31 hex digits and gets one '0' prepended.
          BigInteger bi = new BigInteger(1, digest.digest());
          String hex = bi.toString(16);
          if (hex.length() < 32) {
            char[] zeros = new char[32 - hex.length()];
            Arrays.fill(zeros, '0');
            hex = new String(zeros) + hex;
          }

          result = hex + " (" + formatDate(file.lastModified()) + ')';
        } finally {
          is.close();
        }

        return result;
      } catch (NoSuchAlgorithmException e) {
        return "[MD5 not found]";
      } catch (IOException e) {
        return "[exception: " + e.getMessage() + ']';
      }
    }
  }

  private static String queryInstallationId() {
    if (ready) {
      String installationId = CrashHandler.getInstallationId();
      return installationId != null ? installationId : "<unknown>";
    } else {
      return queryString(8);
    }
  }

  private static Cursor queryProvider(int uriId) {
    ContentResolver resolver = appContext.getContentResolver();
    Uri queryUri = Uri.parse("content://" + getAuthority(appContext) + '/' + uriId);
    return resolver.query(queryUri, null, null, null, null);
  }

  /**
   * Returns the first column of the first row. It returns -2 if the query throws and 0 if the
   * resolver returns no cursor. getPreviousVersionCodeText shows negatives as "<unknown>", but
   * shows 0 as "0".
   */
  private static int queryVersionCodeFromProvider() {
    try {
      Cursor cursor = queryProvider(5);
      if (cursor != null) {
        cursor.moveToFirst();
        int code = cursor.getInt(0);
        cursor.close();
        return code;
      }
    } catch (Exception e) {
      return -2;
    }

    return 0;
  }

  /**
   * Returns null when the resolver gives no cursor. It returns "exception" for any Exception,
   * including when the cursor has no row and getString fails after moveToFirst.
   */
  private static String queryString(int uriId) {
    String result = null;

    try {
      Cursor cursor = queryProvider(uriId);
      if (cursor != null) {
        cursor.moveToFirst();
        result = cursor.getString(0);
        cursor.close();
      }
    } catch (Exception e) {
      result = "exception";
    }

    return result;
  }

  public static String getLatestUrl() {
    return stripQuery(queryLatestUrl());
  }

  private static String queryLatestUrl() {
    if (ready) {
      synchronized (lock) {
        return latestUrl;
      }
    } else {
      return queryString(2);
    }
  }

  /**
   * Output of "ls -l" on the native library directory, one line per entry, or a bracketed
   * exception message.
   */
  private static String queryLibDirContent() {
    return runCommand("ls -l " + DeviceUtils.getNativeLibraryDir(appContext));
  }

  private static long queryLibDirFreeSpace() {
    long freeSpace = -1L;

    try {
      freeSpace = AndroidUtils
          .getAvailableBytes(new StatFs(DeviceUtils.getNativeLibraryDir(appContext)));
    } catch (IllegalArgumentException ignored) {
    }

    return freeSpace;
  }

  /**
   * Returns a marker string while LibraryManager's extracting flag is false. Otherwise the main
   * library file is hashed libCount times and the results are joined with commas; after
   * resetLibCount that is five comma-separated entries. libCount is copied under the lock so that
   * hashing runs outside it.
   */
  private static String queryLibOmMd5() {
    if (!LibraryManager.getInstance().extracting.get()) {
      return "[library manager not initialized]";
    } else {
      File file = LibraryManager.getInstance()
          .getLibraryFile(LibraryManager.getMainLibraryName());
      StringBuilder builder = new StringBuilder(128);

      int count;
      synchronized (lock) {
        count = libCount;
      }

      for (int i = 0; i < count; ++i) {
        if (i > 0) {
          builder.append(',');
        }

        builder.append(computeFileMd5(file));
      }

      return builder.toString();
    }
  }

  private static String queryLibOperaMd5() {
    return LibraryManager.getInstance().extracting.get()
        ? computeFileMd5(LibraryManager.getInstance().getMainLibraryFile())
        : "[library manager not initialized]";
  }

  /**
   * Entries are stored newest first, so the joined text reads from the latest event back to the
   * oldest, separated by " <- ".
   */
  private static String queryLifecycleStatus() {
    if (ready) {
      synchronized (lock) {
        return TextUtils.join(" <- ", lifecycleEvents);
      }
    } else {
      return queryString(3);
    }
  }

  /**
   * Gives language and country joined by '-', for example "en-US"; with no country it ends in a
   * bare dash, as in "en-".
   */
  private static String queryLocales() {
    return Locale.getDefault().getLanguage() + '-' + Locale.getDefault()
        .getCountry();
  }

  /**
   * Returns the text after the first '=' on the first line of /system/build.prop that contains
   * "ro.modversion=". It returns "none" when no such line exists or the file cannot be read.
   */
  private static String queryModVersion() {
    String mod = "none";
    try {
      BufferedReader reader = new BufferedReader(new FileReader("/system/build.prop"));

      String line;
      while ((line = reader.readLine()) != null) {
        if (line.contains("ro.modversion=")) {
          mod = line.substring(line.indexOf("=") + 1);
          break;
        }
      }

      reader.close();
      return mod;
    } catch (IOException e) {
      return mod;
    }
  }

  private static int queryNetworkType() {
    // "phone" is the telephony service name; -1 is returned when that service is not available.
    TelephonyManager manager = (TelephonyManager) appContext
        .getSystemService("phone");
    return manager == null ? -1 : manager.getNetworkType();
  }

  /**
   * In the hosting process it builds one line per stored extra, in ascending id order, with each
   * value cut after its first '?'. Other processes ask the provider for id 4.
   */
  public static String getExtrasLog() {
    if (ready) {
      StringBuilder builder = new StringBuilder();
      synchronized (lock) {
        for (int i = 0; i < extras.size(); ++i) {
          builder.append(stripQuery((String) extras.valueAt(i))).append("\n");
        }
      }

      return builder.toString();
    } else {
      return queryString(4);
    }
  }

  /**
   * Nested conditional: in the hosting process it returns the settings' schemaVersion once
   * settings are loaded, else -1. Elsewhere it asks the provider for id 5.
   */
  private static int getPreviousVersionCodeInt() {
    return ready ? AppServices.isSettingsLoaded()
        ? AppServices.getSettings().schemaVersion
        : -1 : queryVersionCodeFromProvider();
  }

  private static String getPreviousVersionCodeText() {
    int code = getPreviousVersionCodeInt();
    return code < 0 ? "<unknown>" : String.valueOf(code);
  }

  private static String queryGlVendor() {
    if (ready) {
      synchronized (lock) {
        return glVendor;
      }
    } else {
      return queryString(6);
    }
  }

  private static String queryGlRenderer() {
    if (ready) {
      synchronized (lock) {
        return glRenderer;
      }
    } else {
      return queryString(7);
    }
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  /**
   * Returns 0 when the package info cannot be read.
   */
  public static int getVersionCode() {
    PackageInfo packageInfo = DeviceUtils.getOwnPackageInfo(appContext);
    return packageInfo == null ? 0 : packageInfo.versionCode;
  }

  public static String getVersionName() {
    PackageInfo packageInfo = DeviceUtils.getOwnPackageInfo(appContext);
    return packageInfo == null ? "<unknown>" : packageInfo.versionName;
  }

  public static String getProductId() {
    return "generic";
  }

  /**
   * Keeps the application context rather than the caller's, so the stored reference does not hold
   * on to a shorter-lived context.
   */
  public static void init(Context context) {
    appContext = context.getApplicationContext();
  }

  /**
   * Both queryProvider and onCreate build the authority here, so client URIs and registered
   * patterns always agree; for package com.example it gives com.example.crashhandler.
   */
  private static String getAuthority(Context context) {
    return context.getPackageName() + '.' + "crashhandler";
  }

  public static void registerTypes(TabManager2 manager) {
    manager.addObserver(new TabCloseLogger());
    manager.addListener(new CrashLogWriter((byte) 0));
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  /**
   * Running here is what marks this process as the holder of live state. Each of the ten numeric
   * paths is registered with a match code equal to its own number, and query switches on that
   * code. The first lifecycle entry is tagged with this provider's hash code.
   */
  @Override
  public boolean onCreate() {
    ready = true;
    startupTime = System.currentTimeMillis() / 1000L;
    String authority = getAuthority(getContext());
    // The 0 is the code for the bare root URI. Paths that are not registered give
    // UriMatcher.NO_MATCH, which query answers with null.
    uriMatcher = new UriMatcher(0);
    uriMatcher.addURI(authority, "1", 1);
    uriMatcher.addURI(authority, "2", 2);
    uriMatcher.addURI(authority, "3", 3);
    uriMatcher.addURI(authority, "4", 4);
    uriMatcher.addURI(authority, "5", 5);
    uriMatcher.addURI(authority, "6", 6);
    uriMatcher.addURI(authority, "7", 7);
    uriMatcher.addURI(authority, "8", 8);
    uriMatcher.addURI(authority, "9", 9);
    uriMatcher.addURI(authority, "10", 10);
    addLifecycleEvent(this, "<unknown>");
    return true;
  }

  /**
   * Every answer is a one-column, one-row cursor; callers read column index 0 and never use the
   * column name. Code 5 stores an Integer so that queryVersionCodeFromProvider can read it with
   * getInt. An unknown path returns null, which queryString reports as a null result.
   */
  @Override
  public Cursor query(Uri uri, String[] projection, String where,
                      String[] whereArgs, String order) {
    MatrixCursor cursor = new MatrixCursor(new String[]{"dummy"});
    switch (uriMatcher.match(uri)) {
      case 1:
        cursor.addRow(new String[]{getActiveUrl()});
        break;
      case 2:
        cursor.addRow(new String[]{queryLatestUrl()});
        break;
      case 3:
        cursor.addRow(new String[]{queryLifecycleStatus()});
        break;
      case 4:
        cursor.addRow(new String[]{getExtrasLog()});
        break;
      case 5:
        cursor.addRow(new Integer[]{Integer.valueOf(getPreviousVersionCodeInt())});
        break;
      case 6:
        cursor.addRow(new String[]{queryGlVendor()});
        break;
      case 7:
        cursor.addRow(new String[]{queryGlRenderer()});
        break;
      case 8:
        cursor.addRow(new String[]{queryInstallationId()});
        break;
      case 9:
        cursor.addRow(new String[]{queryFontHash()});
        break;
      case 10:
        cursor.addRow(new String[]{queryUserAgent()});
        break;
      default:
        return null;
    }

    return cursor;
  }

  /**
   * When 20 entries are already present the oldest is dropped before the new one is added at the
   * head, so the list never exceeds 20. Each entry is the caller's hash code in hex, the event
   * text and the time. For example, a hash of 0x1a2b and the event resumed give "1a2b resumed
   * (<time>)".
   */
  public static void addLifecycleEvent(Object thiz, String event) {
    synchronized (lock) {
      if (lifecycleEvents.size() == 20) {
        lifecycleEvents.removeLast();
      }

      long time = System.currentTimeMillis();
      lifecycleEvents.addFirst(
          Integer.toHexString(thiz.hashCode()) + ' ' + event
              + " (" + ((SimpleDateFormat) dateTimeFormatHolder.get())
              .format(new Date(time)) + ')');
    }
  }

  public static void setGlInfo(String vendor, String renderer) {
    synchronized (lock) {
      glVendor = vendor;
      glRenderer = renderer;
    }
  }

  /**
   * Makes later queryLibOmMd5 calls repeat the hash five times.
   */
  public static void resetLibCount() {
    synchronized (lock) {
      libCount = 5;
    }
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection,
                    String[] selectionArgs) {
    return 0;
  }

  // Cuts the string after the first '?', keeping the '?' itself.
  private static String stripQuery(String str) {
    // For example "a/b?x=1" becomes "a/b?", and a string without '?' is returned unchanged.
    int i = str.indexOf("?");
    if (i != -1) {
      str = str.substring(0, i + 1);
    }

    return str;
  }

  /**
   * Runtime.exec(String) splits the command on whitespace into separate arguments. Only standard
   * output is read, line by line, until end of stream; each line gets a trailing newline. The
   * finally blocks close all three streams and then destroy the process, even when closing fails.
   * An IOException becomes a bracketed message instead of propagating.
   */
  private static String runCommand(String command) {
    try {
      Process p = Runtime.getRuntime().exec(command);
      BufferedReader in = new BufferedReader(
          new InputStreamReader(p.getInputStream()));
      String result;
      try {
        StringBuilder builder = new StringBuilder();

        String line;
        while ((line = in.readLine()) != null) {
          builder.append(line + "\n");
        }

        result = builder.toString();
      } finally {
        try {
          in.close();
          p.getErrorStream().close();
          p.getOutputStream().close();
        } finally {
          p.destroy();
        }
      }

      return result;
    } catch (IOException e) {
      return "[exception: " + e.getMessage() + ']';
    }
  }
}
