/*
 * Data holder for one driver's name, address, note, priority and dates. DriverHistory stores it as
 * Gson JSON, so the field names are the stored keys.
 */
package unnamed;

import java.util.Date;

/*
Contains historic information about drivers. Stored locally in the shared preferences.
*/
public class DriverRecord
{
	/**
	 * Stays the lowest int until setPriority is called.
	 */
	private int priority = Integer.MIN_VALUE;

	private String name  = "";
	private String address = "";
	private String note = "";
	/**
	 * With a null expiry, DriverHistory never treats the record as expired.
	 */
	private Date expiry = null;
	private Date fetched = null;

	public String getName()
	{
		return name;
	}

	public void setName( String name )
	{
		this.name = name;
	}

	public void setAddress( String address )
	{
		this.address = address;
	}

	public String getNote()
	{
		return note;
	}

	public void setNote( String note )
	{
		this.note = note;
	}

	public Date getExpiry()
	{
		return expiry;
	}

	public void setExpiry( Date expiry )
	{
		this.expiry = expiry;
	}

	public void setPriority( int priority )
	{
		this.priority = priority;
	}

	public void setFetched( Date fetched )
	{
		this.fetched = fetched;
	}

	public Date getFetched()
	{
		return fetched;
	}
}
