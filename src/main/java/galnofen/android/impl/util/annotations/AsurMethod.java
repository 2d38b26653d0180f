/*
 * Method and constructor marker with threading, platform, exclusion and naming options. With
 * SOURCE retention it exists only in source and is not visible through reflection.
 */
package galnofen.android.impl.util.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface AsurMethod {
	boolean synchronous() default false;
	
	boolean isAndroidOnly() default false;
	
	boolean isIOSOnly() default false;
	
	boolean runOnUIThread() default false;
	
	boolean exclude() default false;
	
	String asurName() default "";
	
	String iosName() default "";
}
