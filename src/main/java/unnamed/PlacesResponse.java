package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlacesResponse {

	protected PlacesStatus status;
	private ArrayList<PlaceResult> results;

	/**
	 * The status string must match a PlacesStatus name exactly. An unmatched name makes
	 * Enum.valueOf throw IllegalArgumentException. Empty or absent gives UNKNOWN.
	 */
	public void parseFromJson(JSONObject pgr) {
		String s = pgr.optString("status");
		if (s != null && !s.isEmpty()) {
			setStatus(Enum.valueOf(PlacesStatus.class, s));
		} else {
			setStatus(PlacesStatus.UNKNOWN);
		}
		
		// Rebuilt on every parse. Entries without a name are dropped, and that includes non-object
		// entries.
		results = new ArrayList<PlaceResult>();
		JSONArray phl = pgr.optJSONArray("results");
		if (phl != null) {		
			for(int j = 0; j < phl.length(); j++) {
				JSONObject pho = phl.optJSONObject(j);
				PlaceResult ph = new PlaceResult(this);
				ph.parseFromJson(pho);
				if (ph.getName() != null && !ph.getName().isEmpty()) {
					results.add(ph);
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
