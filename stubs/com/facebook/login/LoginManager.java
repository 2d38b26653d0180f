// Stand-in for the Facebook SDK's LoginManager: starts the login screen for a result and reads its answer (signed in only if that answer carries a token).
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class LoginManager {
    /** Request code of the login screen's activity result. */
    public static final int LOGIN_REQUEST_CODE = 0xface;
    /**
     * Extras of the login screen's answer (RESULT_OK): the signed-in user's id and token. An OK answer
     * without them is an error; RESULT_CANCELED is a cancel.
     */
    public static final String EXTRA_USER_ID = "com.facebook.login.user_id";
    public static final String EXTRA_ACCESS_TOKEN = "com.facebook.login.access_token";
    public static final String EXTRA_PERMISSIONS = "com.facebook.login.permissions";
    /**
     * The SDK takes a token's expiry from the login answer. This stub gives every new token an
     * expiry 60 days after sign-in (60·24·60·60·1000 ms).
     */
    private static final long TOKEN_LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;

    private static LoginManager instance;
    private final Set<String> requested = new LinkedHashSet<>();

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions);
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions);
    }

    private void logIn(Activity activity, Collection<String> permissions) {
        requested.clear();
        if (permissions != null) {
            requested.addAll(permissions);
        }
        Intent intent = new Intent("com.facebook.LOGIN").setClassName(activity, "com.facebook.FacebookActivity");
        intent.putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(requested));
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Impl) callbackManager).register(LOGIN_REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public void onResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    callback.onCancel();
                    return;
                }
                String userId = data == null ? null : data.getStringExtra(EXTRA_USER_ID);
                String token = data == null ? null : data.getStringExtra(EXTRA_ACCESS_TOKEN);
                if (resultCode != Activity.RESULT_OK || userId == null || token == null) {
                    callback.onError(new FacebookException("not signed in"));
                    return;
                }
                // The SDK's login answer says which permissions the user granted or declined. This
                // stub counts every requested permission as granted, plus those of a current token
                // held by the same user.
                Set<String> granted = new HashSet<>(requested);
                AccessToken old = AccessToken.getCurrentAccessToken();
                if (old != null && userId.equals(old.getUserId())) {
                    granted.addAll(old.getPermissions());
                }
                Date now = new Date();
                AccessToken accessToken = new AccessToken(token, userId, granted,
                        new Date(now.getTime() + TOKEN_LIFETIME_MS), now);
                AccessToken.setCurrentAccessToken(accessToken);
                callback.onSuccess(new LoginResult(accessToken));
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
