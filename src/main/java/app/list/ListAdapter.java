package app.list;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.list.diff.DefaultDiffCallback;
import app.list.diff.DiffCallbackAdapter;
import app.list.holder.PaginationScrollListener;

/**
 * A list of items of one row layout, with an optional load-more footer after the last item.
 */
public class ListAdapter extends ItemBindingAdapter implements ListDataSource {
	/**
	 * The footer's view type. Layout resource ids are positive, so -1 never equals layoutId.
	 */
	private static final int FOOTER_TYPE = -1;

	private final Handler mainHandler = new Handler( Looper.getMainLooper() );
	private List<Object> data = new ArrayList<>();
	private int layoutId;
	private ItemBinder<Object> binder;
	private DiffCallbackAdapter.ItemCallback diffCallback;
	private PaginationScrollListener paginationHelper;

	public static ListAdapter create()
	{
		return new ListAdapter();
	}

	/**
	 * The list is copied, so later changes to the caller's list do not reach the adapter. Without
	 * prepare() every update refreshes all rows.
	 */
	public ListAdapter updateData( List<?> list )
	{
		List<Object> old = data;
		data = new ArrayList<Object>( list );
		if( null == diffCallback )
		{
			notifyDataSetChanged();
		}
		else
		{
			// old and data are different objects, so the diff compares the previous contents with
			// the new ones.
			DiffUtil.calculateDiff( new DiffCallbackAdapter( old , data , diffCallback ) ).dispatchUpdatesTo( this );
		}
		return this;
	}

	/**
	 * All rows share one layout and binder. A second call replaces the first.
	 */
	public <T> ListAdapter register( int layoutId , ItemBinder<T> binder )
	{
		this.layoutId = layoutId;
		this.binder = (ItemBinder<Object>)binder;
		return this;
	}

	/**
	 * Later updates are applied as DiffUtil changes rather than a full refresh.
	 */
	public ListAdapter prepare()
	{
		diffCallback = new DefaultDiffCallback();
		return this;
	}

	public ListAdapter setPaginationHelper( PaginationScrollListener helper )
	{
		paginationHelper = helper;
		// The helper reads positions and the list back from this adapter.
		helper.setDataSource( this );
		return this;
	}

	public void attachTo( RecyclerView... views )
	{
		for( RecyclerView view : views )
		{
			final RecyclerView.LayoutManager manager = view.getLayoutManager();
			if( manager instanceof GridLayoutManager )
			{
				// The footer takes a whole row.
				( (GridLayoutManager)manager ).setSpanSizeLookup( new GridLayoutManager.SpanSizeLookup() {
					@Override
					public int getSpanSize( int position )
					{
						// The footer's position spans the whole row. Every item takes one column.
						return getOwner( position ) == paginationHelper ? ( (GridLayoutManager)manager ).getSpanCount() : 1;
					}
				} );
			}
			view.setAdapter( this );
			// The scroll listener is added only if setPaginationHelper came before attachTo.
			if( null != paginationHelper )
			{
				view.addOnScrollListener( paginationHelper );
			}
		}
	}

	/**
	 * A list lets its adapter go when its screen is destroyed; the pagination helper's thread ends then.
	 */
	@Override
	public void onDetachedFromRecyclerView( RecyclerView view )
	{
		super.onDetachedFromRecyclerView( view );
		if( null != paginationHelper )
		{
			paginationHelper.release();
		}
	}

	@Override
	public Object getOwner( int position )
	{
		// Positions past the data belong to the footer. With no helper that owner is null.
		return position < data.size() ? this : paginationHelper;
	}

	/**
	 * A copy: the caller may grow it and hand it back through update.
	 */
	@Override
	public List<?> getList()
	{
		return new ArrayList<Object>( data );
	}

	@Override
	public void update( final List<Object> list )
	{
		// update may come from any thread. data is replaced only on the main thread, where
		// RecyclerView reads it.
		mainHandler.post( new Runnable() {
			@Override
			public void run()
			{
				updateData( list );
			}
		} );
	}

	@Override
	protected Object getItem( int position )
	{
		return position < data.size() ? data.get( position ) : paginationHelper;
	}

	@Override
	public int getItemCount()
	{
		// There is one extra row whenever a helper is set, even when the data is empty.
		return data.size() + ( null == paginationHelper ? 0 : 1 );
	}

	@Override
	public int getItemViewType( int position )
	{
		return position < data.size() ? layoutId : FOOTER_TYPE;
	}

	@Override
	public BindingViewHolder onCreateViewHolder( ViewGroup parent , int viewType )
	{
		if( FOOTER_TYPE == viewType )
		{
			// This is reached only when a helper is set, because FOOTER_TYPE positions exist only
			// then.
			return paginationHelper.getAdapter().onCreateViewHolder( parent , viewType );
		}
		return new BindingViewHolder<Object>( parent , viewType ) {
			@Override
			protected void bindItem( Object itemData , app.list.helper.ItemHelper helper )
			{
				binder.bind( itemData , helper );
			}
		};
	}
}
