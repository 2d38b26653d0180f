/*
 * Bridges the Facebook Android SDK to a native game layer through static state. setActivityRef
 * keeps a weak reference to the activity and initializes the SDK, callback manager, login manager,
 * token tracker and game request dialog, and later calls rely on these. Login, Graph API, image
 * share and game request calls check the cached access token and its granted permissions. They
 * either act at once or start an SDK login that resumes the pending request on success. Results
 * and failures go back to native code as strings, mostly JSON built by returnResults, together
 * with the caller's cargo string. The host activity must forward onActivityResult so SDK callbacks
 * fire, and call onDestroy to stop token tracking.
 */
package com.velvovan.DCPortableGameClient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookManager
{
    // Log tag and login info labels
    static final String TAG = "Facebook_Manager";
    static final String TOKEN = "Access_Token";
    static final String FBID = "Facebook_Id";
    static final String EXPIRES = "Expiry_Date";
    static final String REFRESH = "Last_Refresh_Date";

    /**
     * Set by initFacebookSDK and null until setActivityRef gets a non-null context, which is why
     * logout checks it before use.
     */
    private static LoginManager loginManager;
    /**
     * Shared by every login and game request callback registration; those callbacks only run once
     * onActivityResult passes activity results into it.
     */
    private static CallbackManager callbackManager;
    /**
     * Bound to the activity at init; _fbGameRequest registers its callback on it and shows it.
     */
    private static GameRequestDialog gameRequestDialog;

    // Used to track access token events (Filled with data when user is logged in/ref'd)
    private static AccessTokenTracker accessTokenTracker;
    /**
     * Cached token read by every login and permission check in this class. It is seeded from the
     * SDK's current token at init, then updated by the tracker and by successful logins.
     */
    private static AccessToken accessToken;

    /**
     * App id read from manifest metadata at init and passed to the SDK; afterwards it only appears
     * in login success log lines.
     */
    private static String _appId = null;
    
    /**
     * Must run before any other call. A null context is only logged and leaves all SDK state
     * unset, while a non-null one is held weakly and triggers full SDK initialization. Calling it
     * again builds new tracker, dialog and callback manager instances.
     */
    public static void setActivityRef(Context context)
    {
        if (context == null) {
            Log.d(TAG, "setActivityRef: Context is empty");
        } else {
            _contextRef = new WeakReference<Context>(context);
            initFacebookSDK();
            Log.d(TAG, "setActivityRef: FacebookManager initialized");
        }
    }

    /**
     * The app id is read first so it can be set explicitly after sdkInitialize, and both steps
     * need _contextRef, so this must follow setActivityRef. The dialog constructor casts the
     * context to Activity, so the context passed in must be an Activity.
     */
    public static void initFacebookSDK()
    {
        _appId = getFacebookAppID();
        FacebookSdk.sdkInitialize(_contextRef.get());
        FacebookSdk.setApplicationId(_appId);

        callbackManager = CallbackManager.Factory.create();
        loginManager = LoginManager.getInstance();

        // Current token, if the user is already logged in
        accessToken = AccessToken.getCurrentAccessToken();

        // Copies every change of the SDK's current token into accessToken, so isFacebookLoggedIn
        // and the permission checks see refreshed or cleared tokens.
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                accessToken = currentAccessToken;
            }
        };

        accessTokenTracker.startTracking();
        
        gameRequestDialog = new GameRequestDialog((Activity) _contextRef.get());
    }

    /**
     * Weak so the static manager does not keep the activity alive.
     */
    private static WeakReference<Context> _contextRef = null;

    /**
     * Native callers pass these by ordinal, READ as 0 and PUBLISH as 1, so reordering the
     * constants changes what their integers mean.
     */
    public enum permissions
    {
        READ,
        PUBLISH
    }

    /**
     * True only with a cached token that has not expired; granted permissions are not checked
     * here.
     */
    public static boolean isFacebookLoggedIn()
    {
        return (accessToken != null && !accessToken.isExpired());
    }

    /**
     * Returns the manifest value under com.facebook.sdk.ApplicationId, or an empty string when the
     * key is missing or the lookup throws, for example when metaData is null.
     */
    public static String getFacebookAppID()
    {
        String fbAppID = "";
        try
        {
            ApplicationInfo appInfo = _contextRef.get().getPackageManager().getApplicationInfo(_contextRef.get().getPackageName(), PackageManager.GET_META_DATA);
            fbAppID = appInfo.metaData.getString("com.facebook.sdk.ApplicationId");
            if (fbAppID == null){
                fbAppID = "";
            }
        }
        catch (Exception e)
        {
            Log.e("FacebookManager", "getFacebookAppID - exception occurs(" + e.getMessage() + ")");
            e.printStackTrace();
        }
        return fbAppID;
    }

    public static String getFacebookAccessToken()
    {
        // Returns an empty string rather than null when there is no valid token, so native code
        // can test for emptiness.
        return (accessToken != null && !accessToken.isExpired()) ? accessToken.getToken() : "";
    }

    /**
     * sPermissionType is a permissions ordinal and sExtraPermissions a comma separated list whose
     * items are not trimmed. Without a valid token a login always starts. With one, a login starts
     * only for permissions not yet granted. Otherwise success is reported at once from the cached
     * token, in the same JSON shape as a fresh login.
     */
    public static void login(final int sPermissionType, final String sExtraPermissions)
    {
        List<String> extraPermissions = null;
        if (sExtraPermissions != null && !sExtraPermissions.isEmpty()) {
            // sExtraPermissions is a comma separated string. Convert it to a List.
            extraPermissions = new ArrayList<>(Arrays.asList(sExtraPermissions.split(",")));
        }

        if (accessToken == null || accessToken.isExpired()) {
            connectFacebook(sPermissionType, extraPermissions);
        } else {
            // If there is at least one extra permission requested, check if it has already
            // been granted by the user. If not, proceed to log in to ask for the permission.
            // Otherwise, do not initiate a new FB login.
            if (extraPermissions != null && !extraPermissions.isEmpty()) {
                // removeAll leaves only what is still missing. For example, granted [email,
                // public_profile, user_friends] and the request "user_friends,user_photos" leave
                // [user_photos], and only that is asked for.
                List<String> grantedPermissions = new ArrayList<>(accessToken.getPermissions());
                extraPermissions.removeAll(grantedPermissions);
                if (!extraPermissions.isEmpty()) {
                    connectFacebook(sPermissionType, extraPermissions);
                    return;
                }
            }
            Log.d(TAG, "Login: User is already logged in");
            Log.d(TAG, "Result: Facebook_Id :" + accessToken.getUserId() + "\nExpiry_Date :" + accessToken.getExpires()
                    + "\nLast_Refresh_Date :" + accessToken.getLastRefresh());

            // Converts milliseconds to whole seconds by integer division; for example 123,456 ms
            // becomes 123.
            long eTimestamp = accessToken.getExpires().getTime() / 1000;
            long rTimestamp = accessToken.getLastRefresh().getTime() / 1000;
            JSONArray loginInfo = returnResults("login", accessToken.getUserId(), accessToken.getToken(), eTimestamp, rTimestamp);
            nativeOnLoginSuccess(loginInfo.toString());
        }
    }

    // Used for both automatic reading upon login and creating a request for facebook permissions (Read or Publish only)
    protected static void connectFacebook(final int permissionType, List<String> extraPermission)
    {
        // READ always requests email and public_profile ahead of the extras, while PUBLISH passes
        // the extras alone. An unknown type starts no login but still registers the callback
        // below.
        if (permissionType == permissions.READ.ordinal())
        {
            // Login with read permissions
            List<String> permissionNeeds = new ArrayList<>(Arrays.asList("email", "public_profile"));
            if (extraPermission != null && !extraPermission.isEmpty()) {
                permissionNeeds.addAll(extraPermission);
            }
            loginManager.logInWithReadPermissions((Activity) _contextRef.get(), permissionNeeds);
        }
        else if (permissionType == permissions.PUBLISH.ordinal())
        {
            // Request or login with publish permissions
            loginManager.logInWithPublishPermissions((Activity) _contextRef.get(), extraPermission);
        }
        else
        {	// Neither read nor publish types were passed!
            Log.d(TAG, "ConnectFacebook: PermissionType Error: Neither Read or Publish types were passed.");
        }

        // Registering after the login call still works, because the result only arrives later,
        // when onActivityResult hands it to callbackManager.
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>()
        {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.d(TAG, "Login: SUCCESS: Result: Facebook_Id :" + loginResult.getAccessToken().getUserId()
                        + "\nExpiry_Date :" + loginResult.getAccessToken().getExpires() + "\nLast_Refresh_Date :" + loginResult.getAccessToken().getLastRefresh()
                        + "\n Application ID: " + _appId);

                // Both dates are sent as seconds, matching the cached-token path in login.
                long eTimestamp = loginResult.getAccessToken().getExpires().getTime() / 1000;
                long rTimestamp = loginResult.getAccessToken().getLastRefresh().getTime() / 1000;

                // store the new access token immediately
                accessToken = loginResult.getAccessToken();
                JSONArray loginInfo = returnResults("login", loginResult.getAccessToken().getUserId(), loginResult.getAccessToken().getToken(), eTimestamp, rTimestamp);
                nativeOnLoginSuccess(loginInfo.toString());
            }

            @Override
            public void onCancel()
            {	// Login process was cancelled
                Log.d(TAG, "Login: CANCEL");
                // Cancel and error pass null ids and zero timestamps; returnResults ignores these
                // outside the login option and only sets a flag.
                JSONArray loginInfo = returnResults("cancel", null, null, 0, 0);
                nativeOnLoginCancelled(loginInfo.toString());
            }

            @Override
            public void onError(FacebookException e)
            {	// Something went wrong
                Log.d(TAG, "Login: ERROR");
                e.printStackTrace();
                JSONArray loginInfo = returnResults("error", null, null, 0, 0);
                nativeOnLoginError(loginInfo.toString());
            }
        });
    }
    /**
     * Logs in for permissionNeeds and, on success, reports the login, then resumes the deferred
     * request based on the bundle keys. A "message" key means a game request, an "imageSource" key
     * means an image share, and anything else, including a null bundle, means a Graph API call.
     * Cancel and error follow the same routing to the matching native error callback with the
     * cargo.
     */
    protected static void loginAndReturnToRequest(final int permissionType, final List permissionNeeds, final String path, final Bundle params, final HttpMethod method, final String cargo)
    {
        if (permissionType == permissions.READ.ordinal())
        {
            loginManager.logInWithReadPermissions((Activity) _contextRef.get(), permissionNeeds);
        } else if (permissionType == permissions.PUBLISH.ordinal())
        {	// Request or login with publish permissions
            loginManager.logInWithPublishPermissions((Activity) _contextRef.get(), permissionNeeds);
        } else {
            Log.d(TAG, "ConnectFacebook: PermissionType Error: Neither Read or Publish types were passed.");
        }

        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.d(TAG, "Login: SUCCESS: Result: Facebook_Id :" + loginResult.getAccessToken().getUserId()
                        + "\nExpiry_Date :" + loginResult.getAccessToken().getExpires() + "\nLast_Refresh_Date :" + loginResult.getAccessToken().getLastRefresh()
                        + "\n Application ID: " + _appId);

                long eTimestamp = loginResult.getAccessToken().getExpires().getTime() / 1000;
                long rTimestamp = loginResult.getAccessToken().getLastRefresh().getTime() / 1000;

                // store the new access token immediately
                accessToken = loginResult.getAccessToken();
                JSONArray loginInfo = returnResults("login", loginResult.getAccessToken().getUserId(), loginResult.getAccessToken().getToken(), eTimestamp, rTimestamp);
                nativeOnLoginSuccess(loginInfo.toString());

                // Order matters: a bundle holding both "message" and "imageSource" is treated as a
                // game request.
                if (params != null)
                {
                    if (params.containsKey("message"))
                    {
                        _fbGameRequest(params, cargo);
                        return;
                    }
                    else if (params.containsKey("imageSource"))
                    {
                        fbImageRequest(path, params, method, cargo);
                        return;
                    }

                }
                // Graph API path, reached with the path and method that fbGraphAPI supplied.
                fbAPIRequest(path, params, method, cargo);
            }

            @Override
            public void onCancel()
            {	// Login process was cancelled
                Log.d(TAG, "Login: CANCEL");
                // The reqAddPerm options produce the same cancel and error flags as a plain login,
                // but they are delivered through the pending request's error callback instead of
                // nativeOnLoginCancelled or nativeOnLoginError.
                JSONArray loginInfo = returnResults("reqAddPermCancelled", null, null, 0, 0);

                if (params != null)
                {
                    if (params.containsKey("message"))
                    {
                        nativeOnFbGameRequestError(loginInfo.toString(), cargo);
                        return;
                    }
                    else if (params.containsKey("imageSource"))
                    {
                        nativeOnFbImageShareError(loginInfo.toString(), cargo);
                        return;
                    }

                }
                nativeOnFbGraphAPIError(loginInfo.toString(), cargo);
            }

            @Override
            public void onError(FacebookException e)
            {
                Log.d(TAG, "Login: ERROR");
                e.printStackTrace();
                JSONArray loginInfo = returnResults("reqAddPermError", null, null, 0, 0);

                if (params != null)
                {
                    if (params.containsKey("message"))
                    {
                        nativeOnFbGameRequestError(loginInfo.toString(), cargo);
                        return;
                    }
                    else if (params.containsKey("imageSource"))
                    {
                        nativeOnFbImageShareError(loginInfo.toString(), cargo);
                        return;
                    }
                }
                nativeOnFbGraphAPIError(loginInfo.toString(), cargo);
            }
        });
    }
    /**
     * Wraps one JSON object in a one-element array. For example, "login" with expiry 123 yields
     * [{"FacebookManagerUserLoginUserId":…, "FacebookManagerUserLoginUserTokenExpiry":"123", …}].
     * Timestamps are stored as strings, and an unknown option yields [{}].
     */
    protected static JSONArray returnResults(final String option, final String userId, final String accessToken, final long expiry, final long refresh)
    {
        JSONArray authInfo = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try
        {
            switch (option) {
                case "login": {
                    String tokenExpiry      = Long.toString(expiry);
                    String tokenRefresh     = Long.toString(refresh);

                    jsonObject.put("FacebookManagerUserLoginUserId", userId);
                    jsonObject.put("FacebookManagerUserLoginUserToken", accessToken);
                    jsonObject.put("FacebookManagerUserLoginUserTokenExpiry", tokenExpiry);
                    jsonObject.put("FacebookManagerUserLoginUserTokenLastRefresh", tokenRefresh);
                    break;
                }
                case "cancel": {
                    jsonObject.put("FacebookManagerUserLoginCancelled", true);
                    break;
                }
                case "error": {
                    jsonObject.put("FacebookManagerUserLoginError", true);
                    break;
                }
                case "logout": {
                    jsonObject.put("FacebookManagerUserLogout", true);
                    break;
                }
                // These keys are the same as for plain cancel and error, so the JSON alone does
                // not tell a permission request from a login.
                case "reqAddPermCancelled": {
                    jsonObject.put("FacebookManagerUserLoginCancelled", true);
                    break;
                }
                case "reqAddPermError": {
                    jsonObject.put("FacebookManagerUserLoginError", true);
                    break;
                }
                case "fbGraphAPIErr1": {
                    jsonObject.put("FacebookManagerFbGraphAPIError", "convert jsonStrToMap failed, please make sure fields are supplied");
                    break;
                }
                case "fbGraphAPIErr2": {
                    jsonObject.put("FacebookManagerFbGraphAPIError", "user not logged in");
                    break;
                }
                case "fbImageShareErr1": {
                    jsonObject.put("FacebookManagerFbImageShareError", "convert jsonStrToMap failed, please make sure fields are supplied");
                    break;
                }
                case "fbImageShareErr2": {
                    jsonObject.put("FacebookManagerFbImageShareError", "user not logged in");
                    break;
                }
                default: {
                    Log.d(TAG, "JSONArray returnResults - No option supplied");
                    break;
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        authInfo.put(jsonObject);
        return authInfo;
    }

    /**
     * Runs a Graph API call on sPath with sFields as a JSON object of parameters, first asking for
     * any missing permissions. sFields, sMethod and sExtraPermissions must be non-null. An empty
     * sFields or unparseable JSON sends a null bundle.
     */
    public static void fbGraphAPI(final String sPath, final String sFields, final String sMethod, String sExtraPermissions, final String sCargo)
    {
        Bundle parameters = null;
        if (sFields.length() > 0) {
            parameters = jsonStrToBundle(sFields);
        }

        List<String> extraPermissions;
        if (!sExtraPermissions.isEmpty()) {
            // sExtraPermissions is a comma separated string. Convert it to a List.
            extraPermissions = new ArrayList<>(Arrays.asList(sExtraPermissions.split(",")));
            // Without a valid token the full list is kept, because the login that follows will ask
            // for all of it.
            if (accessToken != null && !accessToken.isExpired()) {
                // remove permissions that have already been granted by the user.
                List<String> grantedPermissions = new ArrayList<>(accessToken.getPermissions());
                extraPermissions.removeAll(grantedPermissions);
            }
        } else { // sExtraPermissions is an empty string. Create an empty ArrayList.
            extraPermissions = new ArrayList<>();
        }


        if (sMethod.equals("POST"))
        {
            // Set Method
            HttpMethod Method = HttpMethod.POST;

            // If all permissions incl. publish are already granted and the user is logged in, handle immediately with FacebookManager Methods
            // Otherwise, request permission, and connect to SDK
            if (extraPermissions.isEmpty() && accessToken != null && !accessToken.isExpired() && accessToken.getPermissions().contains("publish_actions"))
            {
                fbAPIRequest(sPath, parameters, Method, sCargo);
            }
            else
            {	// Need to request permissions.
                // Added on this path whatever else is missing, so the publish login asks for it
                // along with the remaining extras; extraPermissions is an ArrayList here, so add
                // is allowed.
                extraPermissions.add("publish_actions");
                loginAndReturnToRequest(permissions.PUBLISH.ordinal(), extraPermissions, sPath, parameters, Method, sCargo);
            }
        }
        else
        {
            HttpMethod Method;
            // Set Method
            if (sMethod.equals("DELETE"))
            {
                Method = HttpMethod.DELETE;
            }
            else
            {
                // The comparison is case sensitive, so any other string, including "post" in
                // lowercase, is sent as GET.
                Method = HttpMethod.GET;
            }

            // If user is already logged in and no extra permissions are needed, handle immediately with FacebookManager Methods
            if (extraPermissions.isEmpty() && accessToken != null && !accessToken.isExpired())
            {
                fbAPIRequest(sPath, parameters, Method, sCargo);
            }
            else
            {
                // Also reached with an empty list when there is simply no valid token, so that
                // login asks for no extra permissions.
                loginAndReturnToRequest(permissions.READ.ordinal(), extraPermissions, sPath, parameters, Method, sCargo);
            }
        }
    }

    /**
     * Posts the image bytes and the sFields parameters as one Graph request. The bytes are stored
     * under "imageSource", which loginAndReturnToRequest also uses to route a resumed request back
     * to fbImageRequest. Unlike fbGraphAPI, an empty sFields fails parsing here and is reported as
     * fbImageShareErr1.
     */
    public static void fbImageShare(final String sPath, final String sFields, final byte[] imageData, final String sCargo)
    {
        Bundle parameters = jsonStrToBundle(sFields);

        if (parameters != null)
        {
            // Append the byte[] data to the Bundle as an image source
            parameters.putByteArray("imageSource", imageData);

            // Set Method
            HttpMethod Method = HttpMethod.POST;

            // If publish permissions are already granted and the user is logged in, handle immediately with FacebookManager Methods
            if (accessToken != null && !accessToken.isExpired() && accessToken.getPermissions().contains("publish_actions"))
            {
                fbImageRequest(sPath, parameters, Method, sCargo);
            }
            else
            {	// Need to request permissions.
                // Image shares take no extra-permission input, so only publish_actions is
                // requested.
                List<String> permissionNeeds = Arrays.asList("publish_actions");
                loginAndReturnToRequest(permissions.PUBLISH.ordinal(), permissionNeeds, sPath, parameters, Method, sCargo);
            }
        }
        else
        {	// Fields could not be parsed, so there is nothing to send to facebook
            JSONArray errorInfo = returnResults("fbImageShareErr1", null, null, 0, 0);
            nativeOnFbImageShareError(errorInfo.toString(), sCargo);
            Log.d(TAG, "fbImageShare - Bundle was empty");
        }
    }

    /**
     * Sends the request asynchronously with the cached token and passes the response JSON text,
     * with the cargo, to native code. When the response has no JSON object it sends "{}", so a
     * failed call arrives on nativeOnFbGraphAPIResult, not nativeOnFbGraphAPIError.
     */
    protected static void fbAPIRequest(final String path, final Bundle params, final HttpMethod method, final String cargo)
    {
        GraphRequest request = new GraphRequest(
                accessToken,
                path,
                params,
                method,
                new GraphRequest.Callback()
                {
                    public void onCompleted(GraphResponse response)
                    {
                        if (response.getJSONObject() != null)
                        {
                            nativeOnFbGraphAPIResult(response.getJSONObject().toString(), cargo);
                        }
                        else
                        {   // response.getJSONObject() will be null if there was an error making request or receiving/parsing response
                            nativeOnFbGraphAPIResult("{}", cargo);
                        }
                    }
                });

        request.executeAsync();
    }
    /**
     * Same flow as fbAPIRequest, but it reports through the image share result callback; failures
     * likewise arrive as "{}".
     */
    protected static void fbImageRequest(final String path, final Bundle params, final HttpMethod method, final String cargo)
    {
        GraphRequest request = new GraphRequest(
                accessToken,
                path,
                params,
                method,
                new GraphRequest.Callback()
                {
                    public void onCompleted(GraphResponse response)
                    {
                        if (response.getJSONObject() != null)
                        {
                            nativeOnFbImageShareResult(response.getJSONObject().toString(), cargo);
                        }
                        else
                        {   // response.getJSONObject() will be null if there was an error making request or receiving response
                            nativeOnFbImageShareResult("{}", cargo);
                        }
                    }
                });

        request.executeAsync();
    }


    /**
     * Flattens a JSON object into a Bundle. Scalars are stored as strings through getString, so 5
     * becomes "5" and a nested object becomes its JSON text, while arrays become string lists.
     * Returns null only when the text is not a JSON object, as with an empty string; "{}" gives an
     * empty bundle.
     */
    protected static Bundle jsonStrToBundle(String sJson)
    {
        Bundle params = null;

        try
        {
            JSONObject jsonObj = new JSONObject(sJson);
            params = new Bundle();

            Iterator<String> keyItr = jsonObj.keys();

            while(keyItr.hasNext()){
                String key = keyItr.next();
                try
                {
                    // Arrays are sent to the catch branch on purpose, because getString would
                    // otherwise store them as their JSON text.
                    if (jsonObj.get(key) instanceof JSONArray) {
                        throw new JSONException("value is JSONArray");
                    }
                    String value = jsonObj.getString(key);
                    params.putString(key, value);
                }
                catch (JSONException e)
                {
                    Log.d("FacebookManager", "value is not String, skipping key(" + key + ")");
                    try
                    {
                        // Items are read with getString, so [1,"a"] becomes ["1","a"] in the same
                        // order; the key is stored even when the array is empty.
                        JSONArray jArr = jsonObj.getJSONArray(key);
                        ArrayList<String> valueArr  = new ArrayList<>();

                        for (int i = 0; i != jArr.length(); i++)
                        {
                            try
                            {
                                String value = jArr.getString(i);
                                valueArr.add(value);
                            }
                            catch (JSONException e1)
                            {
                                Log.d("FacebookManager", "value(" + i + ") is not String in array, skipping");
                            }
                        }

                        params.putStringArrayList(key, valueArr);

                    }
                    catch (JSONException e1)
                    {
                        Log.d("FacebookManager", "value is not JSONArray, skipping key(" + key + ")");
                    }
                }
            }

        }
        catch (JSONException e)
        {
            Log.d("FacebookManager", "convert jsonStrToMap failed");
            e.printStackTrace();
            params 	= null;
        }
        return params;
    }


    /**
     * Before initialization it does nothing and sends no callback. Otherwise it logs out of the
     * SDK and sends the logout flag to native code. accessToken is not reset here; only the
     * tracker updates it afterwards.
     */
    public static void logout()
    {	// Logout
        if (loginManager != null) {
            loginManager.logOut();
            Log.d(TAG, "Logout: User Logged Out");
            JSONArray logoutInfo = returnResults("logout", null, null, 0, 0);
            nativeOnLogoutResult(logoutInfo.toString());
        }
    }

    /**
     * Parses params as JSON and requires a "message" key, otherwise native code gets the plain
     * string "invalid params" rather than JSON. Without user_friends it logs in for that
     * permission with a null path and method, and loginAndReturnToRequest routes back to
     * _fbGameRequest through the message key.
     */
    public static void fbGameRequest(final String params, final String cargo)
    {
        Bundle parameters = jsonStrToBundle(params);

        if(parameters != null && parameters.containsKey("message"))
        {
            // If user_friends permission is already granted, handle with FacebookManager Method
            // else, log in to request the permission from the user, then continue with the request
            if (accessToken != null && !accessToken.isExpired() && accessToken.getPermissions().contains("user_friends"))
            {
                _fbGameRequest(parameters, cargo);
            }
            else
            {   // the user needs to request the "user_friends" permission.
                List<String> permissionNeeds = Arrays.asList("user_friends");
                loginAndReturnToRequest(permissions.READ.ordinal(), permissionNeeds, null, parameters, null, cargo);
            }
        }
        else
        {
            nativeOnFbGameRequestError("invalid params", cargo);
        }
    }

    /**
     * Builds the dialog content from the bundle. "to" may hold a list or a single id, because
     * jsonStrToBundle stores arrays as string lists and other values as strings; for example
     * {"to":"123"} becomes the recipient list ["123"].
     */
    protected static void _fbGameRequest(final Bundle parameters, final String cargo)
    {
        GameRequestContent.Builder contentBuilder = new GameRequestContent.Builder();

        contentBuilder.setMessage(parameters.getString("message"));

        if (parameters.containsKey("title"))
        {
            contentBuilder.setTitle(parameters.getString("title"));
        }
        if(parameters.containsKey("to"))
        {
            if (parameters.getStringArrayList("to") != null)
            {
                contentBuilder.setRecipients(parameters.getStringArrayList("to"));
            }
            else
            {   // A single recipient was inputted. Create an array with that entry
                ArrayList<String> recipients = new ArrayList<> ();
                recipients.add(parameters.getString("to"));

                contentBuilder.setRecipients(recipients);
            }
        }
        if(parameters.containsKey("data"))
        {
            contentBuilder.setData(parameters.getString("data"));
        }

        GameRequestContent content = contentBuilder.build();

        // Registered before show so the dialog result, delivered through onActivityResult to
        // callbackManager, reaches the callbacks carrying this cargo.
        gameRequestDialog.registerCallback(callbackManager, new FacebookCallback<GameRequestDialog.Result>() {
            @Override
            public void onSuccess(GameRequestDialog.Result result) {
                // Success sends "{}" with no details of the sent request.
                nativeOnFbGameRequestResult("{}", cargo);
            }

            @Override
            public void onCancel() {
                nativeOnFbGameRequestCancelled(cargo);
            }

            @Override
            public void onError(FacebookException error) {
                // The error text is the exception's toString, not JSON.
                nativeOnFbGameRequestError(error.toString(), cargo);
            }
        });
        gameRequestDialog.show(content);
    }

    /**
     * Must be called from the host activity's onActivityResult; the login and game request
     * callbacks registered on callbackManager depend on it.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stops the tracker started in initFacebookSDK. After this, accessToken only changes through
     * successful logins.
     */
    public static void onDestroy()
    {
        accessTokenTracker.stopTracking();
    }

    // Native callbacks into the game
    private static native void nativeOnLoginError(String loginInfo);

    private static native void nativeOnLoginCancelled(String loginInfo);

    private static native void nativeOnLoginSuccess(String loginInfo);

    private static native void nativeOnLogoutResult(String loginInfo);

    /**
     * Cargo is the caller's string, passed back unchanged so native code can match each reply to
     * its request.
     */
    private static native void nativeOnFbGameRequestResult(String result, String cargo);

    private static native void nativeOnFbGraphAPIResult(String result, String cargo);

    private static native void nativeOnFbImageShareResult(String result, String cargo);

    private static native void nativeOnFbGameRequestCancelled(String cargo);

    private static native void nativeOnFbGameRequestError(String error, String cargo);

    private static native void nativeOnFbGraphAPIError(String error, String cargo);

    private static native void nativeOnFbImageShareError(String error, String cargo);
}
