package app.list.helper;

import android.view.View;
import android.widget.TextView;

/**
 * Reaches one row's views by id for an ItemBinder.
 */
public abstract class ItemHelper {
	protected abstract <V extends View> V findView( int id );

	public void setText( int id , CharSequence text )
	{
		// The id must name a TextView, or the assignment fails with a ClassCastException.
		TextView view = findView( id );
		view.setText( text );
	}

	public void apply( int id , Binder binder )
	{
		binder.bind( findView( id ) );
	}

	public void setOnClickListener( int id , View.OnClickListener listener )
	{
		findView( id ).setOnClickListener( listener );
	}

	/**
	 * Does custom work on one view of the row.
	 */
	public interface Binder {
		void bind( View view );
	}
}
