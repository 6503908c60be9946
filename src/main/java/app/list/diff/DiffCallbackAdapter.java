package app.list.diff;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * ItemCallback 适配器
 *
 */
public final class DiffCallbackAdapter extends DiffUtil.Callback {
	/**
	 * Either list may be null; it then counts as empty.
	 */
	private List<?> oldList;
	private List<?> newList;

	private ItemCallback callback;

	public DiffCallbackAdapter( List<?> oldList , List<?> newList , ItemCallback callback )
	{
		this.oldList = oldList;
		this.newList = newList;
		this.callback = callback;
	}

	/**
	 * A null list reports size 0, so DiffUtil never asks for positions in it and the get calls
	 * below never touch it.
	 */
	@Override
	public int getNewListSize()
	{
		return null == newList ? 0 : newList.size();
	}

	/**
	 * Positions come from DiffUtil and stay within the sizes reported here.
	 */
	@Override
	public boolean areContentsTheSame( int oldItemPosition , int newItemPosition )
	{
		Object oldItem = oldList.get( oldItemPosition );
		Object newItem = newList.get( newItemPosition );
		return callback.areContentsTheSame( oldItem , newItem );
	}

	@Override
	public int getOldListSize()
	{
		return null == oldList ? 0 : oldList.size();
	}

	@Override
	public boolean areItemsTheSame( int oldItemPosition , int newItemPosition )
	{
		Object oldItem = oldList.get( oldItemPosition );
		Object newItem = newList.get( newItemPosition );
		return callback.areItemsTheSame( oldItem , newItem );
	}

	/**
	 * Compares items themselves so callers need not work with list positions.
	 */
	public interface ItemCallback {
		/**
		 * Called by the DiffUtil to decide whether two object represent the same Item.
		 * <p>
		 * For example, if your items have unique ids, this method should check their id equality.
		 *
		 * @param oldItem The item in the old list.
		 * @param newItem The item in the new list.
		 * @return True if the two items represent the same object or false if they are different.
		 *
		 * @see DiffUtil.Callback#areItemsTheSame(int, int)
		 */
		boolean areItemsTheSame( Object oldItem , Object newItem );

		/**
		 * Called by the DiffUtil when it wants to check whether two items have the same data.
		 * DiffUtil uses this information to detect if the contents of an item has changed.
		 * <p>
		 * DiffUtil uses this method to check equality instead of {@link Object#equals(Object)}
		 * so that you can change its behavior depending on your UI.
		 * For example, if you are using DiffUtil with a
		 * {@link androidx.recyclerview.widget.RecyclerView.Adapter RecyclerView.Adapter}, you should
		 * return whether the items' visual representations are the same.
		 * <p>
		 * This method is called only if {@link #areItemsTheSame(Object, Object)} returns
		 * {@code true} for these items.
		 *
		 * @param oldItem  The item in the old list.
		 * @param newItem  The item in the new list.
		 * @return True if the contents of the items are the same or false if they are different.
		 *
		 * @see DiffUtil.Callback#areContentsTheSame(int, int)
		 */
		boolean areContentsTheSame( Object oldItem , Object newItem );
	}
}
