/*
 * Holder for rows with nothing to bind: bindItem ignores its item, so the row keeps its view as
 * given.
 */
package app.list.holder;

import android.view.View;

import app.list.BindingViewHolder;
import app.list.helper.ItemHelper;

public class EmptyBindingViewHolder extends BindingViewHolder<PaginationScrollListener> {
	public EmptyBindingViewHolder( View itemView ) {
		super( itemView );
	}

	@Override
	protected void bindItem( PaginationScrollListener itemData , ItemHelper helper )
	{
		// DO Nothing
	}
}
