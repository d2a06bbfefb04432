/*
 * Holds a driver's identity, contact and cab details, written by Booking.parseFromJson from a
 * booking payload's driver object. The Location is set separately through setLocation.
 * getCabIconResource turns the numeric cabColor and cabType into a drawable resource id: colour
 * picks the family of icons, type picks a vehicle within it, and unmatched values fall back to a
 * generic cab icon.
 */
package unnamed;

import com.evdatia.app.R;

import android.content.Context;
import android.location.Location;

public class Driver {
	private int id;
	private String firstName;
	private String lastName;
	private String phoneNumber;
	private boolean onDuty;
	/**
	 * Only 2, 3 and 4 map to specific vehicle icons in getCabIconResource; any other value gets
	 * the colour's generic cab icon.
	 */
	private int cabType;
	private String licenseNumber;
	private String licensePlate;
	private String cabNumber;
	private String cabCompany;
	/**
	 * Values 1 to 7 select the white, black, red, blue, green, yellow and silver icon sets; any
	 * other value gets the default ic_cab icon.
	 */
	private int cabColor;
	private int locationId;
	/**
	 * Not filled from JSON, so it stays null until setLocation is called.
	 */
	private Location location;
	
	/**
	 * Back reference to the booking that created this driver; set once in the constructor.
	 */
	final Booking booking;
	
	public Driver(Booking booking) {
		this.booking = booking; 
	}
	
	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
	
	public String getLicensePlate() {
		return licensePlate;
	}

	public void setLicensePlate(String licensePlate) {
		this.licensePlate = licensePlate;
	}

	public String getLicenseNumber() {
		return licenseNumber;
	}

	public void setLicenseNumber(String licenseNumber) {
		this.licenseNumber = licenseNumber;
	}

	public int getLocationId() {
		return locationId;
	}

	public void setLocationId(int locationId) {
		this.locationId = locationId;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	
	public void setOnDuty(boolean onDuty) {
		this.onDuty = onDuty;
	}
	public void setCabCompany(String cabCompany) {
		this.cabCompany = cabCompany;
	}

	public String getCabCompany() {
		return cabCompany;
	}

	public String getCabNumber() {
		return cabNumber;
	}

	public void setCabNumber(String cabNumber) {
		this.cabNumber = cabNumber;
	}
	public void setCabType(int cabType) {
		this.cabType = cabType;
	}
	
	public void setCabColor(int cabColor) {
		this.cabColor = cabColor;
	}
	
	public void setLocation(Location l) {
		location = l;		
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * Chooses first by cabColor, then by cabType. For example, cabColor 3 with cabType 4 returns
	 * car_sedan_red, cabColor 3 with cabType 1 returns ic_cab_red, and cabColor 0 returns ic_cab
	 * whatever the type.
	 */
	public int getCabIconResource(Context context) {
		
		switch(cabColor) {
			case 1:
				// Each inner case returns directly, so no break is needed; a type without a case
				// falls through to the colour's generic icon after the inner switch.
				switch(cabType) {
					case 2:
						return R.drawable.car_suv_white;
					case 3:
						return R.drawable.car_taxi_white;
					case 4:
						return R.drawable.car_sedan_white;												
				}
				// For colour 1 the fallback is the same generic icon that the default branch uses.
				return R.drawable.ic_cab;				
			case 2:
				switch(cabType) {
					case 2:
						return R.drawable.car_suv_black;
					case 3:
						return R.drawable.car_taxi_black;
					case 4:
						return R.drawable.car_sedan_black;												
				}
				return R.drawable.ic_cab_black;				
			case 3:
				switch(cabType) {
					case 2:
						return R.drawable.car_suv_red;
					case 3:
						return R.drawable.car_taxi_red;
					case 4:
						return R.drawable.car_sedan_red;												
				}
				return R.drawable.ic_cab_red;				
			case 4:
				switch(cabType) {
					case 2:
						return R.drawable.car_suv_blue;
					case 3:
						return R.drawable.car_taxi_blue;
					case 4:
						return R.drawable.car_sedan_blue;												
				}
				return R.drawable.ic_cab_blue;				
			case 5:
				switch(cabType) {
					case 2:
						return R.drawable.car_suv_green;
					case 3:
						return R.drawable.car_taxi_green;
					case 4:
						return R.drawable.car_sedan_green;												
				}
				return R.drawable.ic_cab_green;				
				
			case 6:
				switch(cabType) {
					case 2:
						return R.drawable.car_suv_yellow;
					case 3:
						return R.drawable.car_taxi_yellow;
					case 4:
						return R.drawable.car_sedan_yellow;												
				}
				return R.drawable.ic_cab_yellow;				
				
			case 7:
				switch(cabType) {
					case 2:
						return R.drawable.car_suv_silver;
					case 3:
						return R.drawable.car_taxi_silver;
					case 4:
						return R.drawable.car_sedan_silver;												
				}
				return R.drawable.ic_cab_silver;				
			
			default:
				return R.drawable.ic_cab;				
		}		
	}
	
	
}
