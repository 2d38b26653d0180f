/*
 * Base for Callback implementations whose identity is a callback type plus an ID. The no-argument
 * constructor makes a Global proxy with ID 0, and the int constructor makes an Inline proxy with
 * the given ID.
 */
package galnofen.bridgehelper;

import galnofen.android.Callback;

public abstract class CallbackProxy implements Callback
{
	public CallbackProxy()
	{
		mCallbackType = CallbackType.Global;
		mCallbackId = 0;
	}

	public CallbackProxy(int callbackId)
	{
		mCallbackType = CallbackType.Inline;
		mCallbackId = callbackId;
	}
	
	public CallbackType callbackType()
	{
		return mCallbackType;
	}

	public int callbackId()
	{
		return mCallbackId;
	}
	
	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		// Equality also needs the same concrete class, so Global proxies of two different
		// subclasses are not equal.
		if (o == null || getClass() != o.getClass()) return false;

		CallbackProxy that = (CallbackProxy)o;

		if (mCallbackId != that.mCallbackId) return false;
		if (mCallbackType != that.mCallbackType) return false;

		return true;
	}

	@Override
	public int hashCode()
	{
		int result = mCallbackType.hashCode();
		result = 31 * result + mCallbackId;
		return result;
	}

	private final int mCallbackId;
	private final CallbackType mCallbackType;
}
