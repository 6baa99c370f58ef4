/*
 * Resizes the spinner columns inside a date or time picker. findNumberPicker collects the
 * NumberPicker views from the picker's tree, and resizeNumberPicker gives each one a fixed height
 * and side margins.
 */
package com.elroto.esaleapp2.tool;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class UpdateDatePickerTimePicker {
    public void resizePikcer(FrameLayout tp){
        List<NumberPicker> npList = findNumberPicker(tp);
        for(NumberPicker np:npList){
            resizeNumberPicker(np);
        }
    }
    /**
     * Collects direct NumberPicker children and searches deeper only into LinearLayout children.
     * The first such subtree that yields a picker is returned at once, which drops the pickers
     * collected so far and skips later siblings.
     */
    public List<NumberPicker> findNumberPicker(ViewGroup viewGroup){
        List<NumberPicker> npList = new ArrayList<NumberPicker>();
        View child = null;
        if(null != viewGroup){
            for(int i = 0;i<viewGroup.getChildCount();i++){
                child = viewGroup.getChildAt(i);
                if(child instanceof NumberPicker){
                    npList.add((NumberPicker)child);
                }
                else if(child instanceof LinearLayout){
                    List<NumberPicker> result = findNumberPicker((ViewGroup)child);
                    if(result.size()>0){
                        return result;
                    }
                }
            }
        }
        return npList;
    }

    public void resizeNumberPicker(NumberPicker np){
        // Values are pixels: wrap-content width, height 300, and margins of 10 on the left and
        // right. The params assume each picker sits in a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 300);
        params.setMargins(10, 0, 10, 0);
        np.setLayoutParams(params);
    }
}
