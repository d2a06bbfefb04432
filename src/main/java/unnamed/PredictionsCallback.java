/*
 * Turns an autocomplete result into Prediction objects, puts them into the controller's adapter
 * and hands that adapter to the activity.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;

import java.util.ArrayList;

class PredictionsCallback implements ResultCallback
{
	final AddressSearchController controller;

	PredictionsCallback( AddressSearchController controller )
	{
		this.controller = controller;
	}

	@Override
	public void onResult( Result result )
	{
		handlePredictionsResult( (AutocompletePredictionBuffer) result );
	}

	public void handlePredictionsResult( AutocompletePredictionBuffer result )
	{
		if ( result != null )
		{
			// A failed status still sets this empty list, which clears the predictions shown; a
			// null result leaves them as they were.
			ArrayList<Prediction> predictions = new ArrayList<>();
			if ( result.getStatus().isSuccess() )
			{
				for ( AutocompletePrediction p : result )
				{
					predictions.add( new Prediction( p.getDescription(), p.getPlaceId() ) );
				}
			}
			controller.predictionAdapter.setItems( predictions );
			controller.activity.setAddressAdapter( controller.predictionAdapter );
			// Released only after each description and place id has been copied into a Prediction.
			result.release();
		}
	}
}
