package galnofen.android.impl.callback.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a callback method for the native side.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CallbackMethod {
	/**
	 * Runtime retention lets the name be read by reflection.
	 */
	String name();
}
