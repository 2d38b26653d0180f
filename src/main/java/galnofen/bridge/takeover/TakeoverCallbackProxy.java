/*
 * Receives takeover lifecycle callbacks and relays each one to the host layer chosen by
 * Bridge.getPlatform(). Every callback first serializes its arguments to strings, then calls
 * either the matching static native method for CPP or the UnityProxy held by CallbackManager for
 * UNITY, tagging the call with the callback type ordinal and ID kept by CallbackProxy. Any other
 * platform value leaves only the verbose log line. Exceptions thrown while serializing or
 * forwarding are logged and not rethrown to the caller of the callback.
 */
package galnofen.bridge.takeover;

import galnofen.android.GalnofenException;
import galnofen.android.takeover.TakeoverCallback;
import galnofen.android.takeover.TakeoverEvent;
import galnofen.android.takeover.TakeoverResponse;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class TakeoverCallbackProxy extends CallbackProxy implements TakeoverCallback
{

	/**
	 * The two constructors mirror CallbackProxy's: this one leaves the ID to the base class, the
	 * other supplies it explicitly.
	 */
	public TakeoverCallbackProxy()
	{
		super();
	}

	public TakeoverCallbackProxy(int callbackId)
	{
		super(callbackId);
	}

	@Override
	public void onStartTakeoverRequest(TakeoverEvent takeoverEvent)
	{
		LogUtil.v("ITakeoverCallbackProxy::onStartTakeoverRequest");
		try {
			// Serializing before the platform check means a serialization failure skips forwarding
			// on every platform and is only logged.
			String serializedTakeoverEvent = SerializationHelper.serialize(takeoverEvent, String.class);
			if(Bridge.getPlatform() == Bridge.Platform.CPP) {
				native_onStartTakeoverRequest(callbackType().toOrdinal(), callbackId(), serializedTakeoverEvent);
			} else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
				// The Unity receiver is fetched on every call using this class as the key; if the
				// lookup gives null, the call below throws NullPointerException, which the catch
				// logs.
				UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(TakeoverCallbackProxy.class);
				unityProxy.onStartTakeoverRequest(callbackType().toOrdinal(), callbackId(), serializedTakeoverEvent);
			}
		} catch (Exception ex) {
			LogUtil.e("Call to native proxy failed", ex);
		}
	}

	@Override
	public void onLoadTakeover(TakeoverEvent takeoverEvent, TakeoverResponse takeoverResponse)
	{
		LogUtil.v("ITakeoverCallbackProxy::onLoadTakeover");
		try {
			String serializedTakeoverEvent = SerializationHelper.serialize(takeoverEvent, String.class);
			// Both arguments are serialized up front, so either one failing aborts the whole
			// relay.
			String serializedTakeoverResponse = SerializationHelper.serialize(takeoverResponse, String.class);
			if(Bridge.getPlatform() == Bridge.Platform.CPP) {
				native_onLoadTakeover(callbackType().toOrdinal(), callbackId(), serializedTakeoverEvent, serializedTakeoverResponse);
			} else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
				UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(TakeoverCallbackProxy.class);
				unityProxy.onLoadTakeover(callbackType().toOrdinal(), callbackId(), serializedTakeoverEvent, serializedTakeoverResponse);
			}
		} catch (Exception ex) {
			LogUtil.e("Call to native proxy failed", ex);
		}
	}

	@Override
	public void onDismissTakeover(TakeoverEvent takeoverEvent)
	{
		LogUtil.v("ITakeoverCallbackProxy::onDismissTakeover");
		try {
			String serializedTakeoverEvent = SerializationHelper.serialize(takeoverEvent, String.class);
			if(Bridge.getPlatform() == Bridge.Platform.CPP) {
				native_onDismissTakeover(callbackType().toOrdinal(), callbackId(), serializedTakeoverEvent);
			} else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
				UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(TakeoverCallbackProxy.class);
				unityProxy.onDismissTakeover(callbackType().toOrdinal(), callbackId(), serializedTakeoverEvent);
			}
		} catch (Exception ex) {
			LogUtil.e("Call to native proxy failed", ex);
		}
	}

	@Override
	public void onFailTakeover(TakeoverEvent takeoverEvent, GalnofenException exception)
	{
		LogUtil.v("ITakeoverCallbackProxy::onFailTakeover");
		try {
			String serializedTakeoverEvent = SerializationHelper.serialize(takeoverEvent, String.class);
			// The exception travels as a serialized string like the event, matching the String
			// parameter of both receivers.
			String serializedException = SerializationHelper.serialize(exception, String.class);
			if(Bridge.getPlatform() == Bridge.Platform.CPP) {
				native_onFailTakeover(callbackType().toOrdinal(), callbackId(), serializedTakeoverEvent, serializedException);
			} else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
				UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(TakeoverCallbackProxy.class);
				unityProxy.onFailTakeover(callbackType().toOrdinal(), callbackId(), serializedTakeoverEvent, serializedException);
			}
		} catch (Exception ex) {
			LogUtil.e("Call to native proxy failed", ex);
		}
	}

	@Override
	public void onEndTakeoverRequest(TakeoverEvent takeoverEvent)
	{
		LogUtil.v("ITakeoverCallbackProxy::onEndTakeoverRequest");
		try {
			String serializedTakeoverEvent = SerializationHelper.serialize(takeoverEvent, String.class);
			if(Bridge.getPlatform() == Bridge.Platform.CPP) {
				native_onEndTakeoverRequest(callbackType().toOrdinal(), callbackId(), serializedTakeoverEvent);
			} else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
				UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(TakeoverCallbackProxy.class);
				unityProxy.onEndTakeoverRequest(callbackType().toOrdinal(), callbackId(), serializedTakeoverEvent);
			}
		} catch (Exception ex) {
			LogUtil.e("Call to native proxy failed", ex);
		}
	}

	/**
	 * These static native methods are bound through JNI; their parameters match the UnityProxy
	 * methods one for one, so both paths carry the same data.
	 */
	private static native void native_onStartTakeoverRequest(int callbackType, int callbackId, String takeoverEvent);
	private static native void native_onLoadTakeover(int callbackType, int callbackId, String takeoverEvent, String takeoverResponse);
	private static native void native_onDismissTakeover(int callbackType, int callbackId, String takeoverEvent);
	private static native void native_onFailTakeover(int callbackType, int callbackId, String takeoverEvent, String exception);
	private static native void native_onEndTakeoverRequest(int callbackType, int callbackId, String takeoverEvent);

	/**
	 * Contract a Unity-side object fulfils to receive the same five callbacks with string
	 * arguments; CallbackManager supplies the instance registered for TakeoverCallbackProxy.class.
	 */
	public static interface UnityProxy{
		void onStartTakeoverRequest(int callbackType, int callbackId, String takeoverEvent);
		void onLoadTakeover(int callbackType, int callbackId, String takeoverEvent, String takeoverResponse);
		void onDismissTakeover(int callbackType, int callbackId, String takeoverEvent);
		void onFailTakeover(int callbackType, int callbackId, String takeoverEvent, String exception);
		void onEndTakeoverRequest(int callbackType, int callbackId, String takeoverEvent);
	}
}
