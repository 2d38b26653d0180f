/*
 * Exposes methods of SendAlertAcknowledgmentCommand as static entry points that take a long object
 * id and strings and return strings. Each entry point fetches the command from ObjectManager by
 * id, deserializes any string argument through SerializationHelper into the needed type, calls the
 * command method, and serializes its result back to a string. On failure most entry points log and
 * return null. validate___void instead returns an empty string on success and a serialized
 * exception on failure.
 */
package galnofen.bridge.messaging;

import galnofen.android.CallbackContext;
import galnofen.android.messaging.AlertAcknowledgment;
import galnofen.android.messaging.SendAlertAcknowledgmentCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class SendAlertAcknowledgmentCommandBridge {

	/**
	 * galnofen.android.messaging.SendAlertAcknowledgmentCommand::name
	 * "setCargo($cargo)"
	 * Invoked by native proxy method.
	 */
	public static  String setCargo___SendAlertAcknowledgmentCommand_JSONObject (
			final long _callee_object_id,
			final String _json_argument_0_serialized) {

		// Stays null if any step below throws, which is the only failure signal this entry point
		// gives its caller.
		String ret = null;

		try {

			JSONObject _argument_0;
			// The argument is deserialized before the command is looked up, so malformed input
			// fails here without the command being touched.
			_argument_0 = SerializationHelper
				.deserialize(
					_json_argument_0_serialized,
					new TypeToken<JSONObject>(){});

			// If the id maps to an object of another type, the cast throws ClassCastException,
			// which is caught below.
			SendAlertAcknowledgmentCommand calleeObj = (SendAlertAcknowledgmentCommand) ObjectManager
				.getObject(
					_callee_object_id);

			// When assertions are disabled, which is the JVM default, a null here is not stopped
			// but fails with NullPointerException on the next call and becomes a null return. When
			// they are enabled, the AssertionError is an Error and escapes the Exception catch.
			assert(calleeObj != null);

			// Whatever the setter returns is serialized and handed back.
			SendAlertAcknowledgmentCommand result =
				calleeObj
				    .setCargo (
				    	_argument_0);

			ret = SerializationHelper
				.serialize(
					result,
					String.class);

		} catch (Exception _e_) {
			// The cause is only logged; the caller receives null with no detail.
			LogUtil.e("Exception:",
				_e_);
		}
		return ret;
	}

	/**
	 * galnofen.android.messaging.SendAlertAcknowledgmentCommand::name
	 * "getCargo()"
	 * Invoked by native proxy method.
	 */
	public static  String getCargo___JSONObject (
			final long _callee_object_id) {

		String ret = null;

		try {

			SendAlertAcknowledgmentCommand calleeObj = (SendAlertAcknowledgmentCommand) ObjectManager
				.getObject(
					_callee_object_id);

			assert(calleeObj != null);

			JSONObject result =
				calleeObj
				    .getCargo ();

			ret = SerializationHelper
				.serialize(
					result,
					String.class);

		} catch (Exception _e_) {
			LogUtil.e("Exception:",
				_e_);
		}
		return ret;
	}

	/**
	 * galnofen.android.messaging.SendAlertAcknowledgmentCommand::name
	 * "validate()"
	 * Invoked by native proxy method.
	 */
	public static  String validate___void (
			final long _callee_object_id) {

		String ret = null;

		try {

			SendAlertAcknowledgmentCommand calleeObj = (SendAlertAcknowledgmentCommand) ObjectManager
				.getObject(
					_callee_object_id);

			// Same null handling as the other entry points, but a NullPointerException here is
			// returned to the caller as a serialized exception.
			assert(calleeObj != null);

			calleeObj
			    .validate ();

			// An empty string marks success, distinct from the serialized exception that the catch
			// returns.
			ret = "";

		} catch (Exception _e_) {
			LogUtil.e("Exception:",
				_e_);
			// Unlike the other entry points, a validation failure is reported back to the caller
			// as a serialized exception instead of null.
			ret = SerializationHelper.serializeThrownException(_e_);
		}
		return ret;
	}

	/**
	 * galnofen.android.messaging.SendAlertAcknowledgmentCommand::name
	 * "execute()"
	 * Invoked by native proxy method.
	 */
	public static  String execute___AlertAcknowledgment (
			final long _callee_object_id) {

		String ret = null;

		try {
			SendAlertAcknowledgmentCommand calleeObj = (SendAlertAcknowledgmentCommand) ObjectManager
				.getObject(
					_callee_object_id);

			assert(calleeObj != null);

			// If execute throws, the caller gets null and no exception detail, unlike with
			// validate.
			AlertAcknowledgment result =
				calleeObj
				    .execute ();

			ret = SerializationHelper
				.serialize(
					result,
					String.class);

		} catch (Exception _e_) {
			LogUtil.e("Exception:",
				_e_);
		}
		return ret;
	}

	/**
	 * galnofen.android.messaging.SendAlertAcknowledgmentCommand::name
	 * "setCallbackContext($callback_context)"
	 * Invoked by native proxy method.
	 */
	public static  String setCallbackContext___SendAlertAcknowledgmentCommand_CallbackContext (
			final long _callee_object_id,
			final String _json_argument_0_serialized) {

		String ret = null;

		try {

			CallbackContext _argument_0;
			// The same TypeToken pattern is used as in setCargo, here for a CallbackContext, and
			// it also runs before the object lookup.
			_argument_0 = SerializationHelper
				.deserialize(
					_json_argument_0_serialized,
					new TypeToken<CallbackContext>(){});

			SendAlertAcknowledgmentCommand calleeObj = (SendAlertAcknowledgmentCommand) ObjectManager
				.getObject(
					_callee_object_id);

			assert(calleeObj != null);

			SendAlertAcknowledgmentCommand result =
				calleeObj
				    .setCallbackContext (
				    	_argument_0);

			ret = SerializationHelper
				.serialize(
					result,
					String.class);

		} catch (Exception _e_) {
			LogUtil.e("Exception:",
				_e_);
		}
		return ret;
	}

	/**
	 * galnofen.android.messaging.SendAlertAcknowledgmentCommand::name
	 * "getCallbackContext()"
	 * Invoked by native proxy method.
	 */
	public static  String getCallbackContext___CallbackContext (
			final long _callee_object_id) {

		String ret = null;

		try {

			SendAlertAcknowledgmentCommand calleeObj = (SendAlertAcknowledgmentCommand) ObjectManager
				.getObject(
					_callee_object_id);

			assert(calleeObj != null);

			// The current context is read from the command and serialized; a thrown exception
			// yields null.
			CallbackContext result =
				calleeObj
				    .getCallbackContext ();

			ret = SerializationHelper
				.serialize(
					result,
					String.class);

		} catch (Exception _e_) {
			LogUtil.e("Exception:",
				_e_);
		}
		return ret;
	}
}
