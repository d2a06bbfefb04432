/*
 * Holds the description text and place id of one autocomplete suggestion; selectPrediction passes
 * the id to the Places API to look up coordinates.
 */
package unnamed;

/*
Wrapper for Google prediction
*/
public class Prediction
{
    private String description;
    private String placeId;

	public Prediction( String description, String placeId )
	{
        setDescription( description );
        setPlaceId( placeId );
    }

	public String getDescription()
	{
		return description;
	}

	public void setDescription( String description )
	{
		this.description = description;
	}

	public String getPlaceId()
	{
		return placeId;
	}

	public void setPlaceId( String placeId )
	{
		this.placeId = placeId;
	}
}
