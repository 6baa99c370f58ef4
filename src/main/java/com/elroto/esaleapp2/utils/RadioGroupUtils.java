/*
 * Builds a horizontally scrolling row of radio buttons, one per list item. initRadioGroupItems
 * reads the display metrics, inflates the scroll view and its radio group from layouts, and widens
 * the group when the buttons do not fit the screen. It then inflates a button for each item, sets
 * its text, checks the first button and records the first item's id in sub_id. Buttons are built
 * from the list passed to that method, not from the list given to the constructor.
 */
package com.elroto.esaleapp2.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.bean.RadioButtonInfos;
import com.elroto.esaleapp2.tools.MyLog;

import java.util.List;

/**
 * RadioGroup 工具类
 */
public class RadioGroupUtils<T extends RadioButtonInfos> {

    private int width = 0; //设备屏幕宽度
    private int height = 0; //设备屏幕高度
    private float density = 0; //设备密度

    private int itemWidth = 0; //radioButton的宽度
    /**
     * Holds the first item's id after initRadioGroupItems; it stays 0 when the list is empty.
     */
    private int sub_id = 0; //radioButton的初始化ID

    private Activity activity; //界面引用
    private HorizontalScrollView horizontalScrollView; //滑动视图
    private RadioGroup radioGroup; //单选组
    private List<T> radioButtonList; //RadioButton数据集

    public RadioGroupUtils(Activity activity, List<T> radioButtonList) {
        this.activity = activity;
        this.radioButtonList = radioButtonList;
    }

    public HorizontalScrollView initRadioGroupItems(List<T> list) {
        DisplayMetrics dm = new DisplayMetrics();//屏幕数据
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        density = dm.density;
        // Three buttons share the screen after a 20 px margin; a 1080 px screen gives (1080 - 20)
        // / 3 = 353.
        itemWidth = (width - 20) / 3;//初始化视图宽度

        int listSize = list.size();//接收数据长度

        int gw = width;
        horizontalScrollView = (HorizontalScrollView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.horizontal_scroll_radio_group_layout, null);
        radioGroup = horizontalScrollView.findViewById(R.id.mailbox_title_group);
        // Clears any children the inflated layout contains before buttons are added.
        radioGroup.removeAllViews();//初始化

        if (listSize > 0) {
            //和控件间宽度有关
            int fw = listSize * itemWidth + (listSize - 1) * 10 + 20;
            // The group is widened only when the buttons overflow the screen. With three items of
            // 353 px, 3*353 + 2*10 + 20 = 1099 > 1080, so the group becomes 1099 px and scrolls;
            // two items need 736 px and keep the screen width.
            if (fw > width) {
                gw = listSize * itemWidth + (listSize - 1) * 10 + 20;
            }

            horizontalScrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

            // Height is 40 density-independent units, so a density of 2.0 gives 80 px.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(gw, (int) (40 * density));
            layoutParams.bottomMargin = 5;
            layoutParams.topMargin = 5;
            layoutParams.gravity = Gravity.CENTER;
            radioGroup.setLayoutParams(layoutParams);

            horizontalScrollView.setVisibility(View.VISIBLE);


            View rb;
            for (int i = 0; i < listSize; i++) {//数据遍历
                T radioButton = list.get(i);
                // A null item ends the loop, so items after it get no button.
                if (radioButton != null) {
                    rb = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.radio_button_layout, null);
                } else {
                    break;
                }
                // The first button is checked, and sub_id comes from the first item's own id, not
                // from the view id.
                if (i == 0) {
                    ((RadioButton) rb).setChecked(true);//第一项选中
                    sub_id = list.get(0).getId();
                    MyLog.e(MyLog.isDebug() ? "firstid:" + sub_id : "");
                }
                // View ids are list positions, so a check listener receives 0 to n-1 rather than
                // item ids.
                rb.setId(i);
                ((RadioButton) rb).setText(radioButton.getName());

                //给视图添加布局
                radioGroup.addView(rb);
                ((RadioButton) rb).setLayoutParams(new RadioGroup.LayoutParams(itemWidth, (int) (40 * density)));
            }
        }

        // Returned even for an empty list, in which case no layout params or visibility are set.
        return horizontalScrollView;
    }
}
