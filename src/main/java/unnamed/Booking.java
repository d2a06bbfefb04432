/*
 * Models one ride booking and fills it from a server JSON object in parseFromJson. That call also
 * fills the Passenger, Driver and Assistant that the booking creates and owns, each of which holds
 * a back reference to it. Ride timing state lives in an EtaController. copyFrom carries that
 * state, plus the cancelled and updating flags, over from another booking. Only the updating flag
 * is read and written under a private lock, so threads that use its accessors see each other's
 * writes.
 */
package unnamed;

import android.location.Location;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class Booking {
	private int id;
	private int status;
	private int driverId;
	private int assistantId;
	private int passengerId;
	private double latitude;
	private double longitude;
	private long lastUserCacheTime;
	private int nearbyDistance;
	private int immediateDistance;
	private int maxSearchTime;
	private int locationCode;
	/**
	 * Double.MIN_VALUE is the smallest positive double, not the most negative one, so the default
	 * sits just above zero until setMaxDistance is called.
	 */
	private double maxDistance = Double.MIN_VALUE;
	private int searchTime;
	/**
	 * Null until a parse sees a non-null searchMessage; each such parse then replaces it with a
	 * fresh list.
	 */
	private ArrayList<CodedLabel> searchMessages;
	private boolean wheelChairAccessible;
	private String endTime;

	
	public boolean isWheelChairAccessible() {
		return wheelChairAccessible;
	}

	public void setWheelChairAccessible(boolean wheelChairAccessible) {
		this.wheelChairAccessible = wheelChairAccessible;
	}

	private long cacheTimestamp;
	/**
	 * The related parties are created eagerly with a back reference to this booking, so their
	 * getters never return null and parseFromJson only updates their fields.
	 */
	private Passenger passenger = new Passenger(this);
	private Driver driver = new Driver(this);
	private Assistant assistant = new Assistant(this);
	private EtaController rideState = new EtaController();
	private boolean cancelled;
	private int selectedIndex = -1;
	/**
	 * Guards only the updating flag; all other fields are accessed without it.
	 */
	private Object lock = new Object();
	private boolean updating;
	
	public EtaController getRideState() {
		return rideState;
	}
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getDriverId() {
		return driverId;
	}
	public void setDriverId(int driverId) {
		this.driverId = driverId;
	}
	public void setPassengerId(int passengerId) {
		this.passengerId = passengerId;
	}
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	
	public void setAssistantId(int assistantId) {
		this.assistantId = assistantId;
	}

	public boolean isUpdating() {
		synchronized(lock) {
			return updating;
		}
	}
	public void setUpdating(boolean updating) {
		synchronized(lock) {
			this.updating = updating;
		}		
	}

	/**
	 * Builds a Location with an empty provider name from the stored coordinates. It also sets
	 * locationCode to Integer.MIN_VALUE, which getLocationCode returns afterwards.
	 */
	public Location toLocation() {
		Location l = new Location("");
		l.setLatitude(getLatitude());
		l.setLongitude(getLongitude());
		locationCode = Integer.MIN_VALUE;
		return l;
	}
	
	
	public Passenger getPassenger() {
		return passenger;
	}

	public Driver getDriver() {
		return driver;
	}

	public void updateCacheTime() {
		// Stores the current wall-clock time in milliseconds since the epoch.
		cacheTimestamp = (new Date()).getTime();		
	}

	public void setMaxSearchTime(int maxSearchTime) {
		this.maxSearchTime = maxSearchTime;
	
	}

	public void setNearbyDistance(int nearbyDistance) {
		this.nearbyDistance = nearbyDistance;
	}

	public void setImmediateDistance(int immediateDistance) {
		this.immediateDistance = immediateDistance;
	}

	public void setLastUserCacheTime(long mt) {
		this.lastUserCacheTime = mt;
	}

	public long getLastUserCacheTime() {
		return lastUserCacheTime;
	}

	public double getMaxDistance() {
		return maxDistance;
	}

	public void setMaxDistance(double maxDistance) {
		this.maxDistance = maxDistance;
	}
	
	public Assistant getAssistant() {
		return assistant;
	}

	/**
	 * The time the ride must end by, as a UTC timestamp, or null when the ride has no limit.
	 */
	public String getEndTime() {
		return endTime;
	}
	public int getLocationCode() {
		return locationCode;
		
	}

	/**
	 * Copies only the ride state and the two flags; id, status, coordinates and the related
	 * parties keep their own values. For example, after a.copyFrom(b) with b cancelled, a is
	 * cancelled but a.getId() is unchanged.
	 */
	public void copyFrom(Booking b) {
		rideState.copyFrom(b.getRideState());
		cancelled = b.cancelled;
		// Uses the locked accessors on both sides, so the flag is read under b's lock and written
		// under this booking's lock.
		setUpdating(b.isUpdating());
	}

	public int getSearchTime() {
		return searchTime;
	}
	
	public void setSearchTime(int searchTime) {
		this.searchTime = searchTime;
	}

	public ArrayList<CodedLabel> getSearchMessages() {
		return searchMessages;
	}

	/**
	 * Accepts status codes 0 through 19 inclusive; for example, 19 is valid, while 20 and -1 are
	 * not.
	 */
	public boolean isStatusValid() {
		return getStatus() >= 0 && getStatus() < 20;
	}

	/**
	 * Keys read with optInt, optLong or optBoolean fall back to 0 or false when missing, and
	 * optDouble falls back to NaN. The driverId, passengerId and assistantId keys fall back to
	 * Integer.MIN_VALUE instead.
	 */
	public void parseFromJson(JSONObject u) {
		setId(u.optInt("id"));
		setStatus(u.optInt("status"));
		setDriverId(u.optInt("driverId", Integer.MIN_VALUE));
		setPassengerId(u.optInt("passengerId", Integer.MIN_VALUE));
		setAssistantId(u.optInt("assistantId", Integer.MIN_VALUE));
		setLatitude(u.optDouble("latitude"));
		setLongitude(u.optDouble("longitude"));
		setNearbyDistance(u.optInt("nearbyDistance"));
		setMaxSearchTime(u.optInt("maxSearchTime"));
		setImmediateDistance(u.optInt("immediateDistance"));
		setLastUserCacheTime(u.optLong("lastUserCacheTime"));
		setWheelChairAccessible(u.optBoolean("wheelChairAccessible"));
		// A missing or JSON-null endTime keeps the previous value, which starts as null.
		if (!u.isNull("endTime")) {
			endTime = u.optString("endTime");
		}

		JSONObject pp = u.optJSONObject("passenger");
		if (pp != null) {
			// The passenger id is read as a string and set even when absent, in which case
			// optString gives an empty string.
			getPassenger().setId(pp.optString("id"));
			if (!pp.isNull("firstName")) { 
				getPassenger().setFirstName(pp.optString("firstName"));
			}
			if (!pp.isNull("phoneNumber")) { 
				getPassenger().setPhoneNumber(pp.optString("phoneNumber"));
			}
		}
		
		JSONObject pd = u.optJSONObject("driver");
		if (pd != null) {
			// Each driver field is written only when its key is present and not JSON null, so a
			// partial driver object updates only the fields it carries.
			if (!pd.isNull("id")) { 
				getDriver().setId(pd.optInt("id"));
			}
			if (!pd.isNull("firstName")) { 
				getDriver().setFirstName(pd.optString("firstName"));
			}

			if (!pd.isNull("lastName")) { 
				getDriver().setLastName(pd.optString("lastName"));
			}

			if (!pd.isNull("phoneNumber")) { 
				getDriver().setPhoneNumber(pd.optString("phoneNumber"));
			}
			
			if (!pd.isNull("onDuty")) { 
				getDriver().setOnDuty(pd.optBoolean("onDuty"));
			}
			
			if (!pd.isNull("cabType")) { 
				getDriver().setCabType(pd.optInt("cabType"));
			}
			
			if (!pd.isNull("licenseNumber")) { 
				getDriver().setLicenseNumber(pd.optString("licenseNumber"));
			}
			
			if (!pd.isNull("licensePlate")) { 
				getDriver().setLicensePlate(pd.optString("licensePlate"));
			}
			
			if (!pd.isNull("cabNumber")) { 
				getDriver().setCabNumber(pd.optString("cabNumber"));
			}
			
			if (!pd.isNull("cabCompany")) { 
				getDriver().setCabCompany(pd.optString("cabCompany"));
			}
			
			if (!pd.isNull("cabColor")) { 
				getDriver().setCabColor(pd.optInt("cabColor"));
			}
			
			if (!pd.isNull("locationId")) { 
				getDriver().setLocationId(pd.optInt("locationId"));
			}
		}

		JSONObject ax = u.optJSONObject("assistant");
		if (ax != null) {
			// The assistant id is always overwritten, becoming 0 when the key is missing.
			getAssistant().setId(ax.optInt("id"));
			if (!ax.isNull("firstName")) { 
				getAssistant().setFirstName(ax.optString("firstName"));
			}
			if (!ax.isNull("phoneNumber")) { 
				getAssistant().setPhoneNumber(ax.optString("phoneNumber"));
			}
			if (!ax.isNull("businessName")) { 
				getAssistant().setBusinessName(ax.optString("businessName"));
			}
			if (!ax.isNull("businessPlace")) { 
				getAssistant().setBusinessPlace(ax.optString("businessPlace"));
			}
		}
		
		setSearchTime(u.optInt("searchTime"));
		// A present searchMessage replaces the list, while an absent or null one leaves the
		// previous list, which may be null.
		if (!u.isNull("searchMessage")) {
			searchMessages = new ArrayList<CodedLabel>();
			JSONArray pars = u.optJSONArray("searchMessage");			
			for(int i = 0; i < pars.length(); i++) {
				JSONObject po = pars.optJSONObject(i);
				// Entries that are not objects come back null from optJSONObject and are skipped.
				if (po != null) {
					CodedLabel p = new CodedLabel();
					// visibleAt becomes the code and message becomes the label. For example,
					// {visibleAt: 30, message: 'Still searching'} gives code 30 with that label;
					// entries with an empty or missing message are dropped.
					p.setCode(po.optInt("visibleAt"));
					p.setLabel(po.optString("message"));
					if (p.getLabel() != null && !p.getLabel().isEmpty()) {
						searchMessages.add(p);
					}					 						
				}
			}			
		}
	}

}
