package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.transition.Transition;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.opera.android.OperaMainActivity;
import com.opera.android.bookmarks.SimpleBookmark;
import com.opera.android.bookmarks.SimpleBookmarkFolder;
import com.opera.android.bookmarks.SimpleBookmarkItem;
import com.opera.android.browser.Referrer;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.op.GURL;
import com.opera.android.op.OpSuggestionManager;
import com.opera.android.op.OpURLFixerUpper;
import com.opera.android.op.WebReferrerPolicy;
import com.opera.android.sync.SyncedSession;
import com.opera.android.sync.SyncedSessionTab;
import com.opera.android.sync.SyncedSessionWindow;

import org.apache.http.HttpHost;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Static helpers shared across the app: logging, streams and files, RTL checks, the clipboard,
 * opening URLs and tabs through the browser activity, bookmark tree lookups, the data-savings
 * counters, and the safe-parcel format used by the play-services parcel creators.
 */
public final class AndroidUtils {

    private AndroidUtils() {
    }

    // ---------------------------------------------------------------------------------------
    // Logging

    public static void logErrorTag(String tag, String message) {
        Log.e(tag, message == null ? "" : message);
    }

    public static void logErrorWithThrowable(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    /**
     * Informational log line, such as the session restore notes at start-up.
     */
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    /**
     * Native logging asks per tag; a tag is enabled when the platform log level lets debug lines
     * through.
     */
    public static boolean isLogTagEnabled(String tag) {
        // Log.isLoggable rejects tags longer than 23 characters on older platforms.
        String shortTag = tag.length() > 23 ? tag.substring(0, 23) : tag;
        return Log.isLoggable(shortTag, Log.DEBUG);
    }

    // ---------------------------------------------------------------------------------------
    // Streams and files

    public static byte[] readAllBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copyStream(in, out);
        return out.toByteArray();
    }

    /**
     * Copies until end of stream. Neither stream is closed.
     */
    public static long copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            total += read;
        }
        return total;
    }

    /**
     * Creates the directory and any missing parents; a failure is only logged.
     */
    public static void ensureDirectory(File dir) {
        if (!dir.mkdirs() && !dir.isDirectory()) {
            logErrorTag("AndroidUtils", "Failed to create directory: " + dir.getPath());
        }
    }

    /**
     * Makes a file or directory readable and writable by this app only, and keeps directories
     * searchable, so that it can be listed and deleted.
     */
    public static void applyFilePermissions(String path) {
        File file = new File(path);
        boolean ok = file.setReadable(true, true) & file.setWritable(true, true);
        if (file.isDirectory()) {
            ok &= file.setExecutable(true, true);
        }
        if (!ok) {
            logErrorTag("AndroidUtils", "Failed changing permissions of " + path);
        }
    }

    /**
     * Root of the app's own data, handed to the native engine.
     */
    public static String getOperaDataDir(Context context) {
        File dir = context.getDir("opera", Context.MODE_PRIVATE);
        return dir.getAbsolutePath();
    }

    /**
     * The public download directory, which is the default downloads location.
     */
    public static File getDownloadDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * File for a storage location: the file name is the location's name with the given suffix
     * appended, for example "downloads.all", under the app's files directory.
     */
    public static File getStorageFile(Context context, Object location, String suffix) {
        return new File(context.getFilesDir(), location.toString().toLowerCase(Locale.US) + "." + suffix);
    }

    public static InputStream openStorageFile(Context context, Object location, String suffix)
            throws FileNotFoundException {
        return new FileInputStream(getStorageFile(context, location, suffix));
    }

    /**
     * Free space for the app on the file system the StatFs describes.
     */
    public static long getAvailableBytes(android.os.StatFs stat) {
        return stat.getAvailableBytes();
    }

    // ---------------------------------------------------------------------------------------
    // Encoding

    public static String hexDigest(byte[] data, String algorithm) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            return toHex(digest.digest(data));
        } catch (NoSuchAlgorithmException e) {
            logErrorWithThrowable("AndroidUtils", algorithm + " digest unavailable", e);
            return null;
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16));
            sb.append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    /**
     * Serializes a value into a hex string, so it can be stored as one preference string.
     */
    public static String serialize(Set<String> value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        // Copied into a HashSet, which is serializable whatever set the caller holds.
        out.writeObject(new HashSet<String>(value));
        out.close();
        return toHex(bytes.toByteArray());
    }

    public static Object deserialize(String hex) throws IOException, ClassNotFoundException {
        int length = hex.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
        try {
            return in.readObject();
        } finally {
            in.close();
        }
    }

    public static HashSet newHashSet(Object[] items) {
        return new HashSet(Arrays.asList(items));
    }

    /**
     * Native suggestion text arrives HTML-escaped; this gives the plain text to show.
     */
    public static String decodeText(String text) {
        if (text == null) {
            return null;
        }
        return Html.fromHtml(text).toString();
    }

    /**
     * Language and country codes from the native locale info, trimmed and lower-cased; null stays
     * null.
     */
    public static String normalizeCode(String code) {
        return code == null ? null : code.trim().toLowerCase(Locale.US);
    }

    /**
     * Opacity 0..1 to a paint alpha 0..255, clamped.
     */
    public static int toAlpha255(float alpha) {
        return Math.max(0, Math.min(255, Math.round(alpha * 255f)));
    }

    // ---------------------------------------------------------------------------------------
    // Settings helpers

    public static Set getStringSet(SharedPreferences prefs, String key) {
        return prefs.getStringSet(key, null);
    }

    public static SharedPreferences.Editor putStringSet(SharedPreferences.Editor editor, String key, Set values) {
        return editor.putStringSet(key, values == null ? null : new HashSet<String>(values));
    }

    /**
     * Stores a named flag in the settings.
     */
    public static void setFlag(String key, boolean value) {
        AppServices.getSettings().putBoolean(key, value);
    }

    // ---------------------------------------------------------------------------------------
    // Formatting

    public static String formatShortSize(Context context, long bytes) {
        return Formatter.formatShortFileSize(context, bytes);
    }

    /**
     * Human-readable size without a context, for crash reports: "512 B", "3.5 KB", "192.0 MB".
     */
    public static String formatFileSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        do {
            value /= 1024.0;
            unit++;
        } while (value >= 1024.0 && unit < units.length - 1);
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    /**
     * "3.2 MB / 10 MB" while the total is known, otherwise just the downloaded amount.
     */
    public static String formatProgressText(Context context, Download download) {
        String done = Formatter.formatShortFileSize(context, download.downloadedBytes);
        if (download.totalBytes > 0) {
            return done + " / " + Formatter.formatShortFileSize(context, download.totalBytes);
        }
        return done;
    }

    /**
     * The size of a download: its total when known, otherwise what has been written so far.
     */
    public static String formatSizeOf(Context context, Download download) {
        long size = download.totalBytes > 0 ? download.totalBytes : download.downloadedBytes;
        return Formatter.formatShortFileSize(context, size);
    }

    public static String formatDate(Date date) {
        Context context = AppServices.getAppContext();
        return DateFormat.getMediumDateFormat(context).format(date) + " "
                + DateFormat.getTimeFormat(context).format(date);
    }

    /**
     * Date formats may be cached per locale and pattern only once the app's locale is settled,
     * that is after the settings are loaded.
     */
    public static boolean canCacheFormats() {
        return AppServices.isSettingsLoaded();
    }

    /**
     * Title on the first line and a smaller, dimmed description on the second, for menu entries
     * with icons.
     */
    public static CharSequence buildTitleSpan(Context context, String title, String description) {
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        if (!TextUtils.isEmpty(description)) {
            builder.append('\n');
            int start = builder.length();
            builder.append(description);
            builder.setSpan(new RelativeSizeSpan(0.8f), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int color = context.getResources().getColor(android.R.color.darker_gray);
            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    // ---------------------------------------------------------------------------------------
    // Text direction and character classes

    /**
     * The view's resolved layout direction.
     */
    public static boolean isLayoutRtl(View view) {
        return getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * The view's layout direction (1 for RTL): a DirectionHost's own resolver decides once it
     * exists (it is still null while the host is being constructed), else the view's.
     */
    public static int getLayoutDirection(View view) {
        if (view instanceof DirectionHost) {
            LayoutDirectionResolver resolver = ((DirectionHost) view).getDirectionResolver();
            if (resolver != null) {
                return resolver.getDirection();
            }
        }
        return view.getLayoutDirection();
    }

    /**
     * Whether text reads right to left, judged by its first strong character.
     */
    public static boolean isRtlText(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return TextDirectionHeuristics.FIRSTSTRONG_LTR.isRtl(text, 0, text.length());
    }

    /**
     * A View text direction for typed text: RTL when its first strong character is RTL, LTR
     * otherwise.
     */
    public static int getTextDirection(String text) {
        return isRtlText(null, text) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR;
    }

    /**
     * Nearest ancestor that resolves RTL for its subtree, or null.
     */
    public static DirectionHost findAncestorContainer(View view) {
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent instanceof DirectionHost) {
                return (DirectionHost) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    /**
     * Nearest ancestor that hosts direction changes, or null.
     */
    public static DirectionHost getParentDirectionHost(View view) {
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent instanceof DirectionHost) {
                return (DirectionHost) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    /**
     * Passes a direction change on to the direction hosts below a group. A child host is
     * responsible for its own subtree.
     */
    public static void dispatchDirectionChanged(ViewGroup group) {
        for (int i = 0, count = group.getChildCount(); i < count; i++) {
            View child = group.getChildAt(i);
            if (child instanceof DirectionHost) {
                ((DirectionHost) child).onDirectionChanged(false);
            } else if (child instanceof ViewGroup) {
                dispatchDirectionChanged((ViewGroup) child);
            }
        }
    }

    /**
     * CJK ideographs, kana and hangul are tokenized one character at a time.
     */
    public static boolean isIdeographChar(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return Character.isIdeographic(c)
                || block == Character.UnicodeBlock.HIRAGANA
                || block == Character.UnicodeBlock.KATAKANA
                || block == Character.UnicodeBlock.HANGUL_SYLLABLES
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION;
    }

    /**
     * Quote-like characters that open and close a group in tokenized text.
     */
    public static boolean isSeparatorChar(char c) {
        int type = Character.getType(c);
        return c == '"' || c == '\'' || type == Character.INITIAL_QUOTE_PUNCTUATION
                || type == Character.FINAL_QUOTE_PUNCTUATION;
    }

    /**
     * Characters that mark a word boundary even without letters: digits and currency or math
     * symbols.
     */
    public static boolean isBoundaryChar(char c) {
        int type = Character.getType(c);
        return Character.isDigit(c) || type == Character.CURRENCY_SYMBOL || type == Character.MATH_SYMBOL;
    }

    // ---------------------------------------------------------------------------------------
    // Keys, keyboard, views

    public static boolean isEnterKeyDown(KeyEvent event) {
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
    }

    public static void showSoftKeyboard(EditText field) {
        InputMethodManager imm = (InputMethodManager) field.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
    }

    public static int newViewId() {
        return View.generateViewId();
    }

    public static void setViewSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    /**
     * Image level 1 marks the dark-theme variant of a level-list icon, 0 the light one.
     */
    public static void setLevelForTheme(ImageView view, boolean dark) {
        view.setImageLevel(dark ? 1 : 0);
    }

    /**
     * The dashed outline of the "add" speed dial tile, inset by half the stroke.
     */
    public static void drawBorder(Canvas canvas, int width, int height) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float stroke = Math.max(1f, Math.min(width, height) / 48f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0x40000000);
        paint.setPathEffect(new android.graphics.DashPathEffect(new float[] {stroke * 4, stroke * 2}, 0));
        float inset = stroke / 2;
        float radius = stroke * 3;
        canvas.drawRoundRect(new RectF(inset, inset, width - inset, height - inset), radius, radius, paint);
    }

    // ---------------------------------------------------------------------------------------
    // Animations and transitions

    /**
     * The fragment animation that the resource names, or the default one when it names none.
     */
    public static Animation loadAnimationOrDefault(Context context, Animation defaultAnimation, boolean enter, int resId) {
        if (resId == 0) {
            return defaultAnimation;
        }
        Animation animation = AnimationUtils.loadAnimation(context, resId);
        return animation != null ? animation : defaultAnimation;
    }

    /**
     * Slide-in of the bottom bar controls; the view is shown again if the animation is cut.
     */
    public static Animation loadAnimationWithListener(Context context, final View view) {
        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation a) {
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        return animation;
    }

    /**
     * Fades a row in while it slides offset pixels back into place, from the end side in RTL
     * layouts. The row is hidden at once, so it stays out of sight during any start delay; the
     * caller starts the animator.
     */
    public static Animator createFadeAnimator(View view, int offset) {
        float from = isLayoutRtl(view) ? -offset : offset;
        view.setAlpha(0f);
        view.setTranslationX(from);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_X, from, 0f));
        set.setDuration(view.getResources().getInteger(R.integer.bookmarks_animation_short_duration));
        return set;
    }

    /**
     * Collapses a dismissed row to nothing; the target hears when it is done, with the row's
     * original height so that it can be restored.
     */
    public static Animator animateWithListener(final View view, long duration, final AnimationTarget target) {
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        final int height = view.getHeight();
        ValueAnimator animator = ValueAnimator.ofInt(height, 1);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.height = ((Integer) animation.getAnimatedValue()).intValue();
                view.setLayoutParams(params);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                target.onAnimationFinished(animation, height);
            }
        });
        animator.start();
        return animator;
    }

    /**
     * Replaces the targets of a transition with the given views.
     */
    public static void setTargets(Transition transition, ArrayList targets) {
        List<View> old = new ArrayList<View>(transition.getTargets());
        for (View view : old) {
            transition.removeTarget(view);
        }
        if (targets != null) {
            for (Object view : targets) {
                transition.addTarget((View) view);
            }
        }
    }

    // ---------------------------------------------------------------------------------------
    // Reflection

    public static Object getFieldValue(Object target, String name) {
        Field field = findField(target.getClass(), name);
        if (field == null) {
            return null;
        }
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    public static void setFieldValue(Object target, String name, Object value) {
        Field field = findField(target.getClass(), name);
        if (field != null) {
            try {
                field.set(target, value);
            } catch (IllegalAccessException e) {
                logErrorWithThrowable("AndroidUtils", "Cannot set " + name, e);
            }
        }
    }

    private static Field findField(Class type, String name) {
        for (Class c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // Try the superclass.
            }
        }
        return null;
    }

    /**
     * Calls a possibly hidden method; a null parameter list means no parameters. Returns null
     * when the method is missing or fails.
     */
    public static Object invokeMethod(Object target, String name, Class[] parameterTypes, Object[] args) {
        Class[] types = parameterTypes == null ? new Class[0] : parameterTypes;
        for (Class c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, types);
                method.setAccessible(true);
                return method.invoke(target, args);
            } catch (NoSuchMethodException e) {
                // Try the superclass.
            } catch (Exception e) {
                logErrorWithThrowable("AndroidUtils", "Failed to call " + name, e);
                return null;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // Threads

    private static Handler mainHandler;

    /**
     * Runs a task on the main thread.
     */
    public static void post(Runnable task) {
        synchronized (AndroidUtils.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(task);
    }

    // ---------------------------------------------------------------------------------------
    // Clipboard

    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) AppServices.getAppContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static boolean clipboardHasText() {
        ClipboardManager clipboard = (ClipboardManager) AppServices.getAppContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (!clipboard.hasPrimaryClip()) {
            return false;
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return false;
        }
        CharSequence text = clip.getItemAt(0).getText();
        return !TextUtils.isEmpty(text);
    }

    // ---------------------------------------------------------------------------------------
    // Opening URLs and tabs

    private static final String OWN_INTENT_EXTRA = "org.opera.browser.own_intent_token";

    private static final String OWN_INTENT_TOKEN = UUID.randomUUID().toString();

    public static NewTabIntentSetter createRequest(String url) {
        return new NewTabIntentSetter(url);
    }

    public static WebSearchIntentHandler createTracker(String query) {
        return new WebSearchIntentHandler(query);
    }

    public static OpenUrlRequest createOpenUrlRequest(String url) {
        return new OpenUrlRequest(url);
    }

    /**
     * Sends a decorated intent to the browser activity, which hands it to IntentHandler. The base
     * intent is a MAIN intent, which the new-tab extras turn into a new tab; decorators that set
     * their own action (search, destination view) replace it.
     */
    public static void dispatch(IntentDecorator decorator) {
        Context context = AppServices.getAppContext();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClass(context, OperaMainActivity.class);
        // A per-process token marks the intent as the app's own, so its protected extras are kept.
        intent.setPackage(context.getPackageName());
        intent.putExtra(OWN_INTENT_EXTRA, OWN_INTENT_TOKEN);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        decorator.decorate(intent);
        context.startActivity(intent);
    }

    /**
     * Opens a URL in a new tab through the navigation bus. A tab opens in the foreground when
     * either flag asks for it: the single or only chosen link, or the first of several.
     */
    public static void openTab(Context context, String url, boolean single, boolean first, TabOpenSource source, TabOpenMode mode) {
        NavigationParamsBuilder builder = NavigationParams.forUrl(url);
        builder.openInNewTab();
        builder.source = source;
        builder.activation = mode;
        builder.foreground = single || first;
        builder.load();
    }

    public static void openUrl(OpenUrlRequest request) {
        NavigationParamsBuilder builder = NavigationParams.forUrl(request.url);
        if (request.newTab) {
            builder.openInNewTab();
        }
        builder.foreground = request.foreground;
        builder.referrer = request.referrer;
        builder.source = request.source;
        builder.position = request.origin;
        builder.load();
    }

    /**
     * Opens the sync page (the settings' sync entry, the sync shortcut): the account page when
     * signed in, else the sign-in choice. The page name is the back-stack entry they return to;
     * their own entry has no name, so returning to the page pops them.
     */
    public static void openSettings(String page) {
        android.support.v4.app.Fragment fragment = SyncController.getAccountName() != null
                ? InfoFragment.newInstance(page) : SyncLinkDialogFragment.newInstance(page, false);
        EventBus.post(new FragmentTransition(fragment, null, true));
    }

    public static void openMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            // No store app: the store's web page opens in a tab instead.
            NavigationParams.forUrl("https://play.google.com/store/apps/details?id=" + packageName)
                    .openInNewTab().load();
        }
    }

    /**
     * Whether a URL from the page or the engine is for another app; such a URL is handed to the
     * system, and true is returned when an app took it.
     */
    public static boolean handleIntentUrl(String url) {
        if (TextUtils.isEmpty(url) || UrlUtils.hasNetworkScheme(url)) {
            return false;
        }
        Context context = AppServices.getAppContext();
        Intent intent;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (java.net.URISyntaxException e) {
            return false;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (android.content.ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Intents can carry extras that only the app itself may set (the private-tab flag, a referrer,
     * the tab placement). When such an intent comes from outside the app, those extras are
     * dropped. Returns true when the intent is to be consumed without further handling, which is
     * the case for an intent whose extras cannot even be read.
     */
    public static boolean handleProtectedIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        try {
            intent.hasExtra("org.opera.browser.new_tab_is_private");
        } catch (RuntimeException e) {
            // Unreadable extras (a bad parcel from another app).
            return true;
        }
        String sender = intent.getStringExtra(OWN_INTENT_EXTRA);
        Context context = AppServices.getAppContext();
        boolean own = context != null && sender != null && sender.equals(OWN_INTENT_TOKEN);
        if (!own && intent.getComponent() != null && context != null
                && !context.getPackageName().equals(intent.getComponent().getPackageName())) {
            own = false;
        }
        if (!own && (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0) {
            // Started from within the app's task: trusted.
            own = true;
        }
        if (!own) {
            intent.removeExtra("org.opera.browser.new_tab_is_private");
            intent.removeExtra("org.opera.browser.new_tab_referrer");
            intent.removeExtra("org.opera.browser.new_tab_placement");
        }
        return false;
    }

    // ---------------------------------------------------------------------------------------
    // Browser data

    /**
     * Clears history, cookies, cache and site permissions, as the reset button in settings does.
     */
    public static void clearBrowsingData() {
        EventBus.post(new ClearAllDataEvent());
        EventBus.post(new ClearEvent());
        EventBus.post(new ClearSitePermissionsEvent());
        SettingsManager settings = AppServices.getSettings();
        settings.resetSets("geolocation_allow_list", "geolocation_deny_list");
        settings.resetSets("user_media_allow_list", "user_media_deny_list");
    }

    // ---------------------------------------------------------------------------------------
    // Data savings

    public static void addTurboBytes(long compressed, long uncompressed) {
        SettingsManager settings = AppServices.getSettings();
        settings.putTurboBytes(settings.getLong("turbo_compressed_bytes") + compressed,
                settings.getLong("turbo_uncompressed_bytes") + uncompressed);
    }

    public static long getTurboCompressedBytes() {
        return AppServices.getSettings().getLong("turbo_compressed_bytes");
    }

    public static long getTurboUncompressedBytes() {
        return AppServices.getSettings().getLong("turbo_uncompressed_bytes");
    }

    /**
     * Share of the uncompressed traffic saved, 0 to 100. 100 MB uncompressed sent as 37 MB gives
     * 63.
     */
    public static int getSavingsPercent() {
        long uncompressed = getTurboUncompressedBytes();
        long compressed = getTurboCompressedBytes();
        if (uncompressed <= 0 || compressed >= uncompressed) {
            return 0;
        }
        return (int) ((uncompressed - compressed) * 100 / uncompressed);
    }

    // ---------------------------------------------------------------------------------------
    // Sync

    public static boolean isSyncActive() {
        // Signed in while the sync core reports the account synced or syncing, as the settings' sync
        // row shows it.
        return SyncController.isSyncing();
    }

    public static SyncedSessionTab[] getSessionTabs(SyncedSession session) {
        List<SyncedSessionTab> tabs = new ArrayList<SyncedSessionTab>();
        SyncedSessionWindow[] windows = SyncedSession.nativeGetSessionWindows(session.name);
        if (windows != null) {
            for (SyncedSessionWindow window : windows) {
                SyncedSessionTab[] windowTabs = SyncedSessionWindow.nativeGetWindowTabs(session.name, window.windowId);
                if (windowTabs != null) {
                    tabs.addAll(Arrays.asList(windowTabs));
                }
            }
        }
        return tabs.toArray(new SyncedSessionTab[tabs.size()]);
    }

    // ---------------------------------------------------------------------------------------
    // Bookmarks

    /**
     * Id of the folder that stands for the system's own bookmarks.
     */
    private static final long ANDROID_BOOKMARKS_FOLDER_ID = -2L;

    public static BookmarkItem findById(long id, BookmarkFolder root, boolean recursive) {
        for (Object child : root.getChildren()) {
            BookmarkItem item = (BookmarkItem) child;
            if (item.getId() == id) {
                return item;
            }
            if (recursive && item.isFolder()) {
                BookmarkItem found = findById(id, (BookmarkFolder) item, true);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static BookmarkItem findBookmarkById(long id, BookmarkFolder2 root, boolean recursive) {
        return findById(id, root, recursive);
    }

    /**
     * The folder below root that directly holds the item, or null.
     */
    public static BookmarkFolder findParentFolder(BookmarkItem item, BookmarkFolder root) {
        for (Object child : root.getChildren()) {
            BookmarkItem candidate = (BookmarkItem) child;
            if (candidate.equals(item)) {
                return root;
            }
            if (candidate.isFolder()) {
                BookmarkFolder found = findParentFolder(item, (BookmarkFolder) candidate);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Whether the item sits anywhere below the folder.
     */
    public static boolean isInFolder(BookmarkFolder folder, BookmarkItem item) {
        return findParentFolder(item, folder) != null;
    }

    /**
     * Whether the item is the read-only folder of the system's bookmarks, the one folder whose
     * rows can be neither added to, edited nor deleted.
     */
    public static boolean isFolderItem(BookmarkItem item) {
        return isRootFolder(item);
    }

    public static boolean isFolderOpen(BookmarkFolder folder) {
        return folder.isOpen();
    }

    /**
     * Plain copies made outside the model cannot be found again by id, so they travel whole.
     */
    public static boolean isNativeItem(BookmarkItem item) {
        return item instanceof SimpleBookmark;
    }

    /**
     * A folder's title; the root folders, which have no title of their own, get their label.
     */
    public static String getFolderTitle(BookmarkFolder folder, Resources res) {
        String title = folder.getTitle();
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        if (folder instanceof BookmarkFolder2 && ((BookmarkFolder2) folder).isBarRoot()) {
            return res.getString(R.string.bookmarks_quick_access);
        }
        if (isRootFolder(folder)) {
            return res.getString(R.string.bookmarks_android);
        }
        return res.getString(R.string.bookmarks_toplevel_label);
    }

    /**
     * An entry's title; an untitled entry shows its URL text instead.
     */
    public static String getDisplayTitle(BookmarkEntry entry) {
        String title = entry.getTitle();
        return TextUtils.isEmpty(title) ? entry.getBookmark().displayText : title;
    }

    /**
     * A title as compared when matching bookmarks: trimmed and in lower case; null reads as "".
     */
    public static String normalizeName(String name) {
        return name == null ? "" : name.trim().toLowerCase(Locale.getDefault());
    }

    /**
     * The system bookmarks folder is read-only.
     */
    public static boolean canAddTo(BookmarkFolder folder) {
        return !isRootFolder(folder);
    }

    public static boolean isRootFolder(BookmarkItem item) {
        return item != null && item.isFolder() && item.getId() == ANDROID_BOOKMARKS_FOLDER_ID;
    }

    public static BookmarkFolder createAndroidBookmarksFolder(Context context) {
        return SimpleBookmarkFolder.createFolder(ANDROID_BOOKMARKS_FOLDER_ID,
                context.getString(R.string.bookmarks_android), false);
    }

    /**
     * The label row that sets the folders of a list apart from its entries.
     */
    public static BookmarkItem createHeaderItem(Context context) {
        return SimpleBookmarkItem.createItemWithoutId(context.getString(R.string.bookmarks_entries_header), "");
    }

    /**
     * Where the header row goes in a folder's list: after its child folders, which are listed
     * first. -1 when the folder holds only folders or only entries.
     */
    public static int indexOfFolder(BookmarkFolder folder) {
        List children = folder.getChildren();
        int folders = 0;
        while (folders < children.size() && ((BookmarkItem) children.get(folders)).isFolder()) {
            folders++;
        }
        return folders > 0 && folders < children.size() ? folders : -1;
    }

    public static List<BookmarkItemWrapper> copyItems(List children) {
        List<BookmarkItemWrapper> items = new ArrayList<BookmarkItemWrapper>(children.size());
        for (Object child : children) {
            items.add(BookmarkItemWrapper.create((BookmarkItem) child));
        }
        return items;
    }

    /**
     * Every item of the given trees, roots excluded, depth first.
     */
    public static List buildKeyIndex(BookmarkItem[] roots) {
        List items = new ArrayList();
        for (BookmarkItem root : roots) {
            if (root != null && root.isFolder()) {
                collectItems((BookmarkFolder) root, items);
            }
        }
        return items;
    }

    private static void collectItems(BookmarkFolder folder, List out) {
        for (Object child : folder.getChildren()) {
            out.add(child);
            if (((BookmarkItem) child).isFolder()) {
                collectItems((BookmarkFolder) child, out);
            }
        }
    }

    public static List toBookmarkItems(List wrappers) {
        List items = new ArrayList(wrappers.size());
        for (Object wrapper : wrappers) {
            items.add(((BookmarkItemWrapper) wrapper).item);
        }
        return items;
    }

    /**
     * The items that can be opened as pages: entries, not folders.
     */
    public static List getSelectableItems(List items) {
        List result = new ArrayList();
        for (Object item : items) {
            if (!((BookmarkItem) item).isFolder()) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Drops from a move the items whose parent folder is itself part of the move; they travel
     * with it.
     */
    public static void removeAll(List items, BookmarkController controller) {
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            BookmarkItem item = (BookmarkItem) iterator.next();
            BookmarkFolder parent = item.getParentFolder();
            while (parent != null) {
                if (items.contains(parent)) {
                    iterator.remove();
                    break;
                }
                parent = parent.getParentFolder();
            }
        }
    }

    /**
     * The system browser's bookmarks, read through its content provider; empty when there is
     * none.
     */
    public static List getStorageFile() {
        List items = new ArrayList();
        ContentResolver resolver = AppServices.getAppContext().getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(Uri.parse("content://browser/bookmarks"),
                    new String[] {"title", "url"}, "bookmark = ?", new String[] {"1"}, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String url = cursor.getString(1);
                    if (!TextUtils.isEmpty(url)) {
                        items.add(SimpleBookmarkItem.createItemWithoutId(cursor.getString(0), url));
                    }
                }
            }
        } catch (RuntimeException e) {
            logErrorWithThrowable("AndroidUtils", "Failed to read system bookmarks", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return items;
    }

    private static Boolean hasSystemBookmarks;

    /**
     * Whether the system browser has bookmarks to show as a folder. Looked up once, on the
     * executor at start-up, and cached.
     */
    public static synchronized boolean isUpdatePending() {
        if (hasSystemBookmarks == null) {
            hasSystemBookmarks = !getStorageFile().isEmpty();
        }
        return hasSystemBookmarks;
    }

    public static boolean isSyncReady(BookmarkManager manager) {
        return manager.model != null;
    }

    /**
     * Old bookmarks are being imported until the migration flag is set.
     */
    public static boolean isImporting(BookmarkManager manager) {
        return !AppServices.getSettings().getBoolean("bream_bookmarks_migrated");
    }

    /**
     * The bookmarks bar folder shows until the user empties it away.
     */
    public static void setBarRootVisible(boolean visible) {
        AppServices.getSettings().putBoolean("bookmarks_bar_hidden", !visible);
    }

    public static boolean shouldShowBarRoot(BookmarkManager manager) {
        return isSyncReady(manager) && !AppServices.getSettings().getBoolean("bookmarks_bar_hidden");
    }

    // Bookmark rows: a FrameLayout whose first child is the title.

    public static void setTagItem(View view, BookmarkItemWrapper item) {
        view.setTag(item);
    }

    public static BookmarkItemWrapper getTagItem(View view) {
        Object tag = view.getTag();
        return tag instanceof BookmarkItemWrapper ? (BookmarkItemWrapper) tag : null;
    }

    public static void bindItemView(BookmarkItemWrapper item, FrameLayout layout, BookmarksFragment fragment,
            BookmarkItemWrapper focused, BookmarkMode mode) {
        setTagItem(layout, item);
        StylingTextView title = (StylingTextView) layout.getChildAt(0);
        title.setText(item.getTitle(fragment.getResources()));
        // The start glyph tells folders from bookmarks; dragging scales the row about it.
        title.setStartEndDrawables(GlyphDrawables.loadDrawable(fragment.getActivity(), item.item.isFolder()
                ? R.string.glyph_folder_popup : R.string.glyph_suggestion_bookmark), null, true);
        title.setSelected(item.equals(focused));
        // The dragged item's row stays hidden while the drag shadow stands in for it; a row bound
        // to another item shows, though its view was the dragged one's before a move.
        layout.setVisibility(item.equals(focused) ? View.INVISIBLE : View.VISIBLE);
        updateItemMode(item, layout, mode);
    }

    /**
     * In edit mode a row shows whether it is selected; in normal mode no row does.
     */
    public static void updateItemMode(BookmarkItemWrapper item, FrameLayout layout, BookmarkMode mode) {
        if (layout != null) {
            layout.setActivated(mode == BookmarkMode.EDIT && item.selected);
        }
    }

    public static void updateViewMode(View view, BookmarkMode mode) {
        BookmarkItemWrapper item = getTagItem(view);
        if (item != null && view instanceof FrameLayout) {
            updateItemMode(item, (FrameLayout) view, mode);
        }
    }

    // ---------------------------------------------------------------------------------------
    // URLs

    /**
     * Fixes up typed text into a URL, "opera.com" giving "http://opera.com/".
     */
    public static GURL toGurl(String text) {
        return new GURL(OpURLFixerUpper.FixupURL(text.trim(), ""));
    }

    /**
     * The URL a bookmark stores for what the user typed. When the text is still the shown form of
     * the bookmark's details and their own URL is valid, that URL is kept; otherwise the text is
     * fixed up.
     */
    public static GURL resolveUrl(String text, Suggestion details) {
        if (details != null && details.displayText != null && details.displayText.equals(text)
                && details.query != null && new GURL(details.query).is_valid()) {
            return new GURL(details.query);
        }
        return toGurl(text);
    }

    /**
     * Details for showing and editing a URL: the shown text drops the scheme of http URLs, and the
     * query keeps the full spec.
     */
    public static Suggestion matchUrlRewrite(GURL url) {
        String spec = url.spec();
        return new Suggestion(spec, UrlUtils.stripKnownScheme(spec), null);
    }

    public static URL toUrl(String spec) throws MalformedURLException {
        return new URL(spec);
    }

    public static ReferrerPolicy getReferrerPolicy(WebReferrerPolicy policy) {
        switch (EnumSwitchMaps.$SwitchMap$com$opera$android$op$WebReferrerPolicy[policy.ordinal()]) {
            case 1:
                return ReferrerPolicy.ALWAYS;
            case 3:
                return ReferrerPolicy.NEVER;
            case 4:
                return ReferrerPolicy.ORIGIN;
            case 5:
                return ReferrerPolicy.NO_REFERRER_WHEN_DOWNGRADE;
            case 6:
                return ReferrerPolicy.ORIGIN_WHEN_CROSSORIGIN;
            default:
                return ReferrerPolicy.DEFAULT;
        }
    }

    public static WebReferrerPolicy toWebReferrerPolicy(ReferrerPolicy policy) {
        switch (EnumSwitchMaps.$SwitchMap$unnamed$ReferrerPolicy[policy.ordinal()]) {
            case 1:
                return WebReferrerPolicy.WebReferrerPolicyAlways;
            case 3:
                return WebReferrerPolicy.WebReferrerPolicyNever;
            case 4:
                return WebReferrerPolicy.WebReferrerPolicyOrigin;
            case 5:
                return WebReferrerPolicy.WebReferrerPolicyNoReferrerWhenDowngrade;
            case 6:
                return WebReferrerPolicy.WebReferrerPolicyOriginWhenCrossOrigin;
            default:
                return WebReferrerPolicy.WebReferrerPolicyDefault;
        }
    }

    // ---------------------------------------------------------------------------------------
    // HTTP

    /**
     * Text of a small document fetched with GET, or null on a non-200 answer.
     */
    public static String fetchUrlText(URL url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                return new String(readAllBytes(in), "UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            logErrorTag("AndroidUtils", "Fetching " + url + " failed: " + e.getMessage());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * POSTs a JSON document, giving up after timeoutSeconds; returns whether the server took it.
     */
    public static boolean postJson(String json, URL url, int timeoutSeconds) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(timeoutSeconds * 1000);
            connection.setReadTimeout(timeoutSeconds * 1000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            Writer writer = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
            writer.write(json);
            writer.close();
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } catch (IOException e) {
            logErrorTag("UrlPlayer", "Failed to post results to " + url + ": " + e.getMessage());
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static void postResults(String json, URL url, int timeoutSeconds) {
        postJson(json, url, timeoutSeconds);
    }

    /**
     * The system proxy, or null for a direct connection.
     */
    public static HttpHost getProxyHttpHost() {
        String host = System.getProperty("http.proxyHost");
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        int port;
        try {
            port = Integer.parseInt(System.getProperty("http.proxyPort", "80"));
        } catch (NumberFormatException e) {
            port = 80;
        }
        return new HttpHost(host, port);
    }

    /**
     * Responses that the server forbids storing stay out of the cache.
     */
    public static int getCachePolicy(Response response, String name) {
        String cacheControl = response.getHeader("Cache-Control");
        if (response.getStatusCode2() != 200
                || (cacheControl != null && (cacheControl.contains("no-store") || cacheControl.contains("no-cache")))) {
            return CacheLocation.NONE;
        }
        return CacheLocation.MEMORY;
    }

    /**
     * Whether a cached response has gone stale by its max-age and must be fetched again.
     */
    public static boolean cloneTransition(Response response) {
        String cacheControl = response.getHeader("Cache-Control");
        String date = response.getHeader("Date");
        if (cacheControl == null || date == null) {
            return false;
        }
        int index = cacheControl.indexOf("max-age=");
        if (index < 0) {
            return false;
        }
        int end = index + "max-age=".length();
        int stop = end;
        while (stop < cacheControl.length() && Character.isDigit(cacheControl.charAt(stop))) {
            stop++;
        }
        try {
            long maxAge = Long.parseLong(cacheControl.substring(end, stop));
            long sent = new Date(date).getTime();
            return System.currentTimeMillis() > sent + maxAge * 1000;
        } catch (RuntimeException e) {
            return true;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Distribution

    /**
     * The store that installed the app, or "" when it was installed otherwise.
     */
    public static String getProxyHost(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer == null ? "" : installer;
    }

    /**
     * The distribution code that the branding setting carries.
     */
    public static String getProxyPort(Context context) {
        return AppServices.getSettings().getString("branding");
    }

    /**
     * The distribution source shown on the about page: name and code.
     */
    public static String getDistSource(Context context) {
        String name = getProxyHost(context);
        String code = getProxyPort(context);
        return TextUtils.isEmpty(code) ? name : name + " (" + code + ")";
    }

    // ---------------------------------------------------------------------------------------
    // Safe parcels: an object is a header word 0xffff4f45 (or 0x4f45 with the size in the next
    // word), its size, then fields. Each field starts with a word holding the id in the low 16 bits
    // and the size in the high 16, or 0xffff there and the size in the next word.

    private static final int OBJECT_HEADER = 0x4f45;

    public static int beginObjectHeader(Parcel parcel) {
        return beginField(parcel, OBJECT_HEADER);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        finishField(parcel, start);
    }

    private static int beginField(Parcel parcel, int id) {
        parcel.writeInt(0xffff0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void finishField(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    private static void writeFieldHeader(Parcel parcel, int id, int size) {
        if (size >= 0xffff) {
            parcel.writeInt(0xffff0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    public static void writeValue(Parcel parcel, int id, int value) {
        writeFieldHeader(parcel, id, 4);
        parcel.writeInt(value);
    }

    public static void writeValue(Parcel parcel, int id, long value) {
        writeFieldHeader(parcel, id, 8);
        parcel.writeLong(value);
    }

    public static void writeValue(Parcel parcel, int id, boolean value) {
        writeFieldHeader(parcel, id, 4);
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeValue(Parcel parcel, int id, Bundle value) {
        writeValue(parcel, id, value, false);
    }

    /**
     * A null value writes nothing unless writeNull is set, which writes an empty field.
     */
    public static void writeValue(Parcel parcel, int id, Bundle value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeFieldHeader(parcel, id, 0);
            }
            return;
        }
        int start = beginField(parcel, id);
        parcel.writeBundle(value);
        finishField(parcel, start);
    }

    public static void writeValue(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeFieldHeader(parcel, id, 0);
            }
            return;
        }
        int start = beginField(parcel, id);
        parcel.writeString(value);
        finishField(parcel, start);
    }

    public static void writeValue(Parcel parcel, int id, List value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeFieldHeader(parcel, id, 0);
            }
            return;
        }
        int start = beginField(parcel, id);
        parcel.writeList(value);
        finishField(parcel, start);
    }

    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        return header & 0xffff;
    }

    private static int readSize(Parcel parcel, int header) {
        return (header & 0xffff0000) != 0xffff0000 ? (header >> 16) & 0xffff : parcel.readInt();
    }

    /**
     * Reads an object header and returns the position where the object's data ends.
     */
    public static int validateObjectHeader(Parcel parcel) {
        int header = readHeader(parcel);
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (getFieldId(header) != OBJECT_HEADER) {
            throw new ParcelParseException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
        }
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new ParcelParseException("Size read is invalid start=" + start + " end=" + end, parcel);
        }
        return end;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static int readInt(Parcel parcel, int header) {
        readSize(parcel, header);
        return parcel.readInt();
    }

    public static long readLong(Parcel parcel, int header) {
        readSize(parcel, header);
        return parcel.readLong();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        readSize(parcel, header);
        return parcel.readInt() != 0;
    }

    public static String readString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        String value = parcel.readString();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static Bundle readBundle(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        Bundle value = parcel.readBundle();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static ArrayList readArrayList(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        ArrayList value = parcel.readArrayList(AndroidUtils.class.getClassLoader());
        parcel.setDataPosition(start + size);
        return value;
    }

    // ---------------------------------------------------------------------------------------
    // Resources

    /**
     * The tablet variant of a resource, named like it with a "_tablet" suffix, when the tablet
     * layout is in use and the variant exists; otherwise the resource itself.
     */
    public static int remapLayoutId(int resId) {
        return remapForLayout(resId);
    }

    public static int remapDrawableId(int resId) {
        return remapForLayout(resId);
    }

    private static int remapForLayout(int resId) {
        Context context = AppServices.getAppContext();
        if (context == null || !AppServices.isSettingsLoaded() || !AppServices.getSettings().isTabletUi()) {
            return resId;
        }
        Resources res = context.getResources();
        try {
            int variant = res.getIdentifier(res.getResourceEntryName(resId) + "_tablet",
                    res.getResourceTypeName(resId), res.getResourcePackageName(resId));
            return variant != 0 ? variant : resId;
        } catch (Resources.NotFoundException e) {
            return resId;
        }
    }

    /**
     * The sync link mode stored for the bookmarks screen; before one is stored, the secondary
     * mode when asked for and the primary one otherwise.
     */
    public static int getIconThemeRes(boolean secondary) {
        int mode = AppServices.getSettings().getInt("sync_link_mode");
        if (mode == 0) {
            mode = secondary ? SyncLinkMode.MODE_SECONDARY : SyncLinkMode.MODE_PRIMARY;
        }
        return mode;
    }

    // ---------------------------------------------------------------------------------------
    // Start-up

    private static boolean engineInitialized;

    /**
     * Prepares the main-thread handler that post() uses.
     */
    public static void init() {
        synchronized (AndroidUtils.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
    }

    /**
     * A webapp can start without the browser activity; the app context that the clipboard and
     * the tab helpers use is then taken from it.
     */
    public static void initClipboard(Activity activity) {
        if (AppServices.getAppContext() == null) {
            AppServices.setAppContext(activity.getApplicationContext());
        }
    }

    /**
     * Loads the settings before the engine callbacks of a webapp need them.
     */
    public static void initializeApp() {
        AppServices.getSettings();
    }

    /**
     * Once the engine has started: the platform layer and the script engine come up, once per
     * process.
     */
    public static synchronized void initializeEngine() {
        if (engineInitialized) {
            return;
        }
        engineInitialized = true;
        Context context = AppServices.getAppContext();
        Platform.init(context);
        Bream.init(context);
    }

    /**
     * Lets web content of a debuggable build be inspected.
     */
    public static void enableWebDebugging() {
        Context context = AppServices.getAppContext();
        if (context != null && (context.getApplicationInfo().flags
                & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * Applies the current soft-input mode to the main window.
     */
    public static void setupWindow(Activity activity) {
        WindowUtils.setMode(activity.getWindow(), WindowUtils.getMode());
    }

    /**
     * The usage trackers follow the main activity's life.
     */
    public static void registerActivity(Context context, Activity activity) {
        AppServices.getSessionState().onActivityAttached(activity);
    }

    /**
     * The usage trackers: analytics with its saved-data figures, and the marketing tracker; they
     * report only while usage statistics are allowed.
     */
    public static ViewCallbacks createUsageTracker() {
        Context context = AppServices.getAppContext();
        SharedPreferences prefs = context.getSharedPreferences("usage_statistics", Context.MODE_PRIVATE);
        ViewCallbacks analytics = new AnalyticsTracker(prefs,
                (android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE),
                (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE),
                (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        List<ViewCallbacks> trackers = new ArrayList<ViewCallbacks>();
        trackers.add(new SavedDataStatsDelegate(analytics, prefs));
        trackers.add(new AppboyTracker());
        return new TrackerGroup(trackers, "ga_usage_statistics");
    }

    /**
     * Asks for a rating once, when enough pages have been loaded.
     */
    public static void markRated() {
        SettingsManager settings = AppServices.getSettings();
        if (!settings.getBoolean("rate_app_requested")) {
            settings.putBoolean("rate_app_requested", true);
            EventBus.post(new ShowRateAppDialogEvent());
        }
    }

    /**
     * Counts one use of a UI action (such as "bm", the add button of the bookmarks list) in the
     * usage statistics.
     */
    public static void trackEvent(String action) {
        StartupInitializer.logEvent("ui", "click", action);
    }

    /**
     * Counts a URL that another app opened in the browser, by the sending app when the intent
     * names it (Browser.EXTRA_APPLICATION_ID), else as "unknown".
     */
    public static void trackExternalIntent(Intent intent) {
        String sender = intent.getStringExtra(android.provider.Browser.EXTRA_APPLICATION_ID);
        StartupInitializer.logEvent("external_intent", String.valueOf(intent.getAction()),
                TextUtils.isEmpty(sender) ? "unknown" : sender);
    }

    // ---------------------------------------------------------------------------------------
    // Engine values to the tab's

    /**
     * The tab's media state (PageType): 1 inactive, 2 playing, 3 suspended.
     */
    public static int toAudioState(com.opera.android.op.WebAudioElementPlayState state) {
        return state.ordinal() + 1;
    }

    /**
     * The tab's request type (MediaRequestType) for a permission the page asks for: camera and
     * microphone are answered from the stored lists, quota is always asked.
     */
    public static int toPermissionType(com.opera.android.op.NativeChromiumTabDelegate$PermissionDialogType type) {
        switch (type) {
            case UserMediaPermission:
                return MediaRequestType.USER_MEDIA;
            default:
                return MediaRequestType.ALWAYS_ASK;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Suggestions

    public static void registerSuggestionProviders(OpSuggestionManager manager) {
        manager.AddProvider(new com.opera.android.op.HistorySuggestionProvider(), SuggestionType.HISTORY.toString());
        manager.AddProvider(BookmarkManager.getSuggestionProvider(), SuggestionType.BOOKMARK.toString());
    }

    // ---------------------------------------------------------------------------------------
    // Navigation history sheet

    /**
     * Whether there is history to show on the given side of the current entry.
     */
    public static boolean shouldShowFor(TabController2 tab, boolean back) {
        return tab != null && (back ? tab.canGoBack() : tab.canGoForward());
    }

    public static DimmedPopup createSheetView(Context context, TabController2 tab, boolean back, View anchor) {
        DimmedPopup popup = createSheet(context, tab, back, PopupMode.AUTO);
        popup.anchorTo(anchor);
        return popup;
    }

    public static DimmedPopup createSheetView(Context context, TabController2 tab, boolean back,
            AnchorRectProvider anchor, int mode) {
        DimmedPopup popup = createSheet(context, tab, back, mode);
        popup.setAnchorProvider(anchor);
        return popup;
    }

    /**
     * A dimmed list of the entries behind (or ahead of) the current one, nearest first; picking
     * one moves the tab that many steps.
     */
    private static DimmedPopup createSheet(Context context, final TabController2 tab, boolean back, int mode) {
        DimmedPopup popup = DimmedPopup.create(context);
        popup.dimmed = true;
        popup.mode = mode;
        TabStack history = tab.getHistory();
        int current = history.currentIndex();
        List<View> items = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(context);
        int step = back ? -1 : 1;
        for (int i = current + step; i >= 0 && i < history.size(); i += step) {
            TabEntry entry = history.entryAt(i);
            TextView item = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, popup.getButtonContainer(), false);
            String label = entry.displayTitle();
            item.setText((CharSequence) (TextUtils.isEmpty(label) ? entry.url() : label));
            item.setTag(Integer.valueOf(i - current));
            items.add(item);
        }
        popup.setItems(items);
        popup.itemListener = new ItemSelectionListener() {
            @Override
            public void onItemSelected(Object tag) {
                if (tag instanceof Integer) {
                    tab.getBackend().setProgress(((Integer) tag).intValue());
                }
            }
        };
        return popup;
    }

    // ---------------------------------------------------------------------------------------
    // Home screen shortcut

    /**
     * Asks for the shortcut's name; the field fills in once the page's title is known, and OK
     * puts the shortcut on the home screen.
     */
    public static void showTextInputDialog(final OperaMainActivity activity, final ShortcutInfo info) {
        final EditText nameField = new EditText(activity);
        nameField.setSingleLine(true);
        nameField.setEnabled(false);
        final DialogBuilder dialog = new DialogBuilder(activity);
        dialog.setTitle(R.string.add_to_home_screen_title);
        dialog.setCustomView(nameField);
        dialog.setPositiveButton(R.string.ok, new ShortcutCreateListener(info, activity, nameField));
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(android.content.DialogInterface d) {
                // No title may arrive for a closed dialog.
                info.callback = null;
            }
        });
        nameField.addTextChangedListener(new EmptyTextWatcher(dialog));
        dialog.setPositiveButtonEnabled(false);
        info.callback = new TitleEditCallback(nameField, dialog);
        dialog.show();
    }
}
