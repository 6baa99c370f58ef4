/*
 * Asks a RecyclerView, whose layout manager must be a LinearLayoutManager, for the next page once
 * the last item is on screen. onLoadMore gets the page number and the caller answers with
 * setLoaded; the next scroll that finds more items than before moves on one page. init zeroes the
 * counters but leaves adopt as it is.
 */
package com.elroto.esaleapp2.tool;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

public abstract class EndLessOnScrollListener extends RecyclerView.OnScrollListener {
    private int currentPage = 0;//当前页
    private int totalItemCount;
    private int previousTotal = 0;//上次加载后的数据总量
    private boolean loaded = false;//是否加载完毕
    private boolean adopt = true;//防止快速翻页导致重复请求
    private int visibleItemCount;
    private int firstVisibleItem;

    public EndLessOnScrollListener()
    {
    }

    public void init()
    {
        currentPage=0;//当前页
        totalItemCount=0;
        previousTotal = 0;//上次加载后的数据总量
        loaded = false;//是否加载完毕
        visibleItemCount=0;//可见区域的item数量
        firstVisibleItem = 0;//第一个可见的item位置
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        visibleItemCount = recyclerView.getChildCount();//得到可见区域的item数量
        totalItemCount = recyclerView.getLayoutManager().getItemCount();//得到总item数
        firstVisibleItem = ((LinearLayoutManager) (recyclerView.getLayoutManager())).findFirstVisibleItemPosition();//第一个可见的位置
        // Example: after setLoaded(true) with previousTotal 20 and 30 items now, the page goes
        // from 0 to 1 and 30 becomes the new baseline.
        if (loaded && totalItemCount > previousTotal) {//判断加载是否完毕并且新增了数据
            loaded = false;
            currentPage++;
            previousTotal = totalItemCount;
        }
        // adopt drops to false on reaching the end, so only setLoaded re-arms loading, even when a
        // still-true loaded skips the call below.
        if (adopt && (firstVisibleItem + visibleItemCount) >= totalItemCount) {//滑动到底部
            adopt = false;
            Log.i("Act_Referee", "EndLess当前页=" + currentPage);
            if(!loaded)
                onLoadMore(currentPage);

        }

    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
        this.adopt=true;
    }

    public abstract void onLoadMore(int Page);
}
