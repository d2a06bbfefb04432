/*
 * Holds a user's profile: API credentials, contact details, language, country, block date,
 * suspension and promo code. parseFromJson fills it from a server JSON object. loadFromPreferences
 * and saveToPreferences move the persisted fields to and from SharedPreferences; the error message
 * and payment flag stay in memory only. Most keys are built from keyPrefix, so profiles with
 * different prefixes keep separate entries for those keys.
 */
package unnamed;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class UserProfile {

	protected String apiToken;
	protected String apiSecret;
	protected String userEmail;
	protected String firstName;
	protected String phone;
	protected String language;
	protected String blockedUntil;
	protected int selectedItemPos;
	protected boolean suspended;
	private String promoCode;
	protected int id;
	protected String countryCode;
	private String errorMessage;
	private boolean paymentRequired;

	/**
	 * With the default prefix, the id is stored under 'assistant_info_id' and the promo code under
	 * 'assistantpromo', since that key adds no underscore.
	 */
	protected String keyPrefix = "assistant";
	
	/**
	 * id is always overwritten, becoming 0 when missing. Every other field changes only when its
	 * key is present and not JSON null, so a partial object keeps earlier values. The JSON keys
	 * phoneNumber, country and isSuspended feed phone, countryCode and suspended.
	 */
	public void parseFromJson(JSONObject pf) {
		setId(pf.optInt("id"));
		if (!pf.isNull("phoneNumber")) { 
			setPhone(pf.optString("phoneNumber"));
		}

		if (!pf.isNull("apiToken")) { 
			setApiToken(pf.optString("apiToken"));
		}

		if (!pf.isNull("apiSecret")) { 
			setApiSecret(pf.optString("apiSecret"));
		}

		if (!pf.isNull("userEmail")) { 
			setUserEmail(pf.optString("userEmail"));
		}

		if (!pf.isNull("firstName")) { 
			setFirstName(pf.optString("firstName"));
		}
		
		if (!pf.isNull("language")) { 
			setLanguage(pf.optString("language"));
		}

		if (!pf.isNull("country")) { 
			setCountryCode(pf.optString("country"));
		}

		// Kept as the raw string from the payload and not parsed into a date.
		if (!pf.isNull("blockedUntil")) { 
			setBlockedUntil(pf.optString("blockedUntil"));
		}

		if (!pf.isNull("isSuspended")) { 
			// The false default applies only when isSuspended is present but cannot be read as a
			// boolean, since null or missing keys are filtered out first.
			setSuspended(pf.optBoolean("isSuspended", false));
		}

		if (!pf.isNull("promoCode")) { 
			setPromoCode(pf.optString("promoCode"));
		}
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getApiToken() {
		return apiToken;
	}

	public void setApiToken(String apiToken) {
		this.apiToken = apiToken;
	}

	public String getApiSecret() {
		return apiSecret;
	}

	public void setApiSecret(String apiSecret) {
		this.apiSecret = apiSecret;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLanguage(String language) {
		this.language = language;		
	}

	public String getBlockedUntil() {
		return blockedUntil;
	}

	public void setBlockedUntil(String blockedUntil) {
		this.blockedUntil = blockedUntil;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setSelectedItemPos(int selectedItemPos) {
		this.selectedItemPos = selectedItemPos;
	}

	public void setSuspended(boolean suspended) {
		this.suspended = suspended;		
	}

	public boolean isSuspended() {
		return suspended;
	}

	public void setPromoCode(String promoCode) {
		this.promoCode = promoCode;		
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setPaymentRequired(boolean paymentRequired) {
		this.paymentRequired = paymentRequired;
	}

	/**
	 * Missing entries default to id -1, country 'US', position 0 and not suspended; every other
	 * string defaults to null. An empty preferences file therefore yields a profile with id -1.
	 */
	public void loadFromPreferences(SharedPreferences sp) {
		setId(sp.getInt(keyPrefix + "_info_id", -1));				
		setPhone(sp.getString(keyPrefix + "_info_phone", null));
		setApiToken(sp.getString(keyPrefix + "_info_api_token", null));				
		setApiSecret(sp.getString(keyPrefix + "_info_api_secret", null));				
		setFirstName(sp.getString(keyPrefix + "_info_firstname", null));
		setUserEmail(sp.getString(keyPrefix + "_info_user_email", null));				
		setLanguage(sp.getString(keyPrefix + "_info_language", null));
		setCountryCode(sp.getString(keyPrefix + "_info_countrycode", "US"));
		setBlockedUntil(sp.getString(keyPrefix + "_info_blocked_until", null));
		// The selected position and the suspended flag use fixed keys without keyPrefix, so every
		// prefix shares these two entries.
		setSelectedItemPos(sp.getInt("_selected_item_pos", 0));
		setSuspended(sp.getBoolean("_is_suspended", false));
		setPromoCode(sp.getString(keyPrefix + "promo", null));
	}

	/**
	 * Writes each field that loadFromPreferences reads, under the same keys, so a save followed by
	 * a load restores them.
	 */
	public void saveToPreferences(SharedPreferences sp) {
		SharedPreferences.Editor editor = sp.edit();

		editor.putInt(keyPrefix + "_info_id", id);
		editor.putString(keyPrefix + "_info_api_token", apiToken);
		editor.putString(keyPrefix + "_info_api_secret", apiSecret);
		editor.putString(keyPrefix + "_info_firstname", firstName);
		editor.putString(keyPrefix + "_info_phone", phone);
		editor.putString(keyPrefix + "_info_language", language);				
		editor.putString(keyPrefix + "_info_user_email", userEmail);				
		editor.putString(keyPrefix + "_info_countrycode", countryCode);
		editor.putString(keyPrefix + "_info_blocked_until", blockedUntil);
		editor.putInt("_selected_item_pos", selectedItemPos);
		editor.putBoolean("_is_suspended", suspended);
		editor.putString(keyPrefix + "promo", promoCode);			
		// commit writes synchronously before returning, unlike apply.
		editor.commit();
	}
}
