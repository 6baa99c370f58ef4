// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh 1.1.x): only what the app calls.
package com.scwang.smartrefresh.layout.api;

/** A footer of a refresh layout. */
public interface RefreshFooter {

    /** Marks that all data is loaded: the footer says so and pulling up no longer loads. */
    void setNoMoreData(boolean noMoreData);
}
