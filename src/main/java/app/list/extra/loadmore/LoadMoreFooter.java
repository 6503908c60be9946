package app.list.extra.loadmore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.list.holder.ItemViewBase;

/**
 * The footer's views: a line of text for loading, for a failed load (a tap retries), for the end
 * of the list, and an empty one once loading is complete.
 */
public class LoadMoreFooter extends ItemViewBase {
	private final TextView loadingView;
	private final TextView errorView;
	private final TextView noMoreView;
	private final TextView completeView;
	private int visibleThreshold;

	public LoadMoreFooter( Context context )
	{
		loadingView = line( context );
		errorView = line( context );
		noMoreView = line( context );
		completeView = line( context );
		// Only the error line takes taps.
		errorView.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View view )
			{
				reload();
			}
		} );
	}

	private static TextView line( Context context )
	{
		TextView view = new TextView( context );
		view.setGravity( Gravity.CENTER );
		// 16 dp in pixels, truncated. At a density of 2.0 this is 32 px.
		int padding = (int)( 16 * context.getResources().getDisplayMetrics().density );
		view.setPadding( padding , padding , padding , padding );
		return view;
	}

	public void setVisibleThreshold( int visibleThreshold )
	{
		this.visibleThreshold = visibleThreshold;
	}

	public void setLoadingText( String text )
	{
		loadingView.setText( text );
	}

	public void setNoMoreText( String text )
	{
		noMoreView.setText( text );
	}

	public void setErrorText( String text )
	{
		errorView.setText( text );
	}

	/**
	 * The four ItemViewBase slots carry the states: the header is loading, the content is the
	 * error, the footer is no-more, and the empty view is complete.
	 */
	@Override
	protected View getHeaderView()
	{
		return loadingView;
	}

	@Override
	protected View getContentView()
	{
		return errorView;
	}

	@Override
	protected View getFooterView()
	{
		return noMoreView;
	}

	@Override
	protected View getEmptyView()
	{
		return completeView;
	}
}
