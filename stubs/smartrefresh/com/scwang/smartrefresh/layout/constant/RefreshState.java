// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh 1.1.x): only what the app calls.
package com.scwang.smartrefresh.layout.constant;

/**
 * State of a refresh layout. isHeader is true while the header (pull-down refresh) is active,
 * isFooter while the footer (pull-up load more) is active.
 */
public enum RefreshState {
    None(false, false),
    PullDownToRefresh(true, false),
    ReleaseToRefresh(true, false),
    Refreshing(true, false),
    PullUpToLoad(false, true),
    ReleaseToLoad(false, true),
    Loading(false, true);

    public final boolean isHeader;
    public final boolean isFooter;

    RefreshState(boolean isHeader, boolean isFooter) {
        this.isHeader = isHeader;
        this.isFooter = isFooter;
    }
}
