/*
 * Carries one ride message: its id, title and text, a start and end date, two flags for when it
 * may show, and a frequency. Each field has a plain getter and setter with no checks.
 */
package unnamed;

/**
 * Plain holder. Numbers start at 0, flags at false and strings at null until they are set.
 */
public class RideMessage
{
	private int id;
	private String title;
	private String message;
	/**
	 * Both dates are kept as strings; nothing here checks or parses their format, so any
	 * comparison is left to the caller.
	 */
	private String startDate;
	private String endDate;
	private boolean displayOnAppStart;
    private boolean displayOnDispatchRequest;
    /**
     * Any int is accepted here, including zero and negatives; this class does not define a unit.
     */
    private int frequency;

	public int getId()
	{
		return id;
	}

	public void setId( int id )
	{
		this.id = id;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle( String title )
	{
		this.title = title;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage( String message )
	{
		this.message = message;
	}

	public String getStartDate()
	{
		return startDate;
	}

	public void setStartDate( String startDate )
	{
		this.startDate = startDate;
	}

	public String getEndDate()
	{
		return endDate;
	}

	public void setEndDate( String endDate )
	{
		this.endDate = endDate;
	}

	public boolean isDisplayOnAppStart()
	{
		return displayOnAppStart;
	}

	public void setDisplayOnAppStart( boolean displayOnAppStart )
	{
		this.displayOnAppStart = displayOnAppStart;
	}

    public boolean isDisplayOnDispatchRequest()
    {
        return displayOnDispatchRequest;
    }

    public void setDisplayOnDispatchRequest(boolean displayOnDispatchRequest)
    {
        this.displayOnDispatchRequest = displayOnDispatchRequest;
    }

    public int getFrequency()
    {
        return frequency;
    }

    public void setFrequency(int frequency)
    {
        this.frequency = frequency;
    }
}
