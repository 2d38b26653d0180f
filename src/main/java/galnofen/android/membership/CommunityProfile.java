/*
 * Holds a community's name, optional summary and optional picture URL, and writes them out as the
 * profile JSON sent when a community is created.
 */
package galnofen.android.membership;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a community shows of itself. JSON: {name, summary?, pictUrl?}.
 */
public class CommunityProfile {

	private String name;
	private String summary;
	private Uri pictUrl;

	public CommunityProfile(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public Uri getPictUrl() {
		return pictUrl;
	}

	public void setPictUrl(Uri pictUrl) {
		this.pictUrl = pictUrl;
	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		// putOpt leaves out null values, so a profile with only a name gives {"name": ...}, and a
		// null name gives an empty object.
		json.putOpt("name", name);
		json.putOpt("summary", summary);
		// The picture Uri is written as its string form, and only when one is set.
		if (pictUrl != null) {
			json.put("pictUrl", pictUrl.toString());
		}
		return json;
	}

}
