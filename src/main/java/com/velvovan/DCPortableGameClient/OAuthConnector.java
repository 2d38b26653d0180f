/*
 * Runs OAuth 1.0a sign-in for Tumblr or Twitter through the Scribe library and makes signed REST
 * calls for native code. getService builds one connector per service name from the "oauth" section
 * of GalnofenWrapper's cargo JSON and caches it in instantMap. setActivity must run first, since
 * the callback URL, browser launch, token cache and result posting all use its Activity and
 * Handler. authenticate fetches a request token and opens the authorization page, then
 * exchangeAccessToken trades the verifier for an access token kept in memory and in a private
 * "<service>_oauth" preferences file. get, post and postMultipart run on AsyncTasks and post each
 * outcome to native callbacks.
 */
package com.velvovan.DCPortableGameClient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import galnofen.android.cppwrapper.GalnofenWrapper;

import org.json.JSONException;
import org.json.JSONObject;
import org.scribe.builder.ServiceBuilder;
import org.scribe.builder.api.TumblrApi;
import org.scribe.builder.api.TwitterApi;
import org.scribe.model.OAuthRequest;
import org.scribe.model.Response;
import org.scribe.model.Token;
import org.scribe.model.Verb;
import org.scribe.model.Verifier;
import org.scribe.oauth.OAuthService;

/* Galnofen OAuth Connector module
 *
 * Drives the OAuth process by opening the authorization page
 * in the browser and exchanging the verifier for access tokens.
 *
 * Supports Tumblr and Twitter.
 *
 */


public class OAuthConnector {
	// Keep the <service, OAuthConnector> map
	// in order to service static funcs
	public static HashMap<String,OAuthConnector> instantMap = new HashMap<String,OAuthConnector>();
	
	// Keep a weak sActivityRef to current running Activity
	private static WeakReference<Activity> sActivityRef;
	
	// Handler
	protected static Handler mHandler = null;
	
	/**
	 * Stores the Activity weakly and creates mHandler bound to the calling thread's Looper; every
	 * native callback below is posted to that Handler, so this has to run on the thread meant to
	 * receive them, before getService or any request.
	 */
	public static void setActivity(Activity activity)
	{
		sActivityRef = new WeakReference<Activity>(activity);
        mHandler=new Handler();
	}
	
	// Member Variable
	private String 			mServiceName;
	/**
	 * Built once in the constructor from the service's API class, consumer key, consumer secret
	 * and callback URL; used for every token exchange and request signature.
	 */
	private OAuthService 	mService;
	/**
	 * Set only by authenticate once a request token arrives; exchangeAccessToken signs with it, so
	 * the verifier exchange has to follow a completed authenticate.
	 */
	private Token 			mRequestToken 	= null;
	/**
	 * Null until a verifier exchange succeeds, setOAuthToken runs, or a getter reloads it from
	 * SharedPreferences; clearOAuthToken resets it to null.
	 */
	private Token 			mAccessToken	= null;
	/**
	 * Prefix for every request URL; it stays null until setEndpoint, and string concatenation then
	 * yields a URL beginning with "null".
	 */
	private String			mEndPoint;
	
	
	// Static Native Callback
	/* Must be called to clean up OAuthConnector C++ Instant when the JVM GC the Java instant */
	private native void nativeOnDestroyInstance (String serviceName);
	
	/* Used to indicate an authentication failure */
	private native void nativeOnAuthenticationFailed (String serviceName, String reason);
	/* Used to indicate an authentication success */
	private native void nativeOnAuthenticationSuccess (String serviceName, String token, String secret);
	
	/* Execution of APIs has completed now.  Relay OK or error code back */
	private native void nativeOnRequestComplete (int session, String serviceName, int code, String body);
	/* Execution of APIs has failed somehow. Report to native side */
	private  native void nativeOnRequestFailed (int session, String serviceName, String reason);
	
	/**
	 * Tells the native side to drop its matching instance and removes this service's entry from
	 * instantMap, so a later getService for the same name builds a new connector.
	 */
	@Override
	protected void finalize () throws Throwable
	{
		/* destroy the C++ instant of the OAuthConnector first */
		this.nativeOnDestroyInstance(this.mServiceName);
		
		/* remove the instant from the map */
		instantMap.remove(this.mServiceName);
		
		/* call base finalize method */
		super.finalize();
	}
	
	/* Try to find if there exist a matched OAuthConnector using service name param
	 * if the connector has been created, return it
	 * otherwise create a new OAuthConnector object for the protocol
	 */
	public static OAuthConnector getService(String service) throws UnknownServiceException
	{
		// A cached connector is returned as is, without rereading the configuration.
		OAuthConnector existingService 			= OAuthConnector.instantMap.get(service);
		if(existingService == null){
			try {
				// org.json's getJSONObject and getString throw JSONException instead of returning
				// null when a key is missing, so a missing "oauth" section, service entry, key or
				// secret ends in the catch below and the method returns null.
				JSONObject cargo 		= GalnofenWrapper.getCargo();
				if(cargo != null){
					JSONObject oauthconf 	= cargo.getJSONObject("oauth");
					if(oauthconf != null){
						JSONObject serviceconf  = oauthconf.getJSONObject(service);
						
						// An entry without "enabled" counts as enabled; "enabled": false skips
						// creation and returns null.
						if(serviceconf != null && serviceconf.optBoolean("enabled", true)){
							String consumer_key = serviceconf.getString("consumer_key");
							String consumer_secret = serviceconf.getString("consumer_secret");
							if(consumer_key != null && consumer_secret != null){
								String callbackurl = "oauth-" + sActivityRef.get().getPackageName().toLowerCase() + "://" + service;
								
								Class apiClass;
								// Only "tumblr" and "twitter" map to a Scribe API class and any
								// other name reaching this point raises UnknownServiceException; a
								// name with no config entry fails earlier in the JSON lookup and
								// returns null instead.
								if(service.equals("tumblr")){
									apiClass = TumblrApi.class;
								}else if(service.equals("twitter")){
									apiClass = TwitterApi.class;
								}else {
									throw new UnknownServiceException();
								}
								
								OAuthConnector myConnector = new OAuthConnector(service, apiClass, consumer_key, consumer_secret, callbackurl);
								// Caching by name makes every later getService for this service
								// return this same instance.
								instantMap.put(service, myConnector);
								
								Log.i("OAuthConnector", "Create new OAuthConnector instant success");
                                existingService = myConnector;
							} else {
								Log.w("OAuthConnector", "Fail to new OAuthConnector! key/secret null");
                                existingService = null;
							}
						} else { 
							Log.w("OAuthConnector", "Fail to new OAuthConnector! serviceconf null");
                            existingService = null;
						}
					} else {
						Log.w("OAuthConnector", "Fail to new OAuthConnector! oauthconf null");
                        existingService = null;
					}
				} else {
					Log.w("OAuthConnector", "Fail to new OAuthConnector! cargo null");
                    existingService = null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
                existingService = null;
			}
		} 
		
		return existingService;
	}
	
	// Constructor 
	// private so the user can only construct
	// with given parameters
	private OAuthConnector(String serviceName, Class apiclass, String consumerKey, String consumerSecret, String callback)
	{
		apiclass.getPackage().getName();
		
		mServiceName = serviceName;
		// The Scribe builder fixes provider, consumer credentials and callback; the resulting
		// service signs every request this connector makes.
		mService = new ServiceBuilder() 
		.provider(apiclass)
		.apiKey(consumerKey)
		.apiSecret(consumerSecret)
		.callback(callback)
		.build();
	}
	
	// Obtain a request token and open the
	// authorization page in the browser
	public void authenticate()
	{   // AsyncTask to request the token asynchronously and open a browser	
		// doInBackground does the network call off the UI thread; onPostExecute then runs on the
		// UI thread, where the browser can be started.
		AsyncTask<Void,Void,Token> fWebTask = new AsyncTask<Void, Void, Token>() {
        	private String errorReason = null;

            @Override
            protected Token doInBackground(Void... params) {
            	Token response = null;
                try{
                	response = mService.getRequestToken();
                } catch (Exception e) {
                	e.printStackTrace();
                	// The message is kept for the failure callback and may be null when the
                	// exception carried none.
                	errorReason = e.getMessage();
                }
                return response;
            }
 
            @Override
            protected void onPostExecute(final Token result) {
            	// A null token means the request-token call threw; the failure is posted so native
            	// code hears it on mHandler's thread.
            	if(result == null){
            		mHandler.post(new Runnable(){
	                    public void run() {
							nativeOnAuthenticationFailed(mServiceName, errorReason);
	                    }
	                });
            	}else{
                	try {
                		// Has to be stored before the browser opens, because exchangeAccessToken
                		// signs the verifier exchange with this token.
                		mRequestToken = result; // store to the member for later use
                		String authUrl = mService.getAuthorizationUrl(result);
                		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(authUrl));
                		// Opens the authorization URL in whatever app handles ACTION_VIEW; a
                		// failure here, such as no handling app, lands in the catch and is
                		// reported as an authentication failure.
                		sActivityRef.get().startActivity(i);
                	} catch (Exception e) {
                		e.printStackTrace();
    					errorReason = e.getMessage();
    	            	mHandler.post(new Runnable(){
    	                    public void run() {
    							nativeOnAuthenticationFailed(mServiceName, errorReason);
    	                    }
    	                });
                	}
            	}
            }
        };
        fWebTask.execute();
	}
	
	// interface for the native side to use
	// to convert from OAuth verifier to OAuth Access Tokens
	public void exchangeAccessToken(String verifier){
		// Trades the verifier for an access token in the background; params[0] is the Verifier
		// wrapped at execute.
		AsyncTask<Verifier,Void,Token> fWebTask = new AsyncTask<Verifier, Void, Token>(){
			private String errorReason = null;
			
			@Override
			protected Token doInBackground(Verifier... params) {
				Token response = null;
				try {
					response = mService.getAccessToken(mRequestToken, params[0]);
				} catch (Exception e) {
					e.printStackTrace();
					errorReason = e.getMessage();
				}
				return response;
			}
			
			@Override
            protected void onPostExecute(final Token result) {
				// A null result is reported as a failure, even when no error message was captured.
				if(result == null){
					mHandler.post(new Runnable(){
	                    public void run() {
							nativeOnAuthenticationFailed(mServiceName, errorReason);
	                    }
	                });
				} else {
					// Keeps the token in memory and under the same "token" and "secret" keys the
					// getters read back, so later launches can reuse it without a new sign-in.
					mAccessToken = result;
					
					// persistent caching
					SharedPreferences prefs = sActivityRef.get().getSharedPreferences(mServiceName + "_oauth", Context.MODE_PRIVATE);
					prefs.edit()
						.putString("token", result.getToken())
						.putString("secret", result.getSecret())
						.commit();
					
			  		// report success
	            	mHandler.post(new Runnable(){
	                    public void run() {
							// result is final so the posted Runnable can still read token and
							// secret after onPostExecute returns.
							nativeOnAuthenticationSuccess(mServiceName, result.getToken(), result.getSecret());
	                    }
	                });
				}
			}
		};
		
		fWebTask.execute(new Verifier(verifier));
	}
	
	// get the AccessToken
	public String getOAuthAccessToken(){
		// With nothing in memory, reads both keys from "<service>_oauth" (e.g. "tumblr_oauth");
		// only when both exist is mAccessToken restored via setOAuthToken, which also rewrites
		// them; otherwise the empty string is returned and mAccessToken stays null.
		if(mAccessToken != null){
			return mAccessToken.getToken();
		} else {
			String token= sActivityRef.get().getSharedPreferences(mServiceName + "_oauth", Context.MODE_PRIVATE)
	  						.getString("token",null);
			
			String secret= sActivityRef.get().getSharedPreferences(mServiceName + "_oauth", Context.MODE_PRIVATE)
										.getString("secret",null);
			
			if(token != null && secret != null){
				setOAuthToken(token, secret);
				return mAccessToken.getToken();
			} else {
				return "";
			}
		}
	}
	
	// get the Secret 
	public String getOAuthSecret(){
		// Same fallback as getOAuthAccessToken: a stored token without a secret, or the reverse,
		// counts as no credentials and gives "".
		if(mAccessToken != null){
			return mAccessToken.getSecret();
		} else {
			String token= sActivityRef.get().getSharedPreferences(mServiceName + "_oauth", Context.MODE_PRIVATE)
								  					.getString("token",null);
				
			String secret= sActivityRef.get().getSharedPreferences(mServiceName + "_oauth", Context.MODE_PRIVATE)
											.getString("secret",null);
			
			if(token != null && secret != null){
				setOAuthToken(token, secret);				
				return mAccessToken.getSecret();
			} else {
				return "";
			}
		}
	}
	
	// set the AccessToken
	public void setOAuthToken(String token, String secret){
		// Replaces the in-memory token and persists token and secret with two separate synchronous
		// commits to the file the getters read.
		mAccessToken = new Token(token, secret);
		
		// persistent cache
		sActivityRef.get().getSharedPreferences(mServiceName + "_oauth", Context.MODE_PRIVATE)
		.edit()
		.putString("token", token)
		.commit();
		
		sActivityRef.get().getSharedPreferences(mServiceName + "_oauth", Context.MODE_PRIVATE)
		.edit()
		.putString("secret", secret)
		.commit();
		
	}
	
	// clear the authentication token
	public void clearOAuthToken(){
		Log.i("OAuthConnector","Calling clearOAuthToken()");
		
		// Clears every key in this service's preferences file as well as the in-memory token, so
		// the getters return "" until a new sign-in or setOAuthToken.
		mAccessToken = null;
		sActivityRef.get().getSharedPreferences(mServiceName + "_oauth", Context.MODE_PRIVATE)
		.edit()
		.clear()
		.commit();
	}
	
	// Set EndPoint
	// the native side may set or refresh the EndPoint
	public void setEndpoint(String endpoint){
		// The endpoint is read when get, post or postMultipart is called, so a change affects only
		// later requests.
		this.mEndPoint = endpoint;
	}
	
	// Finally, do the REST API call with a completion 
	// async way
	public void get(final int session, final String path, String params){
		
		// Async QUERY Section
		if(mAccessToken == null){
			// Tries the persisted token; if none exists the request is dropped here with no native
			// callback for this session.
			this.getOAuthAccessToken();
			if(mAccessToken == null){
				return;
			}
		}
		
		// The URL is plain concatenation, e.g. endpoint "E/" and path "posts" give "E/posts"; no
		// separator is inserted.
		final String url = mEndPoint + path;
		
		AsyncTask<String,Void,Response> fWebTask = new AsyncTask<String, Void, Response>(){
			private String errorReason = null;
			@Override
			protected Response doInBackground(String... rparams) {
				// rparams[0] is the URL and rparams[1] the raw params string handed to execute.
				final OAuthRequest request = new OAuthRequest(Verb.GET, rparams[0]);
				
				// An empty params string sends no query parameters; otherwise params is parsed as
				// a flat JSON object whose entries each become a query parameter, e.g.
				// {"limit":"5"} adds limit=5. A parse error is only logged and the request goes
				// out with whatever was added before it.
				if(rparams[1].length()>0){
					try {
						JSONObject qparams = new JSONObject(rparams[1]);
						Iterator<?> keyitr = qparams.keys();
						while(keyitr.hasNext()){
							String key = (String) keyitr.next();
							String val = qparams.getString(key);
							request.addQuerystringParameter(key, val);
						}
					} catch (Exception e){
						// parsing failed
						e.printStackTrace();
					}
				}
				
				Response response = null;
				try {
					// Signing comes after all parameters are attached, since OAuth 1.0a includes
					// query parameters in the signature.
					mService.signRequest(mAccessToken, request);
					response = request.send();
					// read the response while still in the background
					response.getCode();
					response.getBody();
				} catch (Exception e){
					// Signing failed or Request Failed
					//      => let the native side decide 
					e.printStackTrace();
					errorReason = e.getMessage();
					// Any signing or transport failure yields null, which onPostExecute reports
					// through nativeOnRequestFailed with the exception message.
					response = null;
				}
				return response;
			}
			
			@Override
			protected void onPostExecute(final Response result) {
				if(result == null){
					mHandler.post(new Runnable(){
	                    public void run() {
							nativeOnRequestFailed(session, mServiceName, errorReason);
	                    }
	                });
				} else {
					// report success
					mHandler.post(new Runnable(){
	                    public void run() {
	                    	// Any HTTP status, error codes included, is reported as completion;
	                    	// native code receives the code and body and decides.
	                    	int code = result.getCode();
	                    	String body = result.getBody();
	                    	nativeOnRequestComplete(session, mServiceName, code, body);
	                    }
	                });
				}
			}
		};
		
		fWebTask.execute(url, params);
	}
	
	public void post(final int session, final String path, String params){
		if(mAccessToken == null){
			// Loads a persisted token if one exists before the request is signed.
			this.getOAuthAccessToken();
		}
		final String url = this.mEndPoint + path;
		Log.i("OAuthConnector", path);
		Log.i("OAuthConnector", params);
		
		AsyncTask<String,Void,Response> fWebTask = new AsyncTask<String, Void, Response>() {
			private String errorReason = null;
			
            @Override
            protected Response doInBackground(String... params) {
				final OAuthRequest request = new OAuthRequest(Verb.POST, params[0]);
				
				if(params[1].length()>0){
					try {
						JSONObject qparams = new JSONObject(params[1]);
						Iterator<?> keyitr = qparams.keys();
						while(keyitr.hasNext()){
							String key = (String) keyitr.next();
							String val = qparams.getString(key);
							// POST parameters go into the form body instead of the query string;
							// as form parameters they are still part of the OAuth signature.
							request.addBodyParameter(key, val);
						}
					} catch (Exception e){
						// parsing failed
						e.printStackTrace();
					}
				}
				
				Response response = null;
				try {
					mService.signRequest(mAccessToken, request);
					response = request.send();
					// read the response while still in the background
					response.getCode();
					response.getBody();
				} catch (Exception e){
					// Signing failed or Request Failed
					//      => let the native side decide 
					e.printStackTrace();
					errorReason = e.getMessage();
					response = null;
				}
				return response;
            }
 
            @Override
            protected void onPostExecute(final Response result) {
				if(result == null){
					mHandler.post(new Runnable(){
	                    public void run() {
							nativeOnRequestFailed(session, mServiceName, errorReason);
	                    }
	                });
				} else {
					// report success
					mHandler.post(new Runnable(){
	                    public void run() {
	                    	int code = result.getCode();
	                    	String body = result.getBody();
	                    	nativeOnRequestComplete(session, mServiceName, code, body);
	                    }
	                });
				}
            }
        };
        fWebTask.execute(url, params);
	}
	
	/**
	 * Builds a multipart/form-data body by hand and sends it with an Authorization header taken
	 * from a separately signed request.
	 */
	void postMultipart(final int session, final String path, String params, final byte[] payload, final boolean postfirst){
		if(mAccessToken == null){
			this.getOAuthAccessToken();
		}
		final String url = this.mEndPoint + path;
		
		AsyncTask<String,Void,Response> fWebTask = new AsyncTask<String, Void, Response>() {
			private String errorReason = null;
			@Override
			protected Response doInBackground(String... params) {
				// request only carries the OAuth signature and is never sent; multipart_request is
				// sent with the copied header and the assembled body.
				final OAuthRequest request = new OAuthRequest(Verb.POST, params[0]);
				final OAuthRequest multipart_request = new OAuthRequest(Verb.POST, params[0]);
				Pattern p;
				Matcher m;

				// The boundary is System.nanoTime() in hex, e.g. 255 gives "ff".
				String boundary = Long.toHexString(System.nanoTime());
				ArrayList<byte[]> parts = new ArrayList<byte[]>();
				// Maps the part number N from a "@N{name}" key to {name, value}.
				HashMap<Integer, String[]> binaries = new HashMap<Integer, String[]>();
				
				// With postfirst the signature is computed before any text parameters are
				// attached, so it covers none; otherwise signing waits until they have been added
				// as query parameters and they are covered.
				if(postfirst){
					try {
						mService.signRequest(mAccessToken, request);
					} catch (Exception e){
						// Signing failed
						e.printStackTrace();
						errorReason = e.toString();
						return null;
					}
				}

				if(params[1].length()>0){
					try {
						Log.i("OAuthConnector", params[1]);
						JSONObject qparams = new JSONObject(params[1]);
						Iterator<?> keyitr = qparams.keys();
						StringBuilder message = new StringBuilder();

						// The body opens with its own Content-Type line and blank line, ahead of
						// the first boundary.
						message.append("Content-Type: multipart/form-data; boundary=")
					    	.append(boundary)
					    	.append("\r\n\r\n");



						while(keyitr.hasNext()){
							String key = (String) keyitr.next();
							String val = qparams.getString(key);
							
							// binary parameter match => add to binaries queue
							if(key.startsWith("@")){
								// A key "@1{media}" with value "photo.png" becomes binary part 1
								// with field name "media" and filename "photo.png"; an "@" key
								// that does not match is dropped, and "@{x}" makes parseInt throw,
								// which fails the whole request.
								p = Pattern.compile("@([0-9]*)\\{(.*)\\}");
								m = p.matcher(key);
								if(m.matches()){
									int nkey = Integer.parseInt(m.group(1));
									key = m.group(2);
									binaries.put(nkey, new String[] {key, val});
								}
								continue;
							}
							message.append("--")
								.append(boundary)
								.append("\r\n");
							message.append("Content-Disposition: form-data; name=\"")
							    .append(key)
							    .append("\"\r\n\r\n");
							message.append(val)
								.append("\r\n");
							
							// Text fields go into the body and also onto the signing request,
							// where they only affect the signature.
							request.addQuerystringParameter(key, val);
						}
						
						if(!postfirst){
							mService.signRequest(mAccessToken, request);
						}

						byte[] textPartBytes = message.toString().getBytes();
						int bodylen = textPartBytes.length;
						parts.add(textPartBytes);
						
						// parts that contain the binaries
						StringBuilder partText = new StringBuilder();
						// Binary parts are emitted from number 1 upward and stop at the first gap,
						// so keys @1 and @3 produce only part 1.
						int partNumber = 1;
						while(true){
							String[] keypair = binaries.get(partNumber);
							if(keypair == null){
								break;
							}
							// print out the form
							partText.append("--")
								.append(boundary)
								.append("\r\n");
							partText.append("Content-Disposition: form-data; name=\"")
							    .append(keypair[0])
							    .append("\"; filename=\"")
							    .append(keypair[1])
							    .append("\"\r\n");
							
							// see the leading bytes to determine the type of the image
							if(payload[0] == (byte)0x89
						    && payload[1] == (byte)0x50
						    && payload[2] == (byte)0x4E
						    && payload[3] == (byte)0x47
						    && payload[4] == (byte)0x0D
						    && payload[5] == (byte)0x0A
						    && payload[6] == (byte)0x1A
						    && payload[7] == (byte)0x0A
						    ){
								partText.append("Content-Type: image/png\r\n\r\n");
							} else if (payload[0] == (byte)0xFF && payload[1] == (byte)0xD8){
								partText.append("Content-Type: image/jpeg\r\n\r\n");
							} else{
								partText.append("Content-Type: application/octet-stream\r\n\r\n");
							}
							byte[] binaryPartHeaderBytes = partText.toString().getBytes();
							
							// bodylen tracks the exact total for the buffer below, e.g. a 120-byte
							// part header and a 4000-byte payload add 4120.
							bodylen += binaryPartHeaderBytes.length + payload.length;
							parts.add(binaryPartHeaderBytes);
							// The same payload array is the content of every binary part.
							parts.add(payload);
							partText = new StringBuilder();
							// Each later boundary starts with CRLF, which ends the preceding
							// binary content.
							partText.append("\r\n");
							partNumber++;
						}
						
						partText.append("--")
							.append(boundary)
							.append("--\r\n");
						
						
						byte[] closingBoundaryBytes= partText.toString().getBytes();
						
						bodylen += closingBoundaryBytes.length;
						parts.add(closingBoundaryBytes);
						
						// Sized exactly to bodylen, so the parts fill it with no slack and array()
						// returns just the body.
						ByteBuffer finalbodybuffer = ByteBuffer.wrap(new byte[bodylen]);
						for(byte[] part : parts){
							finalbodybuffer.put(part);
						}
						

						
						// Copies the OAuth header Scribe placed on the signing request; this
						// depends on header-style signatures.
						multipart_request.addHeader("Authorization", request.getHeaders().get("Authorization"));
						multipart_request.addHeader("Content-Type","multipart/form-data; boundary="+boundary);
						multipart_request.addHeader("Content-Length", Integer.toString(bodylen));
						multipart_request.addPayload(finalbodybuffer.array());
						
					} catch (Exception e){
						// building the request failed
						e.printStackTrace();
						errorReason = e.getMessage();
						return null;
					}
				}
				
				Response response = null;
				try {
	    	        response = multipart_request.send();
					// read the response while still in the background
					response.getCode();
					response.getBody();
				} catch (Exception e){
					// Request Failed
					//      => let the native side decide 
					e.printStackTrace();
					errorReason = e.getMessage();
					response = null;
				}
				return response;
			}
			
			@Override
            protected void onPostExecute(final Response result) {
				if(result == null){
					mHandler.post(new Runnable(){
	                    public void run() {
							nativeOnRequestFailed(session, mServiceName, errorReason);
	                    }
	                });
				}
				if(result != null){
					// report success
					final int code = result.getCode();
					final String body = result.getBody();
					mHandler.post(new Runnable(){
	                    public void run() {
	                    	nativeOnRequestComplete(session, mServiceName, code, body);
	                    }
	                });
				}
			}
		};
		
		fWebTask.execute(url, params);
	}
}
