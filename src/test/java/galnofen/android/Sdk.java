package galnofen.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.velvovan.DCPortableGameClient.DCPortableGameClient;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import galnofen.android.impl.GalnofenInternal;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test support: the game started as on the device, with a fresh SDK instance as after a process restart. */
public class Sdk {

	/** Drops the SDK instance, as a process restart does; the app's files stay. */
	public static void restart() throws Exception {
		// The constructor is private and the instance sits in a static field, so both are reached
		// by reflection. The old instance's state goes with it.
		Constructor<GalnofenInternal> constructor = GalnofenInternal.class.getDeclaredConstructor();
		constructor.setAccessible(true);
		Field instance = GalnofenInternal.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, constructor.newInstance());
	}

	/** Sets a manifest meta-data value of the app's settings. */
	public static void setMetadata(String name, String value) {
		// This changes the package info the package manager hands out, and the SDK sees the value
		// at its next boot.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
				.applicationInfo.metaData.putString(name, value);
	}

	/** Restarts the process's SDK and starts the game's activity (which boots it). */
	public static ActivityController<DCPortableGameClient> start(Intent intent) throws Exception {
		restart();
		// setup() takes the activity through create, start and resume.
		return Robolectric.buildActivity(DCPortableGameClient.class, intent).setup();
	}

	public static ActivityController<DCPortableGameClient> start() throws Exception {
		return start(null);
	}

	/** Runs the main looper until the condition holds (background work included), at most 10 s. */
	public static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				// The failure lists engine.Engine.calls to show what did happen.
				throw new AssertionError("timed out; calls: " + engine.Engine.calls);
			}
			// idle() runs the main looper's queued tasks, and the sleep gives background threads
			// time.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** Runs the main looper until the list holds at least size entries, at most 10 s. */
	public static void await(final List<?> list, final int size) throws Exception {
		await(() -> list.size() >= size);
	}
}
