// Stand-in for the kelin ScrollablePanel library (com.kelin.scrollablepanel.library 1.2.x): only what the app calls.
package com.kelin.scrollablepanel.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A table of the adapter's cells. Cell (0,0) stays in the top left corner, row 0 scrolls only
 * sideways with the body, column 0 only up and down with it; the body scrolls both ways. Column
 * widths and row heights are the largest of their cells. notifyDataSetChanged rebuilds all cells.
 */
public class ScrollablePanel extends FrameLayout {
    private PanelAdapter mAdapter;
    private final FrameLayout mCorner;
    private final LinearLayout mHeaderRow;
    private final LinearLayout mFirstColumn;
    private final LinearLayout mBody;
    private final HorizontalScrollView mHeaderScroll;
    private final ScrollView mColumnScroll;
    private final HorizontalScrollView mBodyHScroll;
    private final ScrollView mBodyVScroll;

    public ScrollablePanel(Context context) {
        this(context, null);
    }

    public ScrollablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCorner = new FrameLayout(context);
        mHeaderRow = new LinearLayout(context);
        mFirstColumn = new LinearLayout(context);
        mFirstColumn.setOrientation(LinearLayout.VERTICAL);
        mBody = new LinearLayout(context);
        mBody.setOrientation(LinearLayout.VERTICAL);

        mHeaderScroll = new HorizontalScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                mBodyHScroll.scrollTo(l, mBodyHScroll.getScrollY());
            }
        };
        mColumnScroll = new ScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                mBodyVScroll.scrollTo(mBodyVScroll.getScrollX(), t);
            }
        };
        mBodyHScroll = new HorizontalScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                mHeaderScroll.scrollTo(l, mHeaderScroll.getScrollY());
            }
        };
        mBodyVScroll = new ScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                mColumnScroll.scrollTo(mColumnScroll.getScrollX(), t);
            }
        };
        mHeaderScroll.setHorizontalScrollBarEnabled(false);
        mColumnScroll.setVerticalScrollBarEnabled(false);
        mHeaderScroll.addView(mHeaderRow);
        mColumnScroll.addView(mFirstColumn);
        mBodyHScroll.addView(mBody);
        mBodyVScroll.addView(mBodyHScroll);

        LinearLayout top = new LinearLayout(context);
        top.addView(mCorner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        top.addView(mHeaderScroll, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        LinearLayout bottom = new LinearLayout(context);
        bottom.addView(mColumnScroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bottom.addView(mBodyVScroll, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bottom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPanelAdapter(PanelAdapter adapter) {
        mAdapter = adapter;
        notifyDataSetChanged();
    }

    public PanelAdapter getPanelAdapter() {
        return mAdapter;
    }

    /** Creates and binds every cell again from the adapter. */
    public void notifyDataSetChanged() {
        mCorner.removeAllViews();
        mHeaderRow.removeAllViews();
        mFirstColumn.removeAllViews();
        mBody.removeAllViews();
        if (mAdapter == null) {
            return;
        }
        int rows = mAdapter.getRowCount();
        int columns = mAdapter.getColumnCount();
        // The stub creates and binds every cell at once and recycles none of them, while the
        // library shows the cells in RecyclerViews that bind only the cells on screen.
        View[][] cells = new View[rows][columns];
        int[] widths = new int[columns];
        int[] heights = new int[rows];
        LinearLayout[] bodyRows = new LinearLayout[rows];
        for (int r = 0; r < rows; r++) {
            ViewGroup parent;
            if (r == 0) {
                parent = mHeaderRow;
            } else {
                bodyRows[r] = new LinearLayout(getContext());
                parent = bodyRows[r];
            }
            for (int c = 0; c < columns; c++) {
                ViewGroup cellParent = c == 0 ? (r == 0 ? mCorner : mFirstColumn) : parent;
                RecyclerView.ViewHolder holder = mAdapter.onCreateViewHolder(cellParent, mAdapter.getItemViewType(r, c));
                mAdapter.onBindViewHolder(holder, r, c);
                View cell = holder.itemView;
                cells[r][c] = cell;
                ViewGroup.LayoutParams lp = cell.getLayoutParams();
                cell.measure(spec(lp == null ? -2 : lp.width), spec(lp == null ? -2 : lp.height));
                widths[c] = Math.max(widths[c], cell.getMeasuredWidth());
                heights[r] = Math.max(heights[r], cell.getMeasuredHeight());
            }
        }
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                View cell = cells[r][c];
                if (c == 0) {
                    if (r == 0) {
                        mCorner.addView(cell, new FrameLayout.LayoutParams(widths[0], heights[0]));
                    } else {
                        mFirstColumn.addView(cell, new LinearLayout.LayoutParams(widths[0], heights[r]));
                    }
                } else {
                    (r == 0 ? mHeaderRow : bodyRows[r]).addView(cell, new LinearLayout.LayoutParams(widths[c], heights[r]));
                }
            }
            if (r > 0) {
                mBody.addView(bodyRows[r]);
            }
        }
    }

    private static int spec(int size) {
        return size > 0 ? MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }
}
