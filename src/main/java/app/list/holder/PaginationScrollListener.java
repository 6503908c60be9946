/*
 * Loads further pages when the list stops scrolling and its last visible row is owned by this
 * listener. checkLoadMore shows the loading footer and posts message 1 to a private background
 * thread, where the subclass's loadData runs with the shared LoadCallback. Results come back
 * through onLoaded or onComplete, or through finishLoading, which uses hasMore to pick the error
 * or no-more footer. The loading flag stops the scroll handler from starting a second load while
 * one is pending, and setDataSource must be called before scrolling starts.
 */
package app.list.holder;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.list.ListDataSource;

/**
 *
 * 上拉刷新滚动监听
 *
 */
public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {

	private Context context;
	private LoadMoreAdapter adapter;

	private ItemViewBase viewBase;

	private ListDataSource dataSource;

	private boolean loading;
	private LoadCallback callbacks;

	private Handler handler;

	protected PaginationScrollListener( Context context , ItemViewBase viewBase){
		this.context = context;
		this.viewBase=viewBase;
		this.viewBase.setHost(this);
		setupHandler();
	}

	private void setupHandler(){
		callbacks=new LoadCallback();
		// Each listener gets one thread, so its loads run one after another.
		HandlerThread thread=new HandlerThread(PaginationScrollListener.class.getSimpleName()+".Thread");
		thread.start();
		
		handler=new Handler( thread.getLooper() , new Handler.Callback() {
			@Override
			public boolean handleMessage( Message message )
			{
				// Only message 1 starts a load; returning false lets any other message fall
				// through to the handler.
				if (message.what != 1) {
					return false;
				}
				loadData(callbacks);
				return true;
			}
		} );
	}

	public LoadMoreAdapter getAdapter()
	{
		if (null == adapter) {
			adapter=new LoadMoreAdapter( context , viewBase );
		}
		return adapter;
	}

	@Override
	public void onScrollStateChanged( RecyclerView recyclerView , int newState )
	{
		super.onScrollStateChanged( recyclerView , newState );
		if( newState == RecyclerView.SCROLL_STATE_IDLE )
		{
			// Assumes a LinearLayoutManager; -1 means no row is visible.
			LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
			int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
			if( -1 == lastVisibleItemPosition )
			{
				return;
			}
			if( dataSource.getOwner( lastVisibleItemPosition) != this )
			{
				// 不是末尾 , 不需要加载更多
				return;
			}
			if( !loading )
			{
				checkLoadMore();
			}
		}
	}

	/**
	 * Ends the loading thread, once the list is let go with its screen.
	 */
	public void release() {
		handler.getLooper().quitSafely();
	}

	public void setDataSource( ListDataSource dataSource ) {
		this.dataSource = dataSource;
	}

	/**
	 * 加载数据
	 */
	protected abstract void loadData(LoadCallback callback);

	/**
	 * 是否还有更多
	 *
	 * @return true 有更多 ; 否则 false
	 */
	protected abstract boolean hasMore();

	void checkLoadMore() {
		if( hasMore() )
		{
			loading = true;
			// show loadMore
			getAdapter().showLoading();
			// Dropping a queued request first keeps repeated triggers down to one pending load.
			handler.removeMessages( 1 );
			handler.sendEmptyMessage( 1 );
		}
		else{
			finishLoading();
		}
	}

	public void finishLoading(){
		loading = false;
		// If pages remain here, the load ended without data, so the error footer is shown.
		if( hasMore() )
		{
			// show LoadError
			getAdapter().showLoadError();
		}
		else
		{
			// show NoMore
			getAdapter().showNoMore();
		}
	}


	public final class LoadCallback{
		LoadCallback() {}

		/**
		 * 完成但是没有数据
		 */
		public void onComplete(){
			loading = false;
			getAdapter().showComplete();
		}

		/**
		 * 加载成功 并且有数据
		 *
		 * @param data 数据
		 */
		public void onLoaded(List<?>data){
			if( null == data )
			{
				// show Load Error!
				finishLoading();
				return;
			}
			// A page that arrives while no load is pending is dropped.
			if(loading){
				// Appends the page to the current list in place and hands that list to update, so
				// 20 rows plus a 10-row page give 30; with no current list, the page alone becomes
				// the list.
				List<Object>dataList = (List<Object>)dataSource.getList();
				if( dataList != null )
				{
					dataList.addAll( data );
					data = dataList; // To Change Reference
				}
				dataSource.update((List<Object>) data);
				// The page is in, so the next scroll to the end may load the next one.
				loading = false;
			}
		}
	}
}
