/*
 * Sets up and serves the Java side of a bridge to Unity or native C++ code. init detects the
 * platform by probing for the Unity player class. On C++ it initialises the native JNI helper with
 * the current Activity and registers the wrapper class names that native code reports. Generic
 * helpers work on ObjectManager IDs, and getAPIClassName maps runtime classes onto the registered
 * names, caching results in static maps that registerWrapperClasses must fill first.
 */
package galnofen.bridgehelper;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import galnofen.android.impl.GalnofenInternal;
import com.google.gson.reflect.TypeToken;

public class Bridge
{
	public static enum Platform
	{
		UNITY,
		CPP,
		UNKNOWN
	}
	
	public static void init()
	{
		initPlatform();
		LogUtil.v("Initializing java bridge for platform: " + ((s_Platform == Platform.CPP) ? "C++" : "Unity"));
		try
		{
			Activity activity = getActivity();

			// On Unity nothing more runs here; only the C++ path calls into native code.
			if (s_Platform == Platform.CPP)
			{
				nativeInitJniHelper(activity);
				
				String jsonArray = nativeGetWrapperClasses();
				registerWrapperClasses(jsonArray);
			}
		}
		catch (Exception e)
		{
			LogUtil.e("Error initializing java bridge ", e);
		}
	}
	
	public static void registerWrapperClasses(String jsonArray)
	{
		try
		{
			LogUtil.v("Registering wrapper classes: " + jsonArray);
			List<String> list = SerializationHelper.<List<String>>deserialize(jsonArray, new TypeToken<List<String>>() {});
			// Names accumulate across calls, and duplicates collapse in the set.
			s_ApiClasses.addAll(list);
		}
		catch(Exception e)
		{
			LogUtil.e("Failed to register wrapper classes", e);
		}
	}
	
	public static Platform getPlatform()
	{
		// The platform is UNKNOWN only before the first initPlatform, so detection runs lazily.
		if (s_Platform == Platform.UNKNOWN)
		{
			initPlatform();
		}

		return s_Platform;
	}
	
	private static void initPlatform()
	{
		try
		{
			// Loading succeeds only when the Unity player class is on the classpath; otherwise the
			// bridge takes the platform to be C++.
			Class.forName("com.unity3d.player.UnityPlayer");
			s_Platform = Platform.UNITY;
		}
		catch (ClassNotFoundException e)
		{
			s_Platform = Platform.CPP;
		}
	}
	
	private static native int nativeInitJniHelper(Activity activity);

	private static native String nativeGetWrapperClasses();
	
	public static Activity getActivity()
	{
		Activity activity = null;
		
		try
		{
			Context context = GalnofenInternal.getInstance().getGalnofenContext().getContext();
			// If the context is not an Activity the cast throws, and the method logs the error and
			// returns null.
			activity = (Activity)context;
		}
		catch(Exception e)
		{
			LogUtil.e("Failed to get activity", e);
		}
		
		return activity;
	}
	
	public static boolean isEmulator()
	{
		return Build.BRAND.equalsIgnoreCase("generic");
	}
	
	public static String getExceptionMessage(long objectID)
	{
		Object object = ObjectManager.getObject(objectID);
		// A missing object or a non-Exception yields an empty string.
		return (object != null && object instanceof Exception) ? ((Exception)object).getMessage() : "";
	}
	
	public static String toString(long objectID)
	{
		Object object = ObjectManager.getObject(objectID);
		return object != null ? object.toString() : "";
	}
	
	public static int hashCode(long objectID)
	{
		Object object = ObjectManager.getObject(objectID);
		return (object != null ? object.hashCode() : 0);
	}
	
	public static boolean isEqual(long objectID1, long objectID2)
	{
		Object object1 = ObjectManager.getObject(objectID1);
		Object object2 = ObjectManager.getObject(objectID2);
		
		
		// Both objects must be present, so two unknown IDs compare as unequal.
		return (object1 != null && object2 != null && object1.equals(object2)); 
	}
	
	public static String getAPIClassName(Class<?> clazz)
	{
		String className = "";
		try
		{
			Class<?> apiClass = getAPIClass(clazz);
			className = apiClass.getCanonicalName();
		}
		catch(Throwable ex)
		{
			// Any Throwable leaves className as the empty string.
			ex.printStackTrace();
		}
		
		return className;
	}
	
	/**
	 * Maps a class to the nearest registered API class. It walks superclasses only while the
	 * current class name starts with "galnofen." and caches every answer, including misses, which
	 * map to themselves so the search runs once.
	 */
	private static Class<?> getAPIClass(Class<?> clazz)
	{	
		String className = clazz.getCanonicalName();
		if (!s_ApiClasses.contains(className))
		{
			if (s_Class2ApiClass.containsKey(clazz))
			{
				clazz = s_Class2ApiClass.get(clazz);
			}
			else
			{
				Class<?> foundClass = null;
				
				Class<?> iter = clazz;
				// Stops at the first superclass outside the galnofen. namespace, or at a class
				// with no superclass. For example, galnofen.a.Impl extending a registered
				// galnofen.a.Api resolves to Api on the first step and caches Impl to Api.
				while(iter.getCanonicalName().startsWith("galnofen.") && iter.getSuperclass() != null)
				{
					Class<?> superClass = iter.getSuperclass();
					
					if (s_ApiClasses.contains(superClass.getCanonicalName()))
					{
						foundClass = superClass;
						break;
					}
					else if (s_Class2ApiClass.containsKey(superClass))
					{
						// A superclass that was already resolved lends its cached answer, which
						// ends the walk early.
						foundClass = s_Class2ApiClass.get(superClass);
						break;
					}
					else
					{
						iter = superClass;
					}
				}
				
				if (foundClass != null)
				{
					s_Class2ApiClass.put(clazz, foundClass);
					clazz = foundClass; 
				}
				else
				{					
					LogUtil.e("Failed to find class or its super classes in wrapper API: " + clazz.getName());
					s_Class2ApiClass.put(clazz, clazz);
				}
			}
		}
		
		return clazz;
	}
	
	private static Platform s_Platform = Platform.UNKNOWN;
	
	private static Set<String> s_ApiClasses = new HashSet<String>();
	
	/**
	 * Caches each runtime class against its API class; unmatched classes map to themselves.
	 */
	private static Map<Class<?>, Class<?>> s_Class2ApiClass = new HashMap<Class<?>, Class<?>>();
}
