package galnofen.android.membership;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a member shows of itself: name, status, gender, age and picture.
 * JSON: {name, status?, gender?, age?, pictUrl?}.
 */
public class MemberProfile {

	/** The bridge sends genders as ordinals, so the order is fixed. */
	public enum Gender {
		Unknown, Male, Female
	}

	private String name;
	private String status;
	/**
	 * Gender is never null: it starts as Unknown and setGender maps null to Unknown.
	 */
	private Gender gender = Gender.Unknown;
	private int age;
	private Uri pictUrl;

	public MemberProfile(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Gender getGender() {
		return gender;
	}

	public void setGender(Gender gender) {
		this.gender = gender == null ? Gender.Unknown : gender;
	}

	/** 0 when not known. */
	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public Uri getPictUrl() {
		return pictUrl;
	}

	public void setPictUrl(Uri pictUrl) {
		this.pictUrl = pictUrl;
	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		// putOpt skips a null value, so an unset name or status is left out.
		json.putOpt("name", name);
		json.putOpt("status", status);
		// Unknown is left out; the others are sent lowercased, e.g. "female".
		if (gender != Gender.Unknown) {
			json.put("gender", gender.name().toLowerCase());
		}
		// An age of 0 or below is left out, which is why 0 means not known.
		if (age > 0) {
			json.put("age", age);
		}
		if (pictUrl != null) {
			// Sent as the Uri's string form, only when set.
			json.put("pictUrl", pictUrl.toString());
		}
		return json;
	}

}
