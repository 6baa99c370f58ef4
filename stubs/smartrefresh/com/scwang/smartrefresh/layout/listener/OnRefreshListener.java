// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh 1.1.x): only what the app calls.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when the layout starts a refresh (pull down released, or autoRefresh). */
public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
