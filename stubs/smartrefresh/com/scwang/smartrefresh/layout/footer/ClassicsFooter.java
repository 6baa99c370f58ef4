// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh 1.1.x): only what the app calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The footer shown below the content while pulling up and loading more: one line of text that
 * follows the state, or says that there is no more data. The texts are global.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    public static String REFRESH_FOOTER_PULLING = "Pull up to load more";
    public static String REFRESH_FOOTER_RELEASE = "Release to load more";
    public static String REFRESH_FOOTER_REFRESHING = "Refreshing...";
    public static String REFRESH_FOOTER_LOADING = "Loading...";
    public static String REFRESH_FOOTER_FINISH = "Load finished";
    public static String REFRESH_FOOTER_FAILED = "Load failed";
    public static String REFRESH_FOOTER_NOTHING = "No more data";

    private final TextView titleText;
    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics()));
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleText.setTextColor(Color.GRAY);
        titleText.setText(REFRESH_FOOTER_PULLING);
        addView(titleText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        titleText.setText(noMoreData ? REFRESH_FOOTER_NOTHING : REFRESH_FOOTER_PULLING);
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    /** Called by the layout when its state changes. */
    public void onStateChanged(RefreshState state) {
        if (noMoreData) {
            titleText.setText(REFRESH_FOOTER_NOTHING);
        } else if (state == RefreshState.ReleaseToLoad) {
            titleText.setText(REFRESH_FOOTER_RELEASE);
        } else if (state == RefreshState.Loading) {
            titleText.setText(REFRESH_FOOTER_LOADING);
        } else if (state == RefreshState.PullUpToLoad) {
            titleText.setText(REFRESH_FOOTER_PULLING);
        }
    }

    /** Called by the layout when the load more ends. */
    public void onFinish(boolean success) {
        if (!noMoreData) {
            titleText.setText(success ? REFRESH_FOOTER_FINISH : REFRESH_FOOTER_FAILED);
        }
    }
}
