/*
 * Parses a server error payload into an id, a title, a display message and a list of service
 * areas. parseFromJson does nothing for a null object. infos is never cleared, so parsing twice
 * into one instance appends the second payload's areas after the first's.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ErrorResponse {
	private int errorId;
	private String title;
	private String displayMessage;
	private ArrayList<ServiceArea> infos = new ArrayList<ServiceArea>();
	
	public void parseFromJson(JSONObject json) {
		if (json != null) {
			// A missing errorId becomes Integer.MIN_VALUE, while a missing title or displayMessage
			// becomes an empty string through optString.
			setErrorId(json.optInt("errorId", Integer.MIN_VALUE));
			setDisplayMessage(json.optString("displayMessage"));				
			setTitle(json.optString("title"));
			
			JSONArray infoArray =  json.optJSONArray("info");
			if (infoArray != null) {
				for(int j = 0; j < infoArray.length(); j++) {
					// An element that is not an object makes getJSONObject throw; the exception is
					// printed and the loop moves on to the next element.
					try {
						JSONObject areaObject = infoArray.getJSONObject(j);
						getInfos().add(ServiceArea.parseServiceArea(areaObject));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}							
		}
	}

	public void setErrorId(int errorId) {
		this.errorId = errorId;
	}

	public String getDisplayMessage() {
		return displayMessage;
	}

	public void setDisplayMessage(String displayMessage) {
		this.displayMessage = displayMessage;
	}

	public ArrayList<ServiceArea> getInfos() {
		return infos;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean hasInfos() {
		// True only when at least one service area has been parsed.
		return infos != null && !infos.isEmpty();
	}

	public String getTitle() {
		return title;
	}
}
