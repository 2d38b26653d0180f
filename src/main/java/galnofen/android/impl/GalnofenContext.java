/*
 * Holds per-app state for the library around an Android Context and a required Configuration, and
 * reads device, OS and package facts on demand from Build, PackageManager and system services. Age
 * rating, install timestamp, geo-IP location, device identifiers and string-interpolation values
 * are kept as mutable fields that callers set and read later. getDeviceJson gathers many of the
 * getters into one JSON object, and adds build data only when the bundled envars turn it on.
 * checkNewInstall must be called with a Store before getNewInstallTs returns anything but 0.
 */
package galnofen.android.impl;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Base64;
import android.view.Display;
import android.view.WindowManager;

import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import galnofen.android.AgeRating;
import galnofen.android.Configuration;
import galnofen.android.GeoIpLocation;
import galnofen.android.GalnofenException;
import galnofen.android.impl.api.AccessDeniedHandler;
import galnofen.android.impl.services.NetworkStatusHandler;
import galnofen.android.impl.services.Store;
import galnofen.android.impl.util.ApplicationMetadataHelper;
import galnofen.android.impl.util.DeviceInfo;
import galnofen.android.impl.util.JsonHelper;
import galnofen.android.impl.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class GalnofenContext {

	private static final Logger log = new Logger(GalnofenContext.class);
	private DeviceIdentifiers deviceIdentifiers;

	/**
	 * Starts true, so Google Play services are treated as present until
	 * setGooglePlayServiceSupported says otherwise; the atomic lets one thread set the flag while
	 * another reads it, without locking.
	 */
	private final AtomicBoolean isGooglePlayServiceSupported = new AtomicBoolean(true);
	/**
	 * Starts holding null, so getExtraApiParams returns null until a value is stored in this
	 * reference.
	 */
	private AtomicReference<String> extraApiParams = new AtomicReference<String>();
    private JSONObject extraApiHeaders;
    /**
     * Seconds since the epoch, filled in by checkNewInstall; 0 means the timestamp has not yet
     * been loaded or created.
     */
    private long newInstallTs = 0;
    /**
     * Store key under which checkNewInstall reads and saves the install timestamp.
     */
    private String KEY_INSTALLED = "newInstall";
    private JSONObject extraStringInterpolator = new JSONObject();
    private GeoIpLocation geoIpLocation = new GeoIpLocation();

    private final Context context;
	private final Configuration configuration;
	private Bundle metadata;
	private AgeRating currentAgeRating;
	private AccessDeniedHandler accessDeniedHandler = new AccessDeniedHandler();

	public GalnofenContext(Context applicationContext,
			Configuration configuration) throws GalnofenException {
		this.context = applicationContext;

		// A null configuration throws here, before the age rating is worked out.
		if (configuration == null)
			throw ExceptionManager.newException(GalnofenException.class, "Failed to initiailized Context with empty Configuration");
		this.configuration = configuration;

		// A Mixed configuration starts as Child, so a mixed app begins restricted until
		// setCurrentAgeRating moves it to Adult; any other configured rating is used as is.
		switch (configuration.getAgeRating()) {
		case Mixed:
			currentAgeRating = AgeRating.Child;
			break;
		default:
			currentAgeRating = configuration.getAgeRating();
			break;
		}
	}

	public void setGooglePlayServiceSupported( boolean newValue ) {
		isGooglePlayServiceSupported.set(newValue);
	}

	public boolean isGooglePlayServiceSupported() {
		return isGooglePlayServiceSupported.get();
	}


	public String getExtraApiParams() {
		return extraApiParams.get();
	}


	public Configuration getConfiguration() {
		return configuration;
	}

	public Context getContext() {
		return context;
	}



	/**
	 * Loaded lazily on the first call and cached after that; if the helper returns null, the next
	 * call tries again.
	 */
	public Bundle getMetadata() {
		if (metadata == null) {
			metadata = ApplicationMetadataHelper.getMetadata(getContext());
		}

		return metadata;
	}

	public String getBundleEnvars() {

		return getConfiguration().getBundledEnvars();
	}

	public String getAppId() {
		String appId = null;
		if (configuration != null && configuration.getAppId() != null) {
			appId = configuration.getAppId();
		}
		return appId;
	}

	public String getAppSecret() {
		String appSecret = null;
		if (configuration != null && configuration.getAppSecret() != null) {
			appSecret = configuration.getAppSecret();
		}
		return appSecret;
	}


	public String getPackageName() {
		return getContext().getPackageName();
	}

	/**
	 * Returns 0 when the package manager cannot find this package, after logging an error.
	 */
	public int getPackageVersionCode() {
		int version = 0;
		try {
			version = getContext().getPackageManager().getPackageInfo(
					getPackageName(), PackageManager.GET_META_DATA).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			log.e("Failed to get Package Version");
		}

		return version;
	}

	/**
	 * Same lookup as getPackageVersionCode, but returns null when the package is not found.
	 */
	public String getPackageVersionName() {
		String version = null;
		try {
			version = getContext().getPackageManager().getPackageInfo(
					getPackageName(), PackageManager.GET_META_DATA).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			log.e("Failed to get Package Version");
		}

		return version;
	}

	public Locale getLocale() {
		return Locale.getDefault();
	}

	public Locale[] getAvaLocale() {
		return Locale.getAvailableLocales();
	}

	public String getOSCodename() {
		return Build.VERSION.CODENAME;
	}

	public int getOsApiVersion() {
		return Build.VERSION.SDK_INT;
	}

	public String getOSRelease() {
		return Build.VERSION.RELEASE;
	}

	public String getOSIncremental() {
		return Build.VERSION.INCREMENTAL;
	}

	public String getDeviceManufacturer() {
		return Build.MANUFACTURER;
	}

	public String getDeviceModel() {
		return Build.MODEL;
	}

	public String getDeviceScreenSize(){

		// Below HONEYCOMB_MR2 the old width and height getters are read; newer versions fill a
		// Point through getSize. Either way the result is "widthxheight", so 1080 and 1920 give
		// "1080x1920".
		Display di = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		String screenSize;
		if(Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB_MR2){

			screenSize = String.format("%dx%d", di.getWidth(), di.getHeight());

		} else {

			Point size = new Point(0, 0);
			di.getSize(size);
			screenSize = String.format("%dx%d", size.x, size.y);
		}

		return screenSize;
	}

	public String getProduct() {
		return Build.PRODUCT;
	}

	public String getBuildId() {
		return Build.ID;
	}

	public String getFingerprint() {
		return Build.FINGERPRINT;
	}

	public String getSerialNo() {

        // Build.SERIAL is read only on GINGERBREAD and later; earlier versions return null, and
        // getDeviceJson then leaves serialNo out.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
            return Build.SERIAL;
        else return null;

	}



	public DeviceIdentifiers getDeviceIdentifiers() {
		return deviceIdentifiers;
	}


	public boolean isDebuggable(){
		// Masks the application flags with FLAG_DEBUGGABLE; any nonzero result means the app was
		// built debuggable.
		return (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
	}

	public ApplicationInfo getApplicationInfo() {

		return getContext().getApplicationInfo();
	}

	public AccessDeniedHandler getAccessDeniedHandler() {
		return accessDeniedHandler;
	}

	public boolean isApplicationAuthorized() {
		return accessDeniedHandler.isApplicationAuthorized();
	}

	/**
	 * Looks up this app's own package with the caller's flags; returns null, after printing the
	 * stack trace, when the package is not found.
	 */
	public PackageInfo getPackageInfo(int flag){
		PackageInfo packageinfo = null;
		try {
			packageinfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), flag);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageinfo;
	}

	public NetworkStatus getNetworkStatus() {
		// A new handler is built on every call, and update() refreshes the status before it is
		// returned, so isOnline reflects the network at call time and not a cached value.
		NetworkStatus networkStatus = new NetworkStatusHandler(context.getApplicationContext()).getNetworkStatus();
		networkStatus.update();
		return networkStatus;
	}

	public boolean isOnline() {
		return getNetworkStatus().isOnline();
	}

    public boolean isScreenOn() {
        PowerManager pm =  (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm.isScreenOn();
    }


    /**
     * Checks to see if we have created our newInstallTs key. Otherwise, create a key with
     * current timestamp.
     * @param store
     */
    public void checkNewInstall( Store store ) {
        if( store.get(KEY_INSTALLED, this) != null ) {
            // Parses the stored string; a value that is not a number is logged and leaves
            // newInstallTs unchanged.
            try {newInstallTs = Long.parseLong(store.get(KEY_INSTALLED, this) ); }
            catch( Exception ex ) {
                log.d(ex);
            }
        }
        // Zero here covers a missing key, an unparsable value and a stored "0". In each of these
        // cases the current time in seconds is stamped and saved. For example, a stored "12345" is
        // kept as 12345, while a stored "abc" is replaced by the current time.
        if( newInstallTs == 0 ) {
            newInstallTs = TimeUnit.MILLISECONDS.toSeconds(new Date().getTime());
            store.save(KEY_INSTALLED, String.valueOf(newInstallTs), this);
        }
    }


    public long getNewInstallTs() {
        return newInstallTs;
    }

	public JSONObject getDeviceJson() {
		JSONObject device = new JSONObject();
        JSONObject envars = null;
		try {
            // Bundled envars that are not valid JSON leave envars null, and the only effect is
            // that the build block below is skipped.
            envars = new JSONObject(getBundleEnvars());
		} catch (JSONException e) {

			log.d(e);
		}


		try {

			// Any JSONException from these puts jumps to the outer catch, so the device object is
			// returned with whatever keys were added before the failure.
			device.put("manuf", getDeviceManufacturer());
			device.put("model", getDeviceModel());
			device.put("product", getProduct());
			device.put("osName",getOSCodename());
			device.put("osVer", getOSRelease());
			device.put("screenSize", getDeviceScreenSize());

            // Build id, fingerprint and serial are sent only when envars set
            // galnofen.sendDeviceBuildData to true.
            if(
                    envars != null &&
                    JsonHelper.traverse(envars, "galnofen", "sendDeviceBuildData").asBoolean()
            ) {

                // Double-brace initialisation: an anonymous JSONObject subclass fills itself in
                // its initialiser, and any JSONException thrown by its put reaches the outer
                // catch.
                device.put("build",

                        new JSONObject() {{

                            put("id",getBuildId());
                            byte[] fingerPrint;
                            try {
                                // NO_WRAP | URL_SAFE gives a single line that uses '-' and '_' in
                                // place of '+' and '/'; if android.util.Base64 cannot be loaded,
                                // the catch falls back to util.Base64.
                                fingerPrint = Base64.encode(getFingerprint().getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
                            }
                            catch (NoClassDefFoundError e) {
                                fingerPrint = util.Base64.encodeToByte(getFingerprint().getBytes(), false);
                            }
                            put("fingerprint",new String(fingerPrint));
                            if (getSerialNo() != null)
                                put("serialNo", getSerialNo());

                        }

                        }

                );
            }


			try {
				// putOpt skips a null value, so meminfo is left out when the file yields nothing.
				// Each file has its own try, so a failure on meminfo still lets cpuinfo be added.
				device.putOpt("meminfo", DeviceInfo.getDeviceInfoFromFile("/proc/meminfo"));
			} catch (JSONException e) {
				log.d(e);
			}

			try {
				device.putOpt("cpuinfo", DeviceInfo.getDeviceInfoFromFile("/proc/cpuinfo"));
			} catch (JSONException e) {
				log.d(e);
			}
		} catch (JSONException e) {
			log.d(e);
		}
		return device;
	}

	public void appendStringInterpolator(JSONObject extraStringInterpolator) {
		// Replaces the stored object with the merge of the new values into it through JsonHelper,
		// so repeated calls build on what earlier calls added.
		this.extraStringInterpolator = JsonHelper.mergeJSONObject(this.extraStringInterpolator, extraStringInterpolator);
	}

	public JSONObject getExtraStringInterpolator() {
		return extraStringInterpolator;
	}


    public void setGeoIpLocation( GeoIpLocation geoIpLocation ) {
        this.geoIpLocation = geoIpLocation;
    }

    public GeoIpLocation getGeoIpLocation() {
        return this.geoIpLocation;
    }

	public void setDeviceIdentifiers(DeviceIdentifiers deviceIdentifiers) {
		this.deviceIdentifiers = deviceIdentifiers;
	}


	public AgeRating getCurrentAgeRating() {
		return currentAgeRating;
	}

	public void setCurrentAgeRating(AgeRating currentAgeRating) {

		// In Mixed configuration, Adult is accepted only when the current rating is Child, Child
		// is always accepted, and Mixed is rejected. Under any other configuration only the
		// configured rating itself is accepted: with Adult configured, a request for Child logs an
		// error and the rating stays Adult. Rejected requests only log and never throw.
		switch (configuration.getAgeRating()) {
		case Mixed:
			switch (currentAgeRating) {
			case Adult:
				if (this.currentAgeRating == AgeRating.Child) {
					this.currentAgeRating = AgeRating.Adult;
				} else {
					log.e("Cannot set current age rating in mixed mode, when current age rating is not Child");
				}
				break;
			case Child:
				this.currentAgeRating = AgeRating.Child;
				break;
			default:
				log.e("Cannot set current age rating to mixed");
				break;
			}

			break;
		default:
			if (currentAgeRating == configuration.getAgeRating()) {
				this.currentAgeRating = currentAgeRating;
			} else {
				log.e("Cannot set current age rating");
			}
			break;
		}


	}
}
