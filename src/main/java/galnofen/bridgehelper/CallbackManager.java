/*
 * Keeps one CallbackProxy per class name and ties its lifetime to ObjectManager retain counts.
 * retainCallback builds the proxy by reflection on first use, registers it with Callbacks, then
 * retains it on every call. releaseCallback releases once and unregisters the proxy when the
 * release reports true. A separate map holds Unity-side proxies, looked up by callback class.
 */
package galnofen.bridgehelper;

import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import galnofen.android.Callback;
import galnofen.android.Callbacks;

public class CallbackManager
{	
	public static void retainCallback(String callbackClassName)
	{
		CallbackProxy callback = s_Name2CallbackProxy.get(callbackClassName);
		if (callback == null)
		{
			LogUtil.v("Creating callback proxy: " + callbackClassName);
			try
			{
				Class<?> callbackClazz = Class.forName(callbackClassName);
				Constructor<?> ctor = callbackClazz.getConstructor();
				// The class must have a public no-argument constructor and extend CallbackProxy;
				// otherwise the exception is logged and nothing is registered or retained.
				callback = (CallbackProxy)ctor.newInstance();
			}
			catch(Exception ex)
			{
				LogUtil.e("Failed to create callback proxy " + callbackClassName, ex);
				return;
			}
			
			s_Name2CallbackProxy.put(callbackClassName, callback);
			Callbacks.add(callback);
		}
		
		ObjectManager.retainObject(callback);
	}
	
	public static void releaseCallback(String callbackClassName)
	{
		Callback callbackProxy = s_Name2CallbackProxy.get(callbackClassName);
		if (callbackProxy != null)
		{
			boolean deleted = ObjectManager.releaseObject(s_Name2CallbackProxy.get(callbackClassName));
			if(deleted)
			{
				Callbacks.remove(callbackProxy);
				s_Name2CallbackProxy.remove(callbackClassName);
			}
		}
	}
	
	public static void addUnityProxy(String name, Object proxy)
	{
		LogUtil.v("Registering unity proxy for: " + name);
		s_ProxyClass2UnityProxy.put(name, proxy);
	}
	
	public static void removeUnityProxy(String name)
	{
		s_ProxyClass2UnityProxy.remove(name);
	}
	
	public static <T extends Callback> Object getUnityProxy(Class<T> clazz)
	{		
		// Lookup uses the canonical class name, so addUnityProxy must be given that same name as
		// its key.
		return s_ProxyClass2UnityProxy.get(clazz.getCanonicalName());
	}
	
	private static ConcurrentMap<String, CallbackProxy> s_Name2CallbackProxy = new ConcurrentHashMap<String, CallbackProxy>();
	
	private static ConcurrentMap<String, Object> s_ProxyClass2UnityProxy = new ConcurrentHashMap<String, Object>();
}
