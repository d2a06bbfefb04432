package unnamed;

import android.support.v7.internal.widget.AbsSpinnerCompat;
import android.util.SparseArray;
import android.view.View;

public class ViewRecycler
{
    private final SparseArray<View> activeViews;
    final AbsSpinnerCompat spinner;

    public ViewRecycler( AbsSpinnerCompat spinner )
    {
        this.spinner = spinner;
        activeViews = new SparseArray<View>();
    }

    /**
     * Replaces any view already stored at this position.
     */
    public void put( int position, View view )
    {
        this.activeViews.put( position, view );
    }

    /**
     * Removes the view it returns, so each stored view is handed out at most once. Returns null
     * when nothing is stored there.
     */
    public View take( int position )
    {
        View view = this.activeViews.get( position );
        if ( view != null )
            this.activeViews.delete( position );

        return view;
    }

    /**
     * Passes every stored view to the spinner, then empties the store.
     */
    public void recycleAll()
    {
        SparseArray<View> views = this.activeViews;
        int viewCount = views.size();

        for ( int i = 0; i < viewCount; i++ )
        {
            View view = views.valueAt( i );
            if ( view != null )
                AbsSpinnerCompat.a( spinner, view, true );
        }

        views.clear();
    }
}
