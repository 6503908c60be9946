/*
 * Stand-in for StateLayout (com.lxj.statelayout), which no registry serves: only the members the
 * app calls. It wraps a content view and shows one of the loading view, the empty view or the
 * content, keeping its state as an app.resource.ContentState.
 */
package com.lxj.statelayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.resource.ContentState;

public class StateLayout extends FrameLayout {
    private ContentState state = ContentState.None;
    private View contentView;
    private View loadingView;
    private View emptyView;

    public StateLayout(Context context) {
        super(context);
    }

    /**
     * Sets the loading and empty layouts (0: none). The other arguments are the library's options
     * for the error layout, the empty text and icon, the loading background, animations, the
     * loading shadow and the retry action; this stand-in has none of them.
     */
    public StateLayout config(int loadingLayoutId, int emptyLayoutId, int errorLayoutId, CharSequence emptyText,
                              Integer emptyIcon, boolean useContentBgWhenLoading, long animDuration,
                              boolean enableLoadingShadow, Runnable retryAction) {
        loadingView = replace(loadingView, loadingLayoutId);
        emptyView = replace(emptyView, emptyLayoutId);
        return this;
    }

    private View replace(View old, int layoutId) {
        if (old != null) {
            removeView(old);
        }
        if (layoutId == 0) {
            return null;
        }
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(view);
        return view;
    }

    /** Takes the content view in, shown until another state is asked for. */
    public StateLayout wrap(View content) {
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = content;
        addView(content, 0);
        switchTo(ContentState.Content);
        return this;
    }

    /** @param showClose the library's close button on the loading view; this stand-in has none */
    public void showLoading(boolean showClose) {
        switchTo(ContentState.Loading);
    }

    public void showContent() {
        switchTo(ContentState.Content);
    }

    /** @param delayMillis the library's delay before the switch; this stand-in switches at once */
    public void showEmpty(long delayMillis) {
        switchTo(ContentState.Empty);
    }

    private void switchTo(ContentState newState) {
        state = newState;
        show(contentView, ContentState.Content);
        show(loadingView, ContentState.Loading);
        show(emptyView, ContentState.Empty);
    }

    private void show(View view, ContentState owner) {
        if (view != null) {
            view.setVisibility(state == owner ? VISIBLE : GONE);
        }
    }
}
