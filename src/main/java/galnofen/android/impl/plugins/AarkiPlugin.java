/*
 * Offers offerwall takeovers through a webview by building the webview's start URL from the
 * envars. isAvailable accepts features that begin with "offerwall", loadTakeover remembers the
 * request parameter as the offer type, and getEnvars then uses that type when it builds a copy of
 * the envars with the finished baseUrl.
 */
package galnofen.android.impl.plugins;

import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.plugin.anotations.Plugin;
import galnofen.android.takeover.TakeoverException;
import galnofen.android.takeover.TakeoverFeatureNotSupportedException;
import galnofen.android.takeover.impl.TakeoverRequest;
import galnofen.android.takeover.impl.plugin.interfaces.TakeoverPlugin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Plugin(version="5.9.4")
public class AarkiPlugin extends WebviewPlugin implements galnofen.android.impl.plugin.interfaces.Plugin,TakeoverPlugin{
	private static final String KEY_APPID = "appId";
	private static final String defaultURL = "https://ar.aarki.net/garden?src=%s&device_id={androidId}&user_id={installId}&phone_id={phoneId}";
	/**
	 * Shared between loadTakeover, which sets it, and getEnvars, which reads it, so loadTakeover
	 * has to run first for the offer type to reach the URL.
	 */
	private String offerType = "";

	@Override
	public void init() {
		super.init();
	}

	@Override
	public boolean isAvailable(TakeoverRequest request) {
		// Only the first nine characters are compared, so "offerwall" and "offerwall_video" both
		// reach the parent check, while "offer" is rejected.
		if(request.getFeature().length() >= 9  && 
				request.getFeature().substring(0, 9).equals("offerwall") ){
			return super.isAvailable(request);
		}
		return false;
	}

	@Override
	public TakeoverRequest setDefaultValues(TakeoverRequest request) {
		if(request.getFeature()== null){
			request.setFeature("offerwall");
		}
		return request;
	}

	@Override
	public void loadTakeover(TakeoverRequest request) {
	
		if(request.getParam() != null){
			offerType =  request.getParam();
		}
		else{
			offerType = "";
		}
		
		String feature = request.getFeature();
		// A null or empty feature is handled the same as "offerwall"; any other feature, even one
		// that passed isAvailable, fails the request with TakeoverFeatureNotSupportedException.
		if(feature == null|| feature.length() <= 0){
			super.loadTakeover(request);
		}
		else if(feature.equals("offerwall")){
			super.loadTakeover(request);
		}
		else{
			TakeoverException e = ExceptionManager.newException(TakeoverFeatureNotSupportedException.class, request.getFeature());
			request.getTakeoverEvent().addException(e);
			request.getCallback().onFailTakeover(request.getTakeoverEvent(), e);
		}
	}
	
	@Override
	protected JSONObject getEnvars(){
		String url,offerUrl;
		JSONObject envars;
		
		try {
			url = super.getEnvars().optString("baseUrl",null);
			if(url == null){
				url = defaultURL;
			}
			
			//clone the original envars, so it wouldn't jack up the original envars	
			JSONObject obj = super.getEnvars();
			JSONArray array = obj.names();
			if(array == null){
				array = new JSONArray();
			}
			String[] names = new String[array.length()];
			for(int i=0;i< array.length(); i++){
				names[i] = array.getString(i);
			}
			// The copy holds every top-level name, so putting baseUrl below leaves the parent's
			// object unchanged.
			envars = new JSONObject(obj,names);
			
			if(offerType.length() > 0){
				// String.format fills only the %s slot; for example, appId "abc" and offer type
				// "x" give "...src=abc&device_id={androidId}...&offer_type=x", with the braces
				// left as they are.
				offerUrl =String.format(url, envars.optString(KEY_APPID)) + "&offer_type="+offerType;
				envars.put("baseUrl",offerUrl);
			}
			else{
				offerUrl =String.format(url, envars.optString(KEY_APPID));
				envars.put("baseUrl",offerUrl);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			// A JSON error returns an empty object instead of the parent's envars.
			envars = new JSONObject();

		}
		
		return envars;
	}

}
