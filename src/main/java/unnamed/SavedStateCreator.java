package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.internal.widget.AbsSpinnerCompat;

/**
 * Recreates AbsSpinnerCompat.SavedState from a parcel. The untyped interface methods forward to
 * the typed ones, so arrays have the right element type.
 */
public final class SavedStateCreator implements Parcelable.Creator
{
	@Override
	public Object createFromParcel(Parcel in)
	{
		return this.createState(in);
	}


	@Override
	public Object[] newArray(int size)
	{
		return this.createStateArray(size);
	}


	public AbsSpinnerCompat.SavedState createState(Parcel in)
	{
		return new AbsSpinnerCompat.SavedState(in);
	}


	public AbsSpinnerCompat.SavedState[] createStateArray(int size)
	{
		return new AbsSpinnerCompat.SavedState[size];
	}
}
