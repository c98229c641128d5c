// Stand-in for the native library (the app's native core): how the shadows in stubs/ call back
// into Java. JNI finds a callback by class, name and signature at run time, whatever its access
// (most of the app's callbacks are private); these helpers do the same with reflection.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class NativeCallbacks {
    private NativeCallbacks() {
    }

    /**
     * Calls the named method of target (a Class for a static method) with args; a method that the
     * class does not have is skipped, as a native side skips an observer that does not listen.
     * Returns the method's result, or null when skipped.
     */
    public static Object call(Object target, String name, Object... args) {
        Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
        Object receiver = target instanceof Class ? null : target;
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && fits(m.getParameterTypes(), args)
                        && (receiver != null || Modifier.isStatic(m.getModifiers()))
                        && !Modifier.isAbstract(m.getModifiers())) {
                    return invoke(m, receiver, args);
                }
            }
        }
        return null;
    }

    /** Runs the task on the main thread later, as an answer that arrives from the network. */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    private static Object invoke(Method m, Object receiver, Object[] args) {
        try {
            m.setAccessible(true);
            return m.invoke(receiver, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    private static boolean fits(Class<?>[] params, Object[] args) {
        if (params.length != args.length) {
            return false;
        }
        for (int i = 0; i < params.length; i++) {
            Class<?> p = params[i];
            Object a = args[i];
            if (a == null) {
                if (p.isPrimitive()) {
                    return false;
                }
            } else if (!box(p).isInstance(a)) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> p) {
        if (!p.isPrimitive()) {
            return p;
        }
        if (p == int.class) return Integer.class;
        if (p == long.class) return Long.class;
        if (p == boolean.class) return Boolean.class;
        if (p == double.class) return Double.class;
        if (p == float.class) return Float.class;
        if (p == short.class) return Short.class;
        if (p == byte.class) return Byte.class;
        return Character.class;
    }
}
