/*
 * Builds drawables from string resources whose entry names start with glyph_, rendering characters
 * from a bundled font; any other resource is loaded normally. loadDrawable splits the string into
 * state entries, parseStateSet turns each entry's state names into attribute ids, and
 * buildStateDrawable parses the glyph text and its key=value options into a GlyphDrawable. Results
 * are cached per resource id as weak references to their constant state, guarded by CACHE_LOCK.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.SparseArray;
import android.util.StateSet;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

public final class GlyphDrawables {
    /**
     * A run of semicolons together with any surrounding spaces counts as a single entry break.
     */
    private static final Pattern SEMICOLON_PATTERN = Pattern.compile("\\s*;+\\s*");
    private static final Pattern COMMA_PATTERN = Pattern.compile("\\s*,\\s*");
    private static final Pattern EQUALS_PATTERN = Pattern.compile("\\s*=\\s*");
    private static final Object CACHE_LOCK = new Object();
    private static Typeface fontTypeface;
    /**
     * Maps each resource id to a WeakReference of a Drawable.ConstantState; read or write it only
     * while holding CACHE_LOCK.
     */
    private static final SparseArray drawableCache = new SparseArray(0);

    public static Drawable getDrawable(final Context context, final int resid) {
        if (resid <= 0)
            return null;
        return loadDrawable(context, resid);
    }

    // A glyph resource is a string of "states,glyph,key=value,..." entries separated by ';'.
    public static Drawable loadDrawable(final Context context, final int resid) {
        Resources res = context.getResources();
        Drawable drawable;
        if (!isGlyphResource(res, resid)) {
            drawable = res.getDrawable(resid);
        } else {
            // A cache hit builds a new Drawable from the cached constant state, so callers never
            // share one drawable instance.
            drawable = getCachedDrawable(resid);
            if (drawable == null) {
                String value = res.getString(resid);
                String[] pairs = SEMICOLON_PATTERN.split(value);
                // With two or more entries, each starts with a state set before its first comma. A
                // single entry has no state part and is passed whole, as in "A,color=#ffffff"
                // versus "pressed,A;*,B".
                if (pairs.length > 1) {
                    StateListDrawable d = new StateListDrawable();
                    drawable = d;

                    // StateListDrawable picks the first entry whose states match, so any entries
                    // after a * entry are never chosen.
                    for (int i = 0; i < pairs.length; i++) {
                        String pair = pairs[i];
                        int p = pair.indexOf(',');
                        int[] stateSet = parseStateSet(pair.substring(0, p));
                        String v = pair.substring(p + 1).trim();
                        d.addState(stateSet, buildStateDrawable(context, v));
                    }
                } else
                    drawable = buildStateDrawable(context, pairs[0]);

                synchronized (CACHE_LOCK) {
                    // Only the constant state is held, and weakly, so the cache does not keep
                    // drawables alive; an entry whose state was collected is dropped on its next
                    // lookup.
                    drawableCache.put(resid, new WeakReference(drawable.getConstantState()));
                }
            }
        }

        return drawable;
    }

    public static boolean isGlyphResource(final Resources res, final int resid) {
        // Id 0 is rejected before the name lookup; any other id must name an existing resource.
        return resid != 0 && res.getResourceEntryName(resid).startsWith("glyph_");
    }

    private static Drawable buildStateDrawable(final Context context, final String value) {
        if (fontTypeface == null)
            fontTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/uifont.ttf");
        if (fontTypeface == null)
            return null;

        // The first comma-separated field is the glyph text; later fields are key=value options
        // applied in order, and unknown keys are ignored.
        String[] params = COMMA_PATTERN.split(value);
        String glyphs = params[0];
        float size = 0;
        float drawSize = 0;
        int color = Color.WHITE;
        int bgCircleColor = Color.TRANSPARENT;
        boolean autoMirrored = false;
        int paddingStart = 0;
        int paddingTop = 0;
        int paddingEnd = 0;
        int paddingBottom = 0;

        for (int i = 1; i < params.length; i++) {
            String[] kv = EQUALS_PATTERN.split(params[i]);
            if (kv[0].equals("color"))
                color = Color.parseColor(kv[1]);
            else if (kv[0].equals("bgCircleColor"))
                bgCircleColor = Color.parseColor(kv[1]);
            else if (kv[0].equals("size"))
                size = parseDimension(kv[1]);
            else if (kv[0].equals("drawSize"))
                drawSize = parseDimension(kv[1]);
            else if (kv[0].equals("autoMirrored"))
                autoMirrored = Boolean.parseBoolean(kv[1]);
            else if (kv[0].equals("paddingStart"))
                paddingStart = (int) parseDimension(kv[1]);
            else if (kv[0].equals("paddingTop"))
                paddingTop = (int) parseDimension(kv[1]);
            else if (kv[0].equals("paddingEnd"))
                paddingEnd = (int) parseDimension(kv[1]);
            else if (kv[0].equals("paddingBottom"))
                paddingBottom = (int) parseDimension(kv[1]);
            else if (kv[0].equals("padding"))
                paddingStart = paddingTop = paddingEnd = paddingBottom = (int) parseDimension(kv[1]);
        }

        // drawSize scales the drawing relative to size: size=24 and drawSize=18 with a global
        // glyph scale of 1 give 0.75.
        float y = AppSettings.getGlyphScale();
        if (drawSize != 0)
            y = y * (drawSize / size);
        return new GlyphDrawable(new GlyphParams(
                glyphs, fontTypeface, size, y, color,
                autoMirrored, paddingStart, paddingTop, paddingEnd, paddingBottom, bgCircleColor));
    }

    /**
     * Returns null when no entry exists or its state was collected, and removes the stale entry in
     * the second case.
     */
    private static Drawable getCachedDrawable(final int resid) {
        synchronized (CACHE_LOCK) {
            WeakReference wrBitmap = (WeakReference) drawableCache.get(resid);
            if (wrBitmap != null) {
                Drawable.ConstantState state = (Drawable.ConstantState) wrBitmap.get();
                if (state != null)
                    return state.newDrawable();
                else
                    drawableCache.delete(resid);
            }
            return null;
        }
    }

    private static float parseDimension(String value) {
        // Values are in dp: 24 at 320 dpi gives 48 pixels.
        return AppSettings.getDensityDpi() / 160f * Float.parseFloat(value);
    }

    private static final Pattern WHITESPACE_PATTERN = Pattern.compile("\\s");

    /**
     * * gives the wildcard set that matches every state; otherwise names are split on single
     * whitespace characters and each name maps to one attribute id.
     */
    private static int[] parseStateSet(String value) {
        int[] set;
        if (value.equals("*")) {
            set = StateSet.WILD_CARD;
        } else {
            String[] names = WHITESPACE_PATTERN.split(value);
            set = new int[names.length];
            for (int i = 0; i < names.length; i++) {
                String name = names[i];

                int v = 0;
                // A leading ! negates the id, which StateListDrawable reads as requiring that
                // state to be off: "pressed !enabled" gives {state_pressed, -state_enabled}.
                boolean invert = name.startsWith("!");
                if (invert)
                    name = name.substring(1);
                // An unrecognized or empty name leaves v at 0.
                if (name.equals("checked"))
                    v = android.R.attr.state_checked;
                else if (name.equals("enabled"))
                    v = android.R.attr.state_enabled;
                else if (name.equals("pressed"))
                    v = android.R.attr.state_pressed;
                else if (name.equals("focused"))
                    v = android.R.attr.state_focused;
                // app-defined state attributes
                else if (name.equals("rtl"))
                    v = 2130772030;
                else if (name.equals("airy"))
                    v = 2130772013;
                else if (name.equals("landscape"))
                    v = 2130772020;
                else if (name.equals("private"))
                    v = 2130772018;
                if (invert)
                    v = -v;

                set[i] = v;
            }
        }
        return set;
    }
}
