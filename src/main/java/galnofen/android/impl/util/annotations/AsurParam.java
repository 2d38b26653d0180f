/*
 * Parameter marker with platform-only flags and an iOS ordering position that defaults to -1.
 * SOURCE retention keeps it out of compiled classes.
 */
package galnofen.android.impl.util.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.SOURCE)
public @interface AsurParam {
	boolean isAndroidOnly() default false;
	
	boolean isIOSOnly() default false;
	
	int iosOrder() default -1;
}
