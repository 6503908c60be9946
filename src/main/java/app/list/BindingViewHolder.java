/*
 * Row holder that passes each bound item of type D to the subclass's bindItem, with one helper
 * built on first bind and reused afterwards, and caches child views by id so later lookups skip
 * the view tree.
 */
package app.list;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.list.helper.BindingHelper;
import app.list.helper.ItemHelper;

public abstract class BindingViewHolder<D> extends RecyclerView.ViewHolder {
	private SparseArray<View>views = new SparseArray<>();

	private ItemHelper helper;

	public BindingViewHolder( View itemView ) {
		super( itemView );
	}

	public BindingViewHolder( ViewGroup parent , int resId )
	{
		// Inflates without attaching, since RecyclerView attaches the row itself.
		this( LayoutInflater.from( parent.getContext() ).inflate(
				resId ,  parent , false
		) );
	}

	protected abstract void bindItem( D itemData , ItemHelper helper );

	final void bind( D data )
	{
		if( null == helper )
		{
			helper = new BindingHelper( this );
		}
		bindItem( data , helper );
	}

	/**
	 * The cast is unchecked, so a wrong T fails only where the result is used.
	 */
	public final <T extends View> T findView( int id )
	{
		View view = views.get( id );
		if( null == view )
		{
			view = itemView.findViewById( id );
			views.put( id , view );
		}
		return (T)view;
	}
}
