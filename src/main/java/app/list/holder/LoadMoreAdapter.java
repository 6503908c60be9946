package app.list.holder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The load-more footer: one row holding the ItemViewBase views, of which the current state's one
 * is shown. The state may change on any thread; the views change on the main thread.
 */
public class LoadMoreAdapter extends RecyclerView.Adapter<EmptyBindingViewHolder> {
	private final Context context;
	private final ItemViewBase viewBase;
	private final Handler mainHandler = new Handler( Looper.getMainLooper() );
	/**
	 * Written only in the constructor and on the main thread, in show's posted runnable.
	 */
	private View shown;

	LoadMoreAdapter( Context context , ItemViewBase viewBase )
	{
		this.context = context;
		this.viewBase = viewBase;
		// Until a load says otherwise, the list's end reads as loading: the row needs a height for
		// a scroll to reach it.
		this.shown = viewBase.getHeaderView();
	}

	void showLoading()
	{
		show( viewBase.getHeaderView() );
	}

	void showLoadError()
	{
		show( viewBase.getContentView() );
	}

	void showNoMore()
	{
		show( viewBase.getFooterView() );
	}

	void showComplete()
	{
		show( viewBase.getEmptyView() );
	}

	private void show( final View view )
	{
		// Posted changes run in call order, so the last state requested is the one left showing.
		mainHandler.post( new Runnable() {
			@Override
			public void run()
			{
				shown = view;
				applyState();
			}
		} );
	}

	private View[] views()
	{
		return new View[]{ viewBase.getHeaderView() , viewBase.getContentView() , viewBase.getFooterView() , viewBase.getEmptyView() };
	}

	private void applyState()
	{
		for( View view : views() )
		{
			view.setVisibility( view == shown ? View.VISIBLE : View.GONE );
		}
	}

	@Override
	public EmptyBindingViewHolder onCreateViewHolder( ViewGroup parent , int viewType )
	{
		FrameLayout row = new FrameLayout( context );
		row.setLayoutParams( new RecyclerView.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT ) );
		for( View view : views() )
		{
			// Each new holder takes the same four views. A view can have only one parent, so it is
			// first removed from any earlier row.
			if( view.getParent() instanceof ViewGroup )
			{
				( (ViewGroup)view.getParent() ).removeView( view );
			}
			row.addView( view );
		}
		// A new row shows the current state at once, without waiting for the next show call.
		applyState();
		return new EmptyBindingViewHolder( row );
	}

	/**
	 * Nothing is bound here: state changes update the shared views directly.
	 */
	@Override
	public void onBindViewHolder( EmptyBindingViewHolder holder , int position )
	{
	}

	@Override
	public int getItemCount()
	{
		// Always one row. Whether the footer exists is decided by ListAdapter.
		return 1;
	}
}
