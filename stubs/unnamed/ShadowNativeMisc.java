// Stand-in for the native library (the app's native core): Robolectric shadows that give the
// remaining small native methods of the app's classes plain Java bodies: the text highlight colour
// (ThemeColors) and the retained native pointer of a request handle (NativeHandle).
package unnamed;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

public final class ShadowNativeMisc {
    private ShadowNativeMisc() {
    }

    /** ThemeColors: keeps the highlight colour used when drawing selected text. */
    @Implements(value = ThemeColors.class, isInAndroidSdk = false)
    public static class ShadowThemeColors {
        static int highlightColor;

        @Resetter
        public static void reset() {
            highlightColor = 0;
        }

        @Implementation
        protected static void a(int colour) {
            highlightColor = colour;
        }
    }

    /** NativeHandle: holds the native request it wraps until released. */
    @Implements(value = NativeHandle.class, isInAndroidSdk = false)
    public static class ShadowNativeHandle {
        @RealObject
        private NativeHandle realObject;

        @Implementation
        protected void a(long pointer) {
            ReflectionHelpers.setField(realObject, "pointer", pointer);
        }

        @Implementation
        protected void a() {
            ReflectionHelpers.setField(realObject, "pointer", 0L);
        }
    }
}
