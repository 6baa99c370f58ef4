// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh 1.1.x): only what the app calls.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when the layout starts loading more (pull up released at the bottom). */
public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
