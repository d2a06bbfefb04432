/*
 * Holds the passenger's id, first name and phone from a booking payload. Unlike Driver's id, this
 * id is a string; booking points back to the owning Booking.
 */
package unnamed;

public class Passenger {
	private String id;
	private String firstName;
	private String phoneNumber;
	final Booking booking;
	
	public Passenger(Booking booking) {
		this.booking = booking; 
	}
	
	public void setId(String id) {
		this.id = id;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
}
