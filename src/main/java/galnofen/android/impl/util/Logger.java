/*
 * Wraps android.util.Log so every SDK class logs under a tag of the form prefix:SimpleName, by
 * default Galnofen followed by the class name, e.g. Galnofen:ModvarsManager. Each level v, d, i, w
 * and e has four overloads: a plain message, a format with arguments, a throwable alone, and a
 * message with a throwable.
 */
package galnofen.android.impl.util;

import android.util.Log;

/**
 * The SDK's logger: android.util.Log under one tag per class.
 */
public class Logger {

    public enum LogLevel {
        Trace, Debug, Info, Warning, Error, None
    }

    private final String tag;

    public Logger(Class<?> clazz) {
        this(clazz, "Galnofen");
    }

    /**
     * The tag is built once here; a prefix Ads with a class named Foo gives Ads:Foo.
     */
    public Logger(Class<?> clazz, String tag) {
        this.tag = tag + ":" + clazz.getSimpleName();
    }

    public static Logger getLogger(Class<?> clazz) {
        return new Logger(clazz);
    }

    public static Logger getLogger(Class<?> clazz, String tag) {
        return new Logger(clazz, tag);
    }

    /**
     * With no arguments the text passes through untouched, so a message holding a percent sign is
     * never parsed as a format, and a null fmt becomes "null".
     */
    private static String format(String fmt, Object... args) {
        return args == null || args.length == 0 ? String.valueOf(fmt) : String.format(fmt, args);
    }

    public void v(String msg) { Log.v(tag, String.valueOf(msg)); }
    public void v(String fmt, Object... args) { Log.v(tag, format(fmt, args)); }
    public void v(Throwable t) { Log.v(tag, "", t); }
    public void v(String msg, Throwable t) { Log.v(tag, String.valueOf(msg), t); }

    public void d(String msg) { Log.d(tag, String.valueOf(msg)); }
    public void d(String fmt, Object... args) { Log.d(tag, format(fmt, args)); }
    public void d(Throwable t) { Log.d(tag, "", t); }
    public void d(String msg, Throwable t) { Log.d(tag, String.valueOf(msg), t); }

    public void i(String msg) { Log.i(tag, String.valueOf(msg)); }
    public void i(String fmt, Object... args) { Log.i(tag, format(fmt, args)); }
    public void i(Throwable t) { Log.i(tag, "", t); }
    public void i(String msg, Throwable t) { Log.i(tag, String.valueOf(msg), t); }

    public void w(String msg) { Log.w(tag, String.valueOf(msg)); }
    public void w(String fmt, Object... args) { Log.w(tag, format(fmt, args)); }
    /**
     * Unlike the other throwable-only overloads, this one uses Log.w's own tag-and-throwable form
     * with no message string.
     */
    public void w(Throwable t) { Log.w(tag, t); }
    public void w(String msg, Throwable t) { Log.w(tag, String.valueOf(msg), t); }

    public void e(String msg) { Log.e(tag, String.valueOf(msg)); }
    public void e(String fmt, Object... args) { Log.e(tag, format(fmt, args)); }
    public void e(Throwable t) { Log.e(tag, "", t); }
    public void e(String msg, Throwable t) { Log.e(tag, String.valueOf(msg), t); }
}
