package galnofen.android;

import android.content.Context;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.util.Logger;

/**
 * Main entry class for starting up Galnofen service.
 * 
 */
public class GalnofenClient {
	
	/** Version of Galnofen SDK. */
	public static final String SDK_VERSION = "5.9.4"; //$NON-NLS-1$
	
	private static final Logger LOGGER = new Logger(GalnofenClient.class);
	
	/**
	 * Boot Galnofen without a {@link Configuration} using {@link Context}
	 * @param context the application context
	 */
	public static void boot(Context context){
	    // A null configuration is passed through, and GalnofenInternal decides what that means.
	    GalnofenClient.boot(null, context);
	}
	
	/**
     * Boot Galnofen with a specified {@link Configuration} using {@link Context}
     * @param configuration the {@link Configuration} object, may be null
     * @param context the application context
     */
	public static void boot(Configuration configuration, Context context) {
		// All boot work is done by GalnofenInternal. This class only forwards the public entry
		// points to it.
		GalnofenInternal.boot(configuration, context);
	}
	
	/**
	 * Check if Galnofen is health to execute commands.
	 * @return true if is ready, else false.
	 */
	public static boolean isReady() {
	    // Ready requires that both the instance has booted and the internal ready state is true.
	    return GalnofenInternal.getInstance().isBooted() && GalnofenInternal.isReady();
	}
	
	/**
	 * Get the age rating configuration that is set.
	 */	
	public static AgeRating getAgeRating() {
		return GalnofenInternal.getInstance().getAgeRating();
	}
	
	/**
	 * Set different age rating for different age group of users.
	 * @param ageRating Age Rating of Galnofen
	 */
	public static void setAgeRating(AgeRating ageRating) {
		GalnofenInternal.getInstance().setAgeRating(ageRating);
	}
}
