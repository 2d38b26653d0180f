/*
 * Field marker with platform-only flags and an iOS name. SOURCE retention means the compiler drops
 * it, so reflection cannot see it.
 */
package galnofen.android.impl.util.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.SOURCE)
public @interface AsurField {

	boolean isAndroidOnly() default false;

	boolean isIOSOnly() default false;

	String iosName() default "";

}
