/*
 * Adapter base that fetches each position's item through getItem and hands it to that holder's
 * bind.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView;

abstract class ItemBindingAdapter extends RecyclerView.Adapter<BindingViewHolder> {
	@Override
	public final void onBindViewHolder( BindingViewHolder holder , int position )
	{
		Object item = getItem( position );
		holder.bind( item );
	}

	protected abstract Object getItem( int position );
}
