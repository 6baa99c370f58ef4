// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh 1.1.x): only what the app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A FrameLayout holding one content child, a header above it and a footer below it (both off
 * screen until pulled). A ClassicsHeader / ClassicsFooter among the XML children is used as the
 * header / footer; missing ones are created. Pulling down when the content is at its top and
 * releasing past the header height refreshes (calls the OnRefreshListener); pulling up when the
 * content is at its end and releasing past the footer height loads more (calls the
 * OnLoadMoreListener). finishRefresh / finishLoadMore end those states.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;

    private ClassicsHeader header;
    private ClassicsFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private float offset;

    private boolean dragging;
    private int dragDirection;
    private float downY;
    private float startY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupChildren();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setupChildren();
    }

    /** Finds the header and footer among the children, or creates them. */
    private void setupChildren() {
        if (header != null && footer != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null && child instanceof ClassicsHeader) {
                header = (ClassicsHeader) child;
                setDefaultGravity(header, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            } else if (footer == null && child instanceof ClassicsFooter) {
                footer = (ClassicsFooter) child;
                setDefaultGravity(footer, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            }
        }
        if (header == null) {
            header = new ClassicsHeader(getContext());
            addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
        if (footer == null) {
            footer = new ClassicsFooter(getContext());
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        applyOffset();
    }

    private static void setDefaultGravity(View view, int gravity) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof LayoutParams && ((LayoutParams) params).gravity == -1) {
            ((LayoutParams) params).gravity = gravity;
        }
    }

    /** The content: the first child that is neither the header nor the footer. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private int headerHeight() {
        return header.getHeight() > 0 ? header.getHeight() : header.getMinimumHeight();
    }

    private int footerHeight() {
        return footer.getHeight() > 0 ? footer.getHeight() : footer.getMinimumHeight();
    }

    /** Moves the content by offset, the header just above it and the footer just below it. */
    private void applyOffset() {
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header != null) {
            header.setTranslationY(offset - header.getHeight());
        }
        if (footer != null) {
            footer.setTranslationY(offset + footer.getHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset();
    }

    private void setState(RefreshState newState) {
        state = newState;
        if (newState.isHeader) {
            header.onStateChanged(newState);
        } else if (newState.isFooter) {
            footer.onStateChanged(newState);
        }
    }

    // ---- touch ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            dragging = false;
            downY = ev.getY();
            boolean handled = super.dispatchTouchEvent(ev);
            // Keep receiving the gesture even when no child wants it, so a pull can start.
            return handled || refreshListener != null || loadMoreListener != null;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            float y = ev.getY();
            if (!dragging && state == RefreshState.None && header != null) {
                float dy = y - downY;
                boolean canScrollUp = canContentScroll(ev.getX(), ev.getY(), -1);
                boolean canScrollDown = canContentScroll(ev.getX(), ev.getY(), 1);
                if (dy > touchSlop && !canScrollUp && refreshListener != null) {
                    dragging = true;
                    dragDirection = 1;
                } else if (dy < -touchSlop && !canScrollDown && loadMoreListener != null) {
                    dragging = true;
                    dragDirection = -1;
                } else if ((dy > 0 && canScrollUp) || (dy < 0 && canScrollDown)) {
                    // The content scrolls: a pull is measured from where it stops.
                    downY = y;
                }
                if (dragging) {
                    startY = y;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
            }
            if (dragging) {
                onDrag(y - startY);
                return true;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (dragging) {
                dragging = false;
                onRelease();
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Whether the content (or a view in it under the point) can still scroll in direction. */
    private boolean canContentScroll(float x, float y, int direction) {
        View content = getContent();
        if (content == null) {
            return false;
        }
        return canScroll(content, x - content.getLeft() - content.getTranslationX(),
                y - content.getTop() - content.getTranslationY(), direction);
    }

    private static boolean canScroll(View view, float x, float y, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != View.VISIBLE) {
                    continue;
                }
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, cx, cy, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void onDrag(float dy) {
        if (dragDirection > 0) {
            offset = Math.max(0, dy * DRAG_RATE);
            setState(offset >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            offset = Math.min(0, dy * DRAG_RATE);
            setState(-offset >= footerHeight() && !footer.isNoMoreData()
                    ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
        applyOffset();
    }

    private void onRelease() {
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            reset();
        }
    }

    private void startRefresh() {
        footer.setNoMoreData(false);
        offset = headerHeight();
        setState(RefreshState.Refreshing);
        applyOffset();
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /**
     * Only a released pull up gets here in this stub; the library, by default, also starts loading
     * more by itself when the content is scrolled to its end.
     */
    private void startLoadMore() {
        offset = -footerHeight();
        setState(RefreshState.Loading);
        applyOffset();
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void reset() {
        // The offset jumps back at once in this stub; the library animates the header or footer
        // back out of view.
        offset = 0;
        state = RefreshState.None;
        applyOffset();
    }

    private void runAfter(int delayed, Runnable runnable) {
        if (delayed <= 0) {
            runnable.run();
        } else {
            handler.postDelayed(runnable, delayed);
        }
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    @Override
    public boolean autoRefresh(int delayed) {
        setupChildren();
        if (state != RefreshState.None) {
            return false;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.None && !dragging) {
                    startRefresh();
                }
            }
        }, Math.max(0, delayed));
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed, final boolean success) {
        runAfter(delayed, new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Refreshing) {
                    header.onFinish(success);
                    reset();
                }
            }
        });
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, final boolean success, final boolean noMoreData) {
        runAfter(delayed, new Runnable() {
            @Override
            public void run() {
                if (noMoreData) {
                    footer.setNoMoreData(true);
                }
                if (state == RefreshState.Loading) {
                    footer.onFinish(success);
                    reset();
                }
            }
        });
        return this;
    }

    @Override
    public RefreshLayout closeHeaderOrFooter() {
        if (dragging || state.isHeader || state.isFooter) {
            dragging = false;
            reset();
        }
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public RefreshFooter getRefreshFooter() {
        setupChildren();
        return footer;
    }
}
