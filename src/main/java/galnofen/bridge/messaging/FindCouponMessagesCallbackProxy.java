/*
 * Delivers a coupon-message query result across the bridge: onFindCouponMessages serializes the
 * messages, callback context and exception to strings, then passes them with the callback type
 * ordinal and callback id either to the static native method (CPP platform) or to the registered
 * UnityProxy (UNITY platform). Any other platform value sends nothing.
 */
package galnofen.bridge.messaging;

import java.util.ArrayList;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.CouponMessage;
import galnofen.android.messaging.FindCouponMessagesCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class FindCouponMessagesCallbackProxy extends CallbackProxy implements FindCouponMessagesCallback {


    public FindCouponMessagesCallbackProxy() {
        super();
    }

    /**
     * Hands the id to CallbackProxy, so callbackId() reports it when the result is sent back.
     */
    public FindCouponMessagesCallbackProxy(int callbackId) {
        super(callbackId);
    }

    // Callback delegate for invoking native code
        @Override
        public void onFindCouponMessages(ArrayList<CouponMessage> messages, CallbackContext callbackContext, GalnofenException exception) {
            LogUtil.v("IFindCouponMessagesCallbackProxy::onFindCouponMessages");
            try {
                    String _messages = SerializationHelper.serialize(messages, String.class);
                    String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);
                    String _exception = SerializationHelper.serialize(exception, String.class);
                                                    if (Bridge.getPlatform() == Bridge.Platform.CPP) {
                            native_onFindCouponMessages(callbackType().toOrdinal(), callbackId(), _messages, _callbackContext, _exception);
                            } else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
                            // The cast requires that the object registered for this class
                            // implements this UnityProxy; any other type throws
                            // ClassCastException, which the catch below logs.
                            UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(FindCouponMessagesCallbackProxy.class);
                            unityProxy.onFindCouponMessages(callbackType().toOrdinal(), callbackId(), _messages, _callbackContext, _exception);
                            }
            } catch (Exception _ex) {
                    // Serialization or delivery failures are only logged, so the exception never
                    // reaches the code that invoked the callback.
                    LogUtil.e("Call to native proxy failed", _ex);
            }
        }

        private static native void native_onFindCouponMessages(int callbackType, int callbackId, String messages, String callbackContext, String exception);

    /**
     * Must take the same argument order as native_onFindCouponMessages.
     */
    public interface UnityProxy {
        public void onFindCouponMessages(int callbackType, int callbackId, String messages, String callbackContext, String exception);
    }

    }
