/*
 * Supplies the header, content, footer and empty views for a paged list, and lets a subclass
 * restart loading through reload, which goes to the host listener.
 */
package app.list.holder;

import android.view.View;

/**
 * 初始化上拉刷新的所有视图
 */
public abstract class ItemViewBase {
	private PaginationScrollListener host;

	/**
	 * 顶部的视图隐藏区域
	 */
	protected abstract View getHeaderView();

	public void setHost( PaginationScrollListener host ){
		this.host=host;
	}

	/**
	 * 内容的视图模版
	 */
	protected abstract View getContentView();

	/**
	 * 末尾视图
	 * @return
	 */
	protected abstract View getFooterView();

	/**
	 * 空数据视图
	 * @return
	 */
	protected abstract View getEmptyView();

	/**
	 * 重新开始加载
	 *
	 */
	protected void reload(){
		host.checkLoadMore();
	}
}
