/*
 * Holds one position fix: its coordinates, accuracy, bearing, fix type, satellite count and an id,
 * each set one at a time.
 */
package unnamed;

import android.location.Location;

public class GeoPoint {
    private double latitude;
    private double longitude;
    private double accuracy;
    private double bearing;
    private int id;
	private int fixType;
	private int satellites;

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
	
	public void setFixType(int fixType) {
		this.fixType = fixType;
	}

	public void setSatellites(int satellites) {
		this.satellites = satellites;
	}

	public void setAccuracy(double accuracy) {
		this.accuracy = accuracy;
		
	}
	public void setBearing(double bearing) {
		this.bearing = bearing;		
	}

	/**
	 * Copies only latitude and longitude into the Location, which gets an empty provider name;
	 * accuracy, bearing, fix type and satellites are left out.
	 */
	public Location toLocation() {
		Location l = new Location("");
		l.setLatitude(getLatitude());
		l.setLongitude(getLongitude());
		return l;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
}
