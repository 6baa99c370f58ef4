/*
 * A RecyclerView that takes its adapter only through setHadapter and watches scrolling. When
 * scrolling stops at the bottom or top edge, it shows the adapter's bottom or header view and
 * tells an OnUpdateListListener. Item click listeners are passed on to the adapter rather than
 * kept here, so the adapter must be set first.
 */
package com.elroto.esaleapp2.tools;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class HrecycleView extends RecyclerView {
    private HonScrollListener honScrollListener;
    private HrecycleViewAdapter hAdapter;
    private OnUpdateListListener onUpdateListListener = null;

    public class HonScrollListener extends OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // canScrollVertically(1) is false at the bottom edge, and -1 checks the top. A list
            // too short to scroll meets both tests and fires onButtom, then onHeader, in the same
            // call. setHadapter must have been called before any scroll settles.
            if (newState == SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)){
                hAdapter.getButtomChild().setVisibility(VISIBLE);
                if (onUpdateListListener !=null){
                    onUpdateListListener.onButtom();
                }
            }
            if (newState ==SCROLL_STATE_IDLE&&!recyclerView.canScrollVertically(-1)){
                hAdapter.getHeaderChild().setVisibility(VISIBLE);
                if (onUpdateListListener !=null){
                    onUpdateListListener.onHeader();
                }
            }
        }
    }


    public HrecycleView(Context context) {
        // Every constructor registers the scroll listener, so the top and bottom callbacks work
        // however the view is created.
        super(context);
        honScrollListener = new HonScrollListener();
        addOnScrollListener(honScrollListener);
    }

    public HrecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        honScrollListener = new HonScrollListener();
        addOnScrollListener(honScrollListener);

    }

    public HrecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        honScrollListener = new HonScrollListener();
        addOnScrollListener(honScrollListener);
    }

    /**
     * Ignores any adapter passed the usual way, including null; setHadapter calls the parent
     * directly.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        return;
    }

    /**
     * 点击事件监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Silently skipped when no adapter is set, so call it after setHadapter.
        if (hAdapter != null) {
            hAdapter.setOnItemClickListener(listener);
        }
    }

    /**
     * Keeps the typed reference for the scroll listener and item clicks, then installs the adapter
     * through the parent.
     */
    public void setHadapter(HrecycleViewAdapter hrecycleViewAdapter) {
        this.hAdapter = hrecycleViewAdapter;
        super.setAdapter(hrecycleViewAdapter);
    }

    public void setOnUpdateListListener(OnUpdateListListener onUpdateListListener) {
        this.onUpdateListListener = onUpdateListListener;
    }

    /**
     * Implementers must supply all three methods; the adapter decides which one it calls.
     */
    public interface OnItemClickListener {
        /**
         * 点击事件
         *
         * @param position adapter中的position
         */
        void onItemClick(View view, int position);

        /**
         * 点击事件
         * @param position adapter中的position
         */
        void onItemClick(ViewHolder holder, int position);
        /**
         * 长按事件
         *
         * @param position adapter中的position
         */
        void onItemLongClick(View view, int position);

    }

    public interface OnUpdateListListener {
        void onButtom();

        void onHeader();

    }

}
