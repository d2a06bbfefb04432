/*
 * Holds the contact and business details of a booking's assistant, filled in by
 * Booking.parseFromJson. The booking field points back to the Booking that created this object; it
 * is set once in the constructor.
 */
package unnamed;

public class Assistant {
	private int id;
	private String firstName;
	private String phoneNumber;
	private String businessName;
	private String businessPlace;
	
	final Booking booking;
	
	public Assistant(Booking booking) {
		this.booking = booking;
	}
	
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}
	public void setBusinessPlace(String businessPlace) {
		this.businessPlace = businessPlace;
	}
	
	
}
