package galnofen.android.membership.impl;

import java.util.ArrayList;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.IllegalCommandStateException;
import galnofen.android.impl.Command;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.api.ApiHandlerRegistry;
import galnofen.android.impl.api.ApiManager;
import galnofen.android.impl.util.GalnofenUtil;
import galnofen.android.impl.util.Logger;
import galnofen.android.membership.Community;
import galnofen.android.membership.Member;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the membership commands that are one server call: execute() validates, checks readiness,
 * sends the call with the command's callback kept under a key in the cargo (with the callback
 * context), and the reply (see MembershipApiHandler) or any failure reaches the callback. A paged
 * find sends its page's "cursor"; the reply's "next" cursor, when there is one, becomes the "more"
 * command the callback gets.
 */
@SuppressWarnings("rawtypes")
public abstract class MembershipCommand<T extends MembershipCommand, C extends Callback> extends Command<T, C, Void> {
	private static final Logger LOGGER = new Logger(MembershipCommand.class, "MEMBERSHIP");

	private String cursor;

	protected MembershipCommand(GalnofenInternal galnofen, Class<C> callbackClass) {
		super(galnofen, callbackClass);
	}

	/** The server method of the call. */
	protected abstract String getApiMethod();

	/** The call's params (without cargo). */
	protected abstract JSONObject getApiParams() throws Exception;

	/**
	 * Hands the outcome to the callback: the reply's result fields, or (result null) the failure.
	 */
	protected abstract void deliver(C callback, JSONObject result, CallbackContext callbackContext, GalnofenException exception)
			throws Exception;

	@Override
	public Void execute() {
		// Resolved once up front, so the failure path below reaches the same callback.
		C target = getInferredCallback();
		try {
			validate();
			GalnofenUtil.assertGalnofenReadyAndAuthorized();
			executed();
			JSONObject params = getApiParams();
			// putOpt skips a null cursor, so a first page sends none.
			params.putOpt("cursor", cursor);
			JSONObject cargo = new JSONObject();
			// The callback context and the Reply key travel in the cargo and come back with the
			// reply. That is how MembershipApiHandler finds them.
			CallbackContext.bindToCargo(cargo, callbackContext);
			// Stored before the call goes out, so the Reply is already kept when the reply
			// arrives.
			callbackCenter.storeCallback(new Reply<C>(this, target)).bindKeyToCargo(cargo);
			params.put("cargo", cargo);
			ApiManager apiManager = galnofen.getGalnofenServices().getApiManager();
			ApiHandlerRegistry registry = apiManager.getApiHandlerRegistry();
			// One handler per method name, registered on first use; later commands for that method
			// reuse it.
			if (registry.getApiHandler(getApiMethod()) == null) {
				registry.registerApiHandler(new MembershipApiHandler(getApiMethod(), callbackCenter));
			}
			apiManager.execute(getApiMethod(), params);
		} catch (Exception e) {
			LOGGER.w(e);
			// Any failure before or while sending, validation included, reaches the callback as a
			// GalnofenException instead of being thrown.
			new Reply<C>(this, target).deliver(null, callbackContext, ExceptionManager.wrapException(GalnofenException.class, e));
		}
		return null;
	}

	/** Throws IllegalCommandStateException naming what is missing unless present. */
	protected static void require(boolean present, String what) throws IllegalCommandStateException {
		if (!present) {
			throw ExceptionManager.newException(IllegalCommandStateException.class, "Missing " + what);
		}
	}

	/** The current member's id; throws IllegalCommandStateException when there is none. */
	protected static String requireCurrentMemberId() throws IllegalCommandStateException {
		Member current = Membership.getCurrentMember();
		require(current != null, "current member");
		return current.getMemberId();
	}

	/**
	 * The next page's command (given fresh, with the same arguments), set up as this one, when the
	 * reply names a next page; else null.
	 */
	@SuppressWarnings("unchecked")
	protected T more(JSONObject result, MembershipCommand next) {
		// With a null default, a missing "next" marks the last page and gives a null command.
		String nextCursor = result == null ? null : result.optString("next", null);
		if (nextCursor == null) {
			return null;
		}
		// next must be a fresh command with the same arguments. It takes over this command's
		// callback, context and invokeAllCallbacks.
		next.cursor = nextCursor;
		next.setCallback(callback).setCallbackContext(callbackContext).setInvokeAllCallbacks(invokeAllCallbacks);
		return (T) next;
	}

	protected static ArrayList<Member> members(JSONArray json) throws JSONException {
		ArrayList<Member> members = new ArrayList<Member>();
		// A null array gives an empty list.
		for (int i = 0; json != null && i < json.length(); i++) {
			members.add(MemberFactory.generateMember(json.getJSONObject(i)));
		}
		return members;
	}

	/** The communities, also kept in the membership store. */
	protected static ArrayList<Community> communities(JSONArray json) throws JSONException {
		ArrayList<Community> communities = new ArrayList<Community>();
		MembershipStore store = Membership.getStore();
		for (int i = 0; json != null && i < json.length(); i++) {
			Community community = new CommunitySerializer().deserialize(json.getJSONObject(i));
			// Each parsed community is upserted before it is returned, so the store follows every
			// reply.
			store.upsertCommunity(community);
			communities.add(community);
		}
		return communities;
	}

	protected static Community community(JSONObject json) throws JSONException {
		// Wrapped in an array so a single community is stored the same way.
		return communities(new JSONArray().put(json)).get(0);
	}

	protected static JSONArray memberIds(Member[] members) {
		JSONArray ids = new JSONArray();
		// A null array gives an empty JSON array; a null element throws a NullPointerException.
		for (int i = 0; members != null && i < members.length; i++) {
			ids.put(members[i].getMemberId());
		}
		return ids;
	}

	/** A command's outcome on its way to the callback, kept in the callback center meanwhile. */
	static class Reply<C extends Callback> implements Callback {
		private final MembershipCommand<?, C> command;
		private final C target;

		Reply(MembershipCommand<?, C> command, C target) {
			this.command = command;
			this.target = target;
		}

		void deliver(JSONObject result, CallbackContext callbackContext, GalnofenException exception) {
			try {
				// The result is dropped whenever there is an exception, so deliver gets either a
				// result or a failure, never both.
				command.deliver(target, exception == null ? result : null, callbackContext, exception);
			} catch (Exception e) {
				LOGGER.w("Unreadable reply of " + command.getApiMethod(), e);
				try {
					// If reading the reply failed, the callback gets that failure with a null
					// result. An error in this second try is only logged.
					command.deliver(target, null, callbackContext, ExceptionManager.wrapException(GalnofenException.class, e));
				} catch (Exception again) {
					LOGGER.e(again);
				}
			}
		}
	}
}
