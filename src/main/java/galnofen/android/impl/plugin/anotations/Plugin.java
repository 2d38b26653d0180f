package galnofen.android.impl.plugin.anotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a plugin class: its version, whether it loads at boot, the lowest OS API level it
 * runs on and a class that must be present for it to load.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Plugin {
	String version();

	boolean preload() default false;

	/**
	 * Compared with Build.VERSION.SDK_INT; the default 0 never blocks a load.
	 */
	int minimumOSVersion() default 0;

	/**
	 * Empty means no check. Otherwise this is a fully qualified class name.
	 */
	String ensureExist() default "";
}
