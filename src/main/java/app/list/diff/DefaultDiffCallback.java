/*
 * Diff rule that matches items by equals and treats matched items as having unchanged contents.
 */
package app.list.diff;

public class DefaultDiffCallback implements DiffCallbackAdapter.ItemCallback {
	@Override
	public boolean areItemsTheSame( Object oldItem , Object newItem )
	{
		return oldItem.equals( newItem );
	}

	@Override
	public boolean areContentsTheSame( Object oldItem , Object newItem )
	{
		return true;
	}
}
