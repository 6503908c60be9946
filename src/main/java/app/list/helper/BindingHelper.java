package app.list.helper;

import android.view.View;

import app.list.BindingViewHolder;

/**
 * The row helper of one holder: views come from the holder's cache.
 */
public class BindingHelper extends ItemHelper {
	private final BindingViewHolder<?> holder;

	public BindingHelper( BindingViewHolder<?> holder )
	{
		this.holder = holder;
	}

	@Override
	protected <V extends View> V findView( int id )
	{
		// No null check is made here. A missing id comes back however the holder returns it.
		return holder.findView( id );
	}
}
