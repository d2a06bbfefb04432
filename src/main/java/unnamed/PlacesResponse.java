/*
 * Parses a places-search response. The status string becomes a PlacesStatus, and each result
 * object becomes a PlaceResult, kept only if it has a non-empty name.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlacesResponse {

	protected PlacesStatus status;
	private ArrayList<PlaceResult> results;

	public void parseFromJson(JSONObject json) {
		String statusName = json.optString("status");
		if (statusName != null && !statusName.isEmpty()) {
			// Enum.valueOf throws IllegalArgumentException for a status that names no constant. An
			// absent status yields an empty string, and so UNKNOWN.
			setStatus(Enum.valueOf(PlacesStatus.class, statusName));
		} else {
			setStatus(PlacesStatus.UNKNOWN);
		}
		
		// Each parse replaces the list. Null entries parse to a nameless result and are dropped.
		results = new ArrayList<PlaceResult>();
		JSONArray resultArray = json.optJSONArray("results");
		if (resultArray != null) {		
			for(int j = 0; j < resultArray.length(); j++) {
				JSONObject resultObject = resultArray.optJSONObject(j);
				PlaceResult result = new PlaceResult(this);
				result.parseFromJson(resultObject);
				if (result.getName() != null && !result.getName().isEmpty()) {
					results.add(result);
				}
			}
		}
		
	}
	
	public void setStatus(PlacesStatus status) {
		this.status = status;
	}

	public ArrayList<PlaceResult> getResults() {
		return results;
	}
	
	
}
