/*
 * Builds a table inside a pull-to-refresh list whose header and rows scroll sideways together
 * while the first one or two columns stay fixed. setTitles must run first: it lays out the header
 * as fixed title views plus a CHScrollView of title cells, and it keeps the titles that getView
 * uses to build each row. setListViewData then supplies the row string arrays and installs the
 * adapter. Each newly inflated row's CHScrollView joins the scroll list and takes the last row's
 * offset. Clicks on header cells and row cells, and both pull gestures, go out through the three
 * listener interfaces.
 */
package com.elroto.esaleapp2.custom.HorizontalFixListViewUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tool.DpAndPxTurn;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以横向滚动的listview
 */
public class HorizontalFixListView extends LinearLayout {
    private TextView mTv1, mTv2;
    private LinearLayout mContainer, mLinearLayout;
    /**
     * Each element is one row, and cell i fills column i; with two fixed columns, cell 1 has the
     * form text=number:flag.
     */
    private List<String[]> mListDatas = new ArrayList<String[]>(); //list的数据
    private HorizontalFixAdapter mAdapter;
    private PullToRefreshListView mListView;
    private String[] titles;
    /**
     * The scrolling header cells in child order, handed to the title-click listener together with
     * the clicked one.
     */
    private TextView[] mTvs;
    private Context mContext;
    private CHScrollView mItemScrollTitle;
    private OnClickListener mOnClickListener;
    private OnTitleClickListener mOnTitleClickListener;//点击标题的监听 回调
    private onRefreshListener mOnRefreshListener;
    /**
     * Row scroll views to keep aligned; setListViewData replaces this list, and addHViews grows it
     * by one for each inflated row.
     */
    public List<CHScrollView> mHScrollViews = new ArrayList<CHScrollView>();
    /**
     * Number of fixed columns; only 2 changes the layout, and any other value gives one fixed
     * column.
     */
    private int mFixline;
    /**
     * Row to highlight, counted from 1; -1 turns it off, and it is only used when mFixline is 2.
     */
    private int mBeanIndex;
    /**
     * titleTextView 的点击事件
     */
    View.OnClickListener textViewListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnTitleClickListener != null) {
                // The tag is the cell's index into titles, set by addHlvTextView, so with two
                // fixed columns the first scrolling cell reports 2.
                int pots = (int) v.getTag();
                mOnTitleClickListener.OnClick((TextView) v, pots, mTvs);
            }
        }
    };

    /**
     * Instances made in code default to two fixed columns and build their views at once.
     */
    public HorizontalFixListView(Context context) {
        super(context);
        mContext = context;
        View.inflate(context, R.layout.view_horizontallistview, this);
        mFixline = 2;//默认第二列都显示
        initView();
    }

    /**
     * Reads the fixed-column count from the first HorizontalFixListView styleable attribute,
     * defaulting to 1; view lookup waits until setTitles, because initData calls initView.
     */
    public HorizontalFixListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View.inflate(context, R.layout.view_horizontallistview, this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HorizontalFixListView);
        mFixline = ta.getInteger(0, 1);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Also runs on every setTitles call, so it binds the views again and rebuilds the refresh
        // setup and the header scroll view each time.
        mTv1 = findViewById(R.id.view_hlv_tv1);
        mTv2 = findViewById(R.id.view_hlv_tv2);
        mLinearLayout = findViewById(R.id.view_hlv_ll);
        mListView = findViewById(R.id.view_hlv_lv);
        // BOTH turns on pull-down refresh and pull-up loading; the proxy (false, true) sets the
        // footer labels and (true, false) sets the header labels.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");// 刚上拉时，显示的提示
        mListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 刷新时
        mListView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");// 释放后显示得提示

        mListView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        mListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");// 刷新时
        mListView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开加载刷新...");// 释放后显示得提示
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
                // The indicator closes after a fixed 1000 ms, whatever the listener is still
                // doing.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 停止刷新
                        refreshView.onRefreshComplete();
                    }
                }, 1000);
                String label = DateUtils.formatDateTime(mContext, System
                        .currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
                // 显示上次刷新时间
                mListView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.OnDownToRefreah();

                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The same 1000 ms close as the pull-down case, posted through a new Handler on
                // the calling thread's looper rather than through the view.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 停止刷新
                        mListView.onRefreshComplete();
                    }
                }, 1000);
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.OnUpToRefresh();
                }
            }
        });
        // A new header scroll view is made on each call, holding one horizontal LinearLayout,
        // mContainer, which receives the scrolling title cells.
        mItemScrollTitle = new CHScrollView(mContext);
        LayoutParams itemLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f);
        mItemScrollTitle.setHorizontalScrollBarEnabled(false);
        mItemScrollTitle.setLayoutParams(itemLayoutParams);
        mItemScrollTitle.removeAllViews();
        mContainer = new LinearLayout(mContext);
        LayoutParams mContainerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0F);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        mContainer.setLayoutParams(mContainerParams);
        mItemScrollTitle.addView(mContainer);
        // Index 2 is where an earlier call placed its header scroll view, so a repeat call
        // replaces it instead of stacking a second one.
        int childCount = mLinearLayout.getChildCount();
        if (childCount == 2) {
            mLinearLayout.addView(mItemScrollTitle);
        } else if (childCount == 3) {
            mLinearLayout.removeViewAt(2);
            mLinearLayout.addView(mItemScrollTitle);
        }

    }

    /**
     * 初始化数据
     */

    private void initData() {
        // titles must be non-empty; titles[0] goes to mTv1, titles[1] also goes to mTv2 with two
        // fixed columns, and the remaining titles become scrolling cells.
        initView();
        if (mContainer != null) {
            mContainer.removeAllViews();//清除所有控件 每次都进行设置数据
        }
        mTv1.setText(titles[0]);
        // a is the first title index that scrolls, so titles of length 6 with two fixed columns
        // give scrolling cells for indexes 2 to 5.
        int a = 1;
        if (mFixline == 2) {
            mTv2.setVisibility(VISIBLE);
            mTv2.setText(titles[a++]);
            setTvParms(mTv1, 45);
            setTvParms(mTv2, 70);
        }
        for (int i = a; i < titles.length; i++) {
            addHlvTextView(titles[i], i, mFixline == 2);
        }
        // mTvs[i] is the container's child i, which shows titles[i + a].
        mTvs = new TextView[mContainer.getChildCount()];
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            TextView tv = (TextView) mContainer.getChildAt(i);
            if (mFixline == 2 && i == 0) {
                tv.setText(titles[2] + "↓");
                // setTvParms resets the text colour, so the blue is set again after it.
                setTvParms(tv, 80);
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.litle_blue));
            }
            if (mFixline == 2 && i == 1) {

                setTvParms(tv, 80);
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.litle_blue));
            }
            mTvs[i] = tv;
        }
    }

    /**
     * 强行添加或者更新一个view
     *
     * @param myText
     * @param index
     * @param isFirst
     */

    private void addHlvTextView(String myText, int index, boolean isFirst) {
        // isFirst is true whenever two columns are fixed; the title at index 5 is then widened to
        // 80 dp, with its blue set again after setTvParms.
        TextView tv = getTextView(isFirst);
        if (index == 5 && isFirst) {
            setTvParms(tv, 80);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.litle_blue));
        }
        tv.setText(myText);
        tv.setOnClickListener(textViewListener);
        // textViewListener reads this tag as the clicked position.
        tv.setTag(index);
        mContainer.addView(tv);
    }

    @NonNull
    private TextView getTextView(boolean isFirst) {
        TextView tv = new TextView(mContext);
        // The colour is applied after setTvParms because that call resets it.
        setTvParms(tv, 60);
        tv.setTextColor(ContextCompat.getColor(mContext, isFirst ? R.color.litle_blue : R.color.toolbar));
        return tv;
    }

    public void setBeanIndex(int beanIndex) {
        mBeanIndex = beanIndex;
    }

    /**
     * 设置textview的初始化 参数设置
     *
     * @param tv
     * @param width
     */
    private void setTvParms(TextView tv, int width) {
        // The width is in dp, converted to pixels, and the height fills the parent; each call also
        // resets the text size to 12 and the colour, so callers that want another colour set it
        // afterwards.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DpAndPxTurn.DipToPixels(mContext, width), LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        tv.setLayoutParams(params);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(12);
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_center_pickerui));
    }

    /**
     * 设置title标题
     *
     * @param index
     * @param name  前提是必须先设置titles
     */
    public void setTitleName(int index, String name) {
        // index is a child index of the scrolling container, not a titles index; with two fixed
        // columns, index 0 shows titles[2].
        TextView titleTv = (TextView) mContainer.getChildAt(index);
        titleTv.setText(name);
    }

    /**
     * 设置标题数据,必须先设置 title
     *
     * @param titles
     */

    public void setTitles(String[] titles) {
        // Replaces the whole header; call it before setListViewData, because getView builds each
        // row from titles.length.
        this.titles = titles;
        initData();
    }

    public CHScrollView getCHScrollView() {
        // initView replaces this view on every setTitles call, so a reference taken earlier goes
        // stale.
        return mItemScrollTitle;
    }

    public PullToRefreshListView getListView() {
        return mListView;
    }

    public HorizontalFixAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * 初始化listview的数据
     *
     * @param hour
     * @param data
     */
    public void setListViewData(List<CHScrollView> hour, List<String[]> data, int Index) {
        // The list passed as hour is kept by reference, so addHViews appends the new rows' scroll
        // views to the caller's list; a new adapter is installed on every call.
        mHScrollViews = hour;
        mListDatas = data;
        mBeanIndex = Index;
        mAdapter = new HorizontalFixAdapter();

        mListView.setAdapter(mAdapter);

    }

    /**
     * 对listview的横向滑动遍历
     *
     * @param hScrollView
     */
    public void addHViews(final CHScrollView hScrollView) {
        // A new row copies the last registered row's offset: at scrollX 120 the row is moved to
        // 120, while at 0 nothing is posted because new views start at 0.
        if (!mHScrollViews.isEmpty()) {
            int size = mHScrollViews.size();
            final int scrollX = mHScrollViews.get(size - 1).getScrollX();
            if (scrollX != 0) {
                // It is posted rather than applied at once, because a scroll view with no laid-out
                // width clamps scrollTo to 0.
                mListView.post(new Runnable() {
                    @Override
                    public void run() {
                        hScrollView.scrollTo(scrollX, 0);
                    }
                });
            }
        }
        mHScrollViews.add(hScrollView);
    }

    /**
     * Takes this class's OnClickListener, not View's, so it sets the row-cell callback instead of
     * a click handler on the whole view.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setOnTitleClickListener(OnTitleClickListener onTitleClickListener) {
        this.mOnTitleClickListener = onTitleClickListener;
    }

    public void setOnRefreshListener(onRefreshListener onRefreshListener) {
        this.mOnRefreshListener = onRefreshListener;
    }

    public class HorizontalFixAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Null data and empty data both give 0 rows.
            return (mListDatas == null || mListDatas.size() == 0) ? 0 : mListDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            HorizontalFixAdapter.ViewHolder holder;
            // Only a freshly inflated row builds its cells and joins the scroll list; a recycled
            // row reuses the cells in its ViewHolder.
            if (convertView == null) {
                holder = new HorizontalFixAdapter.ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_hlflistview, null);
                addHViews((CHScrollView) view.findViewById(R.id.item_hlflistview_scroll));
                LinearLayout mLlContainer = view.findViewById(R.id.item_hlflistview_container);
                LinearLayout mLinearLayout = view.findViewById(R.id.item_hlflistview_ll);
                // One view per title, so each row array needs at least titles.length cells.
                View[] views = new View[titles.length];
                for (int i = 0; i < titles.length; i++) {
                    // Column 0 uses tv1 with one fixed column or tv11 with two; with two fixed
                    // columns column 1 is the compound tv_ll, and every other column is a new
                    // TextView in the scrolling container.
                    if (i == 0 && mFixline != 2) {
                        views[i] = view.findViewById(R.id.item_hlflistview_tv1);
                    } else if (i == 0 && mFixline == 2) {
                        view.findViewById(R.id.item_hlflistview_tv1).setVisibility(GONE);
                        views[i] = view.findViewById(R.id.item_hlflistview_tv11);
                        view.findViewById(R.id.item_hlflistview_tv11).setVisibility(VISIBLE);
                    } else if (i == 1 && mFixline == 2) {
                        views[i] = view.findViewById(R.id.item_hlflistview_tv_ll);
                        view.findViewById(R.id.item_hlflistview_tv_ll).setVisibility(VISIBLE);
                    } else {
                        views[i] = getTextView(false);  //可以根据具体需求在这块更改
                        // Columns past 2 have their toolbar colour from getTextView reset to the
                        // setTvParms default, while column 2 keeps it.
                        if (i > 2) {
                            setTvParms((TextView) views[i], 60);
                        }
                        mLlContainer.addView(views[i]);
                    }
                    // All cells share clickListener, which reads the row position from the tag set
                    // on each bind.
                    views[i].setOnClickListener(clickListener);
                }
                holder.views = views;
                holder.ll = mLinearLayout;
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            String[] datas = mListDatas.get(position);
            int len = holder.views.length;
            for (int i = 0; i < len; i++) {
                // The tag is set again on every bind because recycled cells move to new positions.
                holder.views[i].setTag(position);
                if (mFixline == 2 && i == 1) {
                    // For example, Alpha=12:true sets the title Alpha and the number 12 and shows
                    // the RelativeLayout's second child; any flag other than true hides it.
                    String[] split = datas[1].split("=");
                    TextView title = (TextView) ((LinearLayout) holder.views[i]).getChildAt(0);
                    RelativeLayout shua = (RelativeLayout) ((LinearLayout) holder.views[i]).getChildAt(1);
                    title.setText(split[0]);
                    String[] shuas = split[1].split(":");
                    TextView tvNum = (TextView) shua.getChildAt(0);
                    tvNum.setText(shuas[0]);
                    if (shuas[1].equals("true")) {
                        shua.getChildAt(1).setVisibility(VISIBLE);
                    } else {
                        shua.getChildAt(1).setVisibility(GONE);
                    }
                } else {
                    ((TextView) holder.views[i]).setText(datas[i]);
                }
            }
            // Odd positions get tab_bg and even ones white, set on every bind so recycled rows
            // lose their old colour.
            holder.ll.setBackgroundColor(ContextCompat.getColor(mContext, position % 2 != 0 ? R.color.tab_bg : R.color.white));
            if (mFixline == 2 && mBeanIndex != -1) {
                // With mBeanIndex 3, position 2 gets optionin_hy_bg instead of its stripe.
                if (position == mBeanIndex - 1)
                    holder.ll.setBackgroundColor(ContextCompat.getColor(mContext, R.color.optionin_hy_bg));
            }
            return view;
        }

        class ViewHolder {
            /**
             * Cells indexed like titles; ll is the row layout whose background is striped.
             */
            View[] views;
            LinearLayout ll;
        }

        protected View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row position that getView set on this cell.
                int pos = (int) v.getTag();
                if (mOnClickListener != null) {
                    mOnClickListener.OnClick(pos);
                }
            }
        };

    }

    /**
     * Receives the adapter position of the row whose cell was clicked.
     */
    public interface OnClickListener {

        public void OnClick(int pos);
    }

    public interface OnTitleClickListener {

        /**
         * tv and pos are the clicked header cell and its titles index, and tvs holds every
         * scrolling header cell.
         */
        public void OnClick(TextView tv, int pos, TextView[] tvs);
    }

    /**
     * OnDownToRefreah fires on pull-down and OnUpToRefresh on pull-up, each right after the 1000
     * ms close is scheduled.
     */
    public interface onRefreshListener {

        public void OnUpToRefresh();

        public void OnDownToRefreah();
    }
}
