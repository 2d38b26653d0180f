package galnofen.android;

import com.velvovan.DCPortableGameClient.OAuthConnector;
import com.velvovan.DCPortableGameClient.SocialShareNativeController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The C++ game's side of the share and OAuth natives, as shadows: each call is recorded as "name(args)". */
public class GameNatives {
	public static final List<String> calls = new CopyOnWriteArrayList<String>();

	static void record(String name, Object... args) {
		StringBuilder call = new StringBuilder(name).append('(');
		for (int i = 0; i < args.length; i++) {
			call.append(i > 0 ? ", " : "").append(args[i]);
		}
		calls.add(call.append(')').toString());
	}

	/** The recorded call starting with that text, or null. */
	public static String find(String prefix) {
		for (String call : calls) {
			if (call.startsWith(prefix)) {
				return call;
			}
		}
		return null;
	}

	@Implements(SocialShareNativeController.class)
	public static class Share {
		@Implementation
		protected void nativeOnShareCompleted() {
			record("nativeOnShareCompleted");
		}

		@Implementation
		protected void nativeOnShareFailed(String errorMsg) {
			record("nativeOnShareFailed", errorMsg);
		}
	}

	@Implements(OAuthConnector.class)
	public static class OAuth {
		@Implementation
		protected void nativeOnDestroyInstance(String serviceName) {
		}

		@Implementation
		protected void nativeOnAuthenticationFailed(String serviceName, String reason) {
			record("nativeOnAuthenticationFailed", serviceName);
		}

		@Implementation
		protected void nativeOnAuthenticationSuccess(String serviceName, String token, String secret) {
			record("nativeOnAuthenticationSuccess", serviceName, token, secret);
		}

		@Implementation
		protected void nativeOnRequestComplete(int session, String serviceName, int code, String body) {
			record("nativeOnRequestComplete", session, serviceName, code, body);
		}

		@Implementation
		protected void nativeOnRequestFailed(int session, String serviceName, String reason) {
			record("nativeOnRequestFailed", session, serviceName);
		}
	}
}
