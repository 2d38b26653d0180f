package galnofen.android.impl.callback.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a callback interface for the native side.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Callback {
	/**
	 * Runtime retention lets the name be read by reflection.
	 */
	String name();
}
