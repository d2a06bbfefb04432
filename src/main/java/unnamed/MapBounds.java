/*
 * Builds a box of a given size in metres around a point. For each direction it searches for the
 * degree offset whose measured distance comes within 1% of half the size. Each search doubles a
 * step until it overshoots, then narrows by halving gaps between steps, measuring with
 * Location.distanceBetween. East and west share one longitude offset, while north and south are
 * searched apart.
 */
package unnamed;

import android.location.Location;

import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.LatLngBounds;

public class MapBounds
{
	public static LatLngBounds boundsAround( LatLng point, float widthMeters, float heightMeters )
	{
		float halfWidth = widthMeters / 2;
		float halfHeight = heightMeters / 2;

		LatLngBounds.Builder builder = LatLngBounds.builder();
		LatLng loc = point;
		{
			// Starts at one degree, about 111 km near the equator, so for a 1000 m target the
			// first test overshoots and the step halves on each pass until it drops under.
			double lngStep = 1;
			float[] res = new float[ 1 ];
			double prevLngStep = 0;

			boolean fastFound = false;
			while ( true )
			{
				Location.distanceBetween( loc.latitude, loc.longitude, loc.latitude, loc.longitude + lngStep, res );
				// Kept because lngStep is changed for the next pass before the stop test, and the
				// included point must use the step that res describes.
				double measuredStep = lngStep;

				// The east-west offset is matched against halfWidth, and the latitude offsets
				// below against halfHeight.
				if ( (res[ 0 ] - halfWidth) < 0 )
					if ( !fastFound )
					{
						lngStep = 2 * lngStep;
						prevLngStep = lngStep / 2;
					}
					else
					{
						// Once past the target, a step that falls short moves up by half its gap
						// to the previous step.
						double step = (lngStep - prevLngStep) / 2;
						prevLngStep = lngStep;
						lngStep = lngStep + step;
					}
				else
				{
					lngStep = lngStep - (lngStep - prevLngStep) / 2;
					fastFound = true;
				}

				// Stops within 1% of the target, at the measured step. For halfWidth 1000 that means
				// 990 to 1010 m.
				if ( Math.abs( res[ 0 ] - halfWidth ) > 0.01f * halfWidth )
					continue;
				else
				{
					builder.include( new LatLng( loc.latitude, loc.longitude + measuredStep ) );
					builder.include( new LatLng( loc.latitude, loc.longitude - measuredStep ) );
					break;
				}
			}
		}

		{
			double latStep = 1;
			float[] res = new float[ 1 ];
			double prevLatStep = 0;

			boolean foundFast = false;
			while ( true )
			{
				Location.distanceBetween( loc.latitude, loc.longitude, loc.latitude + latStep, loc.longitude, res );
				double measuredStep = latStep;

				if ( (res[ 0 ] - halfHeight) < 0 )
					if ( !foundFast )
					{
						latStep = 2 * latStep;
						prevLatStep = latStep / 2;
					}
					else
					{
						double step = (latStep - prevLatStep) / 2;
						prevLatStep = latStep;
						latStep = latStep + step;
					}
				else
				{
					latStep = latStep - (latStep - prevLatStep) / 2;
					foundFast = true;
				}

				if ( Math.abs( res[ 0 ] - halfHeight ) > 0.01f * halfHeight )
					continue;
				else
				{
					builder.include( new LatLng( loc.latitude + measuredStep, loc.longitude ) );
					// North only; the south edge gets its own search below because the distance
					// per degree of latitude can differ slightly in the two directions.
					break;
				}
			}
		}

		{
			double latStep = 1;
			float[] res = new float[ 1 ];
			double prevLatStep = 0;
			boolean foundFast = false;
			while ( true )
			{
				Location.distanceBetween( loc.latitude, loc.longitude, loc.latitude - latStep, loc.longitude, res );
				double measuredStep = latStep;

				if ( (res[ 0 ] - halfHeight) < 0 )
					if ( !foundFast )
					{
						latStep = 2 * latStep;
						prevLatStep = latStep / 2;
					}
					else
					{
						double step = (latStep - prevLatStep) / 2;
						prevLatStep = latStep;
						latStep = latStep + step;
					}
				else
				{
					latStep = latStep - (latStep - prevLatStep) / 2;
					foundFast = true;
				}

				if ( Math.abs( res[ 0 ] - halfHeight ) > 0.01f * halfHeight )
					continue;
				else
				{
					builder.include( new LatLng( loc.latitude - measuredStep, loc.longitude ) );
					break;
				}
			}
		}
		// The builder spans the four included points, giving a box of about widthMeters by
		// heightMeters.
		return builder.build();
	}
}
