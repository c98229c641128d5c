/*
 * Static helpers that ask the Android platform for device and package facts: memory class, native
 * library path, package info and certificate hashes, WebP decoder support, country and language
 * codes, and installed packages. The memory class and the identifier provider are cached in static
 * fields on first use. The three WebP flags are computed once during class initialization by
 * decoding embedded sample images through UrlUtils.decodeDataUri, so loading this class runs those
 * decodes.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Provides convenient interface to get some data common to an
 * Android device.
 */
public final class DeviceUtils {
    /**
     * Zero means not yet computed; the field is filled by the first getMemoryClassBytes call.
     */
    private static long memoryClassBytes;

    public static long getMemoryClassBytes() {
        if (memoryClassBytes == 0) {
            final Context appContext = AppServices.getAppContext();
            final ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
            // The long literals make the multiplication 64-bit, so a large memory class cannot
            // overflow int. For example, a memory class of 64 gives 64 * 1024 * 1024 = 67108864
            // bytes.
            memoryClassBytes = activityManager.getMemoryClass() * 1024L * 1024L;
        }
        return memoryClassBytes;
    }

    /**
     * Get the native library path, or /system/lib for a system app
     * that has not been updated.
     */
    public static String getNativeLibraryDir(Context context) {
        ApplicationInfo app = context.getApplicationInfo();
        // "/system/lib" is chosen only when FLAG_SYSTEM is set and FLAG_UPDATED_SYSTEM_APP is
        // clear. Otherwise the path reported in ApplicationInfo is used.
        boolean gingerbread = (app.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0;
        boolean sys = (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        return gingerbread && sys ? "/system/lib" : app.nativeLibraryDir;
    }

    public static PackageInfo getOwnPackageInfo(Context context) {
        final PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Flags 0 request no optional PackageInfo fields. A missing package yields null.
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return packageInfo;
    }

    /**
     * Get SHA1 hash for public key of all of the certificates
     * included in pkginfo argument.
     */
    public static Collection getSignatureHashes(PackageInfo pkginfo) {
        LinkedList signatureHashes = new LinkedList();
        try {
            Signature[] signatures = pkginfo.signatures;
            // Adds exactly one entry per signature, and the entry is null if either factory is
            // null. A CertificateException or NoSuchAlgorithmException ends the loop and returns
            // the entries gathered so far.
            for (Signature signature : signatures) {
                CertificateFactory certFactory = CertificateFactory.getInstance("X509");
                MessageDigest digester = MessageDigest.getInstance("SHA1");

                String hash = null;
                if (certFactory != null && digester != null) {
                    X509Certificate cert = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(signature.toByteArray()));
                    // Hashes the encoded public key, not the whole certificate, so two
                    // certificates with the same key give the same hash.
                    byte[] hashbytes = digester.digest(cert.getPublicKey().getEncoded());
                    // Signum 1 makes the value non-negative, so the hex form has no minus sign.
                    // Leading zero bytes are restored by the padding below.
                    BigInteger hashint = new BigInteger(1, hashbytes);
                    // For a 20-byte SHA-1 digest the pattern is "%040x": lower-case hex,
                    // zero-padded to 40 digits.
                    hash = String.format("%0" + (hashbytes.length * 2) + "x", hashint);
                }
                signatureHashes.add(hash);
            }
        } catch (CertificateException ignored) {
        } catch (NoSuchAlgorithmException ignored) {
        }
        return signatureHashes;
    }

    /**
     * Each flag is true only when its embedded sample decodes to positive bounds. The first flag
     * also needs API 14, and the other two need isLegacyWebPSupported.
     */
    public static final boolean supportsWebP = (Build.VERSION.SDK_INT >= 14) && canDecodeDataUri("data:;base64,UklGRiQAAABXRUJQVlA4IBgAAAAwAQCdASoBAAEAAwA0JaQAA3AA/vv9UAA=");
    public static final boolean supportsWebPAlpha = isLegacyWebPSupported() && canDecodeDataUri("data:;base64,UklGRkoAAABXRUJQVlA4WAoAAAAQAAAAAAAAAAAAQUxQSAwAAAABBxAR/Q9ERP8DAABWUDggGAAAADABAJ0BKgEAAQADADQlpAADcAD++/1QAA==");
    public static final boolean supportsWebPLossless = isLegacyWebPSupported() && canDecodeDataUri("data:;base64,UklGRhoAAABXRUJQVlA4TA0AAAAvAAAAEAcQERGIiP4HAA==");

    /**
     * Extended WebP support is assumed from API 18 on, and on API 17
     * only for 4.2.x releases whose patch level is above 1.
     */
    private static boolean isLegacyWebPSupported() {
        boolean supported =
                Build.VERSION.SDK_INT >= 18
                        || (Build.VERSION.SDK_INT >= 17 && hasVersionSuffix("4.2.", Build.VERSION.RELEASE));

        return supported;
    }

    /**
     * Helper checks if version string contains particular prefix, directly followed
     * by a digit from 2 to 9.
     */
    private static boolean hasVersionSuffix(String prefix, String version) {
        int i = version.indexOf(prefix);
        // The bounds check covers a prefix at the very end of the string: "4.2." alone gives
        // false.
        if (i >= 0 && i + prefix.length() < version.length()) {
            char digit = version.charAt(i + prefix.length());
            // Only the one character after the prefix is tested. "4.2.2" gives true and "4.2.1"
            // gives false; "4.2.10" also gives false because its next character is '1'.
            return '1' < digit && digit <= '9';
        }
        return false;
    }

    /**
     * Given a data URI, try to decode it and return if anything produced.
     */
    private static boolean canDecodeDataUri(String dataUri) {
        byte[] data = UrlUtils.decodeDataUri(dataUri);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
        opts.inJustDecodeBounds = true;
        try {
            // data.length is evaluated inside the try, so a null result from decodeDataUri is
            // caught and reported as unsupported.
            BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        } catch (Exception ignored) {
        }
        return opts.outWidth > 0 && opts.outHeight > 0;
    }

    private static IdentifierProvider identifiers;

    /**
     * Both identifier getters share one lazily created IdentifierProvider under the class lock.
     */
    public static synchronized String getUniqueId() {
        if (identifiers == null) {
            identifiers = new IdentifierProvider();
        }
        return identifiers.getMcc();
    }

    public static synchronized String getSessionId() {
        if (identifiers == null) {
            identifiers = new IdentifierProvider();
        }
        return identifiers.getMnc();
    }

    public static String getCountryCode2() {
        String result = getCountryCodeFromNetwork();
        // The network code is preferred, and the location lookup runs only when it is null or
        // empty. The result is upper-cased, so "us" becomes "US", and it is "" when both sources
        // give nothing.
        if (TextUtils.isEmpty(result)) {
            result = getCountryCodeFromLocation();
        }
        return result != null ? result.toUpperCase() : "";
    }

    private static String getCountryCodeFromLocation() {
        try {
            final Context ctx = AppServices.getAppContext();
            final LocationManager locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
            // NOT requesting actual location
            final Location lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            if (lastLocation != null) {
                final Geocoder gcd = new Geocoder(AppServices.getAppContext(), Locale.getDefault());
                List<Address> addresses = gcd.getFromLocation(lastLocation.getLatitude(), lastLocation.getLongitude(), 1);
                if (!addresses.isEmpty()) {
                    return addresses.get(0).getCountryCode();
                }
            }
        } catch (Throwable ignored) {
        }

        return null;
    }

    private static String getCountryCodeFromNetwork() {
        try {
            final Context ctx = AppServices.getAppContext();
            final TelephonyManager manager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            // Any Throwable from the lookup maps to null, so the caller falls back to the location
            // source.
            return manager.getNetworkCountryIso();
        } catch (Throwable ignored) {
        }

        return null;
    }

    public static String getLocaleLanguage() {
        Resources res = AppServices.getAppContext().getResources();
        Configuration config = res.getConfiguration();

        // Empty when the configuration locale has no language part.
        return config.locale.getLanguage();
    }

    public static PackageInfo getCurrentPackageInfo() {
        return getOwnPackageInfo(AppServices.getAppContext());
    }

    private static PackageInfo getPackageInfoByName(String packageName) {
        PackageInfo packageInfo;
        try {
            packageInfo = AppServices.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        return packageInfo;
    }

    public static boolean isPackageInstalled(String packageName) {
        // True only when the package manager finds the name; NameNotFoundException becomes false.
        return getPackageInfoByName(packageName) != null;
    }
}
