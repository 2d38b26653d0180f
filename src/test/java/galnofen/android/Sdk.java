package galnofen.android;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import galnofen.android.impl.GalnofenInternal;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Test support: a fresh SDK instance (as after an app restart), booted from an Activity. */
public class Sdk {

	/** Drops the SDK instance, as a process restart does; the app's files stay. */
	public static void restart() throws Exception {
		Constructor<GalnofenInternal> constructor = GalnofenInternal.class.getDeclaredConstructor();
		constructor.setAccessible(true);
		Field instance = GalnofenInternal.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, constructor.newInstance());
	}

	/** Sets a manifest meta-data value, as the app's settings would hold it. */
	public static void setMetadata(String name, String value) throws Exception {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
				.applicationInfo.metaData.putString(name, value);
	}

	/** A fresh SDK booted the way the app boots it: from its Activity with the app's settings. */
	public static Activity boot() throws Exception {
		restart();
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		GalnofenClient.boot(Configuration.fromManifest(activity), activity);
		return activity;
	}
}
