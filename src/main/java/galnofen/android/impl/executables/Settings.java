/*
 * Holds one shared constant, 30 * 1000 = 30000, named as a millisecond timeout.
 */
package galnofen.android.impl.executables;

public class Settings {

    public final static int GeneralExecutableTimeoutMillis = 30 * 1000;
}
