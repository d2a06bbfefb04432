/*
 * Parses one place entry of a places-search response, keeping the names, the address strings, the
 * first photo's reference and the geometry coordinates.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlaceResult {

	/**
	 * The response this result belongs to, set once at construction.
	 */
	final PlacesResponse response;
	
	protected String photoReference;
	protected String name;
	protected String icon;
	protected String reference;
	protected String vicinity;
	protected String placeId;
	protected String formattedAddress;	
	protected double lat;
	protected double lng;
	
	public PlaceResult(PlacesResponse response) {
		this.response = response;
	}
	
	/**
	 * A null object leaves every field unset. Missing string keys become empty strings through
	 * optString.
	 */
	public void parseFromJson(JSONObject pn) {							
		if (pn != null) {
			name = pn.optString("name");
			reference = pn.optString("reference");
			placeId = pn.optString("place_id");
			vicinity = pn.optString("vicinity");
			formattedAddress = pn.optString("formatted_address");
			icon = pn.optString("icon");		
			
			JSONArray phr = pn.optJSONArray("photos");
			if (phr !=null && phr.length() > 0) {
				JSONObject php = phr.optJSONObject(0);
				if (php != null) {
					photoReference = php.optString("photo_reference");
				}
			}
			
			// lat and lng stay 0.0 when geometry or location is missing, and become NaN through
			// optDouble when location lacks the key.
			JSONObject geo = pn.optJSONObject("geometry");
			if (geo != null) {
				JSONObject loc = geo.optJSONObject("location");
				if (loc != null) {
					lat = loc.optDouble("lat");
					lng = loc.optDouble("lng");					
				}
			}
		}		
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public String getFormattedAddress() {
		return formattedAddress;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}
}
