// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh 1.1.x): only what the app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** The refresh layout as the app sees it (implemented by SmartRefreshLayout). */
public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Starts a refresh soon (shows the header and calls the OnRefreshListener). */
    boolean autoRefresh();

    /** Starts a refresh after delayed milliseconds. */
    boolean autoRefresh(int delayed);

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishRefresh(int delayed, boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed);

    RefreshLayout finishLoadMore(boolean success);

    RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData);

    /** Ends a running refresh or load more at once, without calling anything. */
    RefreshLayout closeHeaderOrFooter();

    RefreshState getState();

    RefreshFooter getRefreshFooter();
}
