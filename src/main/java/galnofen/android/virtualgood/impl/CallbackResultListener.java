/*
 * Delivers an executable's result to a user callback on a chosen thread. onResult posts a Runnable
 * to the handler, which is the main-looper handler unless the three-argument constructor supplies
 * another. The Runnable calls success for a successful result and fail with the result's own
 * exception otherwise. Subclasses implement success and fail, and reach the callback through
 * getCallback, which resolves it on each call via the CallbackWrapper and CallbackCenter.
 */
package galnofen.android.virtualgood.impl;

import android.os.Handler;
import android.os.Looper;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.impl.executables.ExecutableResult;
import galnofen.android.impl.executables.ResultListener;

public abstract class CallbackResultListener<R extends ExecutableResult, C extends Callback> implements ResultListener<R>{
	/**
	 * One handler shared by every instance built with the two-argument constructor; anything
	 * posted to it runs on the main thread.
	 */
	private static final Handler uiThreadHandler = new Handler(Looper.getMainLooper());
	private final CallbackWrapper<C> callbackWrapper;
	private final CallbackCenter callbackCenter;
	private final Handler handler;
	
	public CallbackResultListener(CallbackWrapper<C> callbackWrapper, CallbackCenter callbackCenter, Handler callbackInvocationHandler){
		this.callbackWrapper = callbackWrapper;
		this.callbackCenter = callbackCenter;
		this.handler = callbackInvocationHandler;
	}
	
	public CallbackResultListener(CallbackWrapper<C> callbackWrapper, CallbackCenter callbackCenter){
		this.callbackWrapper = callbackWrapper;
		this.callbackCenter = callbackCenter;
		this.handler = uiThreadHandler;
	}
	
	protected C getCallback(){
		return callbackWrapper.getCallback(callbackCenter);
	}
	
	public CallbackContext getCallbackContext(){
		return callbackWrapper.getCallbackContext();
	}
	
	@Override
	public void onResult(final R result) {
		if(result.isSuccess()){
			handler.post(new Runnable(){
				@Override
				public void run() {
					// If success throws, the same result is reported through fail with the cause
					// wrapped in a GalnofenException, so the callback hears of a failure instead
					// of the exception escaping on the handler's thread.
					try{
						success(result);
					}catch(Exception e){
						fail(result, ExceptionManager.<GalnofenException>newException(GalnofenException.class, e));	
					}
				}
			});
		}else{
			handler.post(new Runnable(){
				@Override
				public void run() {
					fail(result, result.getException());
				}
			});
		}
	}
	
	public abstract void success(R result) throws Exception;
	public abstract void fail(R result, GalnofenException exception);

}
