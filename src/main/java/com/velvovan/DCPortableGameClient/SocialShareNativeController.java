/*
 * Shares a video file through Android's send chooser and reports the outcome to native code
 * through nativeOnShareCompleted or nativeOnShareFailed. setActivityRef must be called before
 * shareVideo, because shareVideo uses the stored activity to query apps and launch the chooser,
 * and setActivityRef can also rename the media folder after the app label. A video outside
 * external storage is first copied into a temp folder under that media folder. Apps listed under
 * disableSocialSharingNative.video in the cargo JSON are left out of the chooser. onActivityResult
 * turns the chooser's result into one of the native callbacks.
 */
package com.velvovan.DCPortableGameClient;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import galnofen.android.cppwrapper.GalnofenWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocialShareNativeController {
	/**
	 * onActivityResult matches this code to recognise the chooser's result and ignores results
	 * with any other code.
	 */
	public static final int SOCIALSHARE_VIDEO_REQUEST_CODE = 24715;

	private static SocialShareNativeController instance = null;
	private static WeakReference<Activity> s_activity = null;
	/**
	 * Default folder named Share, used until setActivityRef finds a non-empty app label.
	 */
	protected static File mediaDir = new File(Environment.getExternalStorageDirectory(), "Share");

	public static SocialShareNativeController getInstance() {
		if (SocialShareNativeController.instance == null) {
			SocialShareNativeController.instance = new SocialShareNativeController();
		}
		return instance;
	}

	public static void setActivityRef(Activity activity) {
		SocialShareNativeController.s_activity = new WeakReference<Activity>(activity);

		// The label resource id is resolved to a string, so a label of "MyGame" makes the media
		// folder MyGame under external storage.
		String appName = activity.getString(activity.getApplicationInfo().labelRes);
		if (appName.length() > 0) {
			SocialShareNativeController.mediaDir = new File(Environment.getExternalStorageDirectory(), appName);
		}
	}

	public static void shareVideo(final String videoPath) {
		File file = new File(videoPath);
		if (!file.exists()) {
			getInstance().nativeOnShareFailed("File not found");
			return;
		}

		Uri videoUri = Uri.fromFile(file);

		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			getInstance().nativeOnShareFailed("Device Not Found(SD Card)");
			return;
		}

		// This is a substring test against the external storage path: matching paths are shared in
		// place, and any other file is copied to temp/share.mp4 under mediaDir, replacing the copy
		// from the previous share.
		if (!videoPath.contains(Environment.getExternalStorageDirectory().getPath())) {
			if (!mediaDir.exists() && !mediaDir.mkdirs()){
				getInstance().nativeOnShareFailed("Cannot Create Directory");
				return;
			}

			File tempdir = new File(mediaDir, "temp");
			if (!tempdir.exists() && !tempdir.mkdirs()){
				getInstance().nativeOnShareFailed("Cannot Create Directory");
				return;
			}

			try{
				File tempFile = new File(tempdir, "share.mp4");
				tempFile.createNewFile();

				FileInputStream fIn = new FileInputStream(file);
				FileChannel fChanIn = fIn.getChannel();

				FileOutputStream fOut = new FileOutputStream(tempFile);
				FileChannel fChanOut = fOut.getChannel();

				// block size is 50mb
				long longChunkSize = Math.min(52428800, fChanIn.size());

				// Chunks are at most 52428800 bytes (50 MB), so a 120 MB file is copied from
				// offsets 0, 50 MB and 100 MB, and the loop ends once transferTo returns 0.
				long offset = 0;

				while( fChanIn.transferTo(offset, longChunkSize, fChanOut) > 0 ){
					offset += longChunkSize;
				}

				if (fIn != null)
					fIn.close();
				if (fOut != null)
					fOut.close();

				videoUri = Uri.fromFile(tempFile);
			}catch(IOException e){
				e.printStackTrace();
				getInstance().nativeOnShareFailed("Cannot create temp file");
				return;
			}
		}

		//  get disabled videoVendors
		ArrayList<String> videoVendors = new ArrayList<String>();
		// A cargo parse error is only logged, and sharing goes on with whatever vendors were added
		// before the exception.
		try {
			JSONObject cargo = GalnofenWrapper.getCargo();
			if (cargo != null && cargo.has("disableSocialSharingNative")) {
				JSONObject disabledSocialSharing = cargo.getJSONObject("disableSocialSharingNative");
				if (disabledSocialSharing != null) {
					if (disabledSocialSharing.has("video")) {
						JSONArray videoVendorsJson = disabledSocialSharing.getJSONArray("video");
						if (videoVendorsJson != null) {
							for (int j = 0; j < videoVendorsJson.length(); j++) {
								videoVendors.add(videoVendorsJson.getString(j));
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			Log.d("SocialShareNative", "cannot parse Galnofen cargo, ignoring it");
		}

		// Create the new Intent using the 'Send' action.
		final Intent share = new Intent(Intent.ACTION_SEND);

		// Set the MIME type
		share.setType("video/mp4");

		// Lets the receiving app read the file URI.
		share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		// Add the URI to the Intent.
		share.putExtra(Intent.EXTRA_STREAM, videoUri);

		PackageManager pm = s_activity.get().getPackageManager();
		List<ResolveInfo> resInfo = pm.queryIntentActivities(share, 0);
		final List<Intent> intentList = new ArrayList<Intent>();

		// Each matching activity becomes its own explicit intent, targeted by package and activity
		// name, unless its package is in the disabled list.
		for (int i = 0; i < resInfo.size(); i++) {
			ResolveInfo info = resInfo.get(i);
			String packageName = info.activityInfo.packageName;

			if (videoVendors != null && videoVendors.contains(packageName)) {
				Log.d("SocialShareController",
						"excluded option: " + packageName);
			} else {
				Log.d("SocialShareController",
						"added option: " + packageName);

				Intent targetIntent = new Intent(share);
				targetIntent.setComponent(new ComponentName(packageName,
						info.activityInfo.name));
				intentList.add(targetIntent);
			}
		}

		if (intentList.isEmpty()) {
			getInstance().nativeOnShareFailed("No app available for sharing");
			return;
		}

		// Show a chooser limited to the remaining options.
		Intent filteredSharingIntent = Intent.createChooser(intentList.remove(0), null);
		// The first remaining intent becomes the chooser's main target and the rest are added as
		// initial intents, so each allowed app appears once.
		filteredSharingIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Intent[intentList.size()]));
		s_activity.get().startActivityForResult(filteredSharingIntent, SOCIALSHARE_VIDEO_REQUEST_CODE);
	}

	public static void onActivityResult (int requestCode, int resultCode, Intent data){
		if (requestCode == SOCIALSHARE_VIDEO_REQUEST_CODE){
			// Both cancel and OK count as completion, and any other result code is reported as a
			// failure with a generic message.
			if (resultCode == Activity.RESULT_CANCELED || resultCode == Activity.RESULT_OK){
				getInstance().nativeOnShareCompleted();
			} else {
				getInstance().nativeOnShareFailed("Unknown error occured");
			}
		}
	}

	private native void nativeOnShareCompleted();
	private native void nativeOnShareFailed(String errorMsg);
}
