// Stand-in for the AndroidPicker / WheelPicker library (cn.qqtheme.framework 1.5.x): only what the app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

/** One wheel of text items; OK tells the listener the picked index and item. */
public class OptionPicker extends WheelPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final List<String> items;
    private OnOptionPickListener onOptionPickListener;
    private WheelView wheel;

    public OptionPicker(Activity activity, String[] items) {
        this(activity, Arrays.asList(items));
    }

    public OptionPicker(Activity activity, List<String> items) {
        super(activity);
        this.items = new ArrayList<String>(items);
    }

    public void setOnOptionPickListener(OnOptionPickListener onOptionPickListener) {
        this.onOptionPickListener = onOptionPickListener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER);
        if (items.isEmpty()) {
            TextView empty = new TextView(activity);
            empty.setText("—");
            layout.addView(empty);
            return layout;
        }
        wheel = newWheel();
        wheel.setRange(0, items.size() - 1);
        wheel.setDisplayedValues(items.toArray(new String[0]));
        wheel.setValue(0);
        layout.addView(wheel);
        return layout;
    }

    @Override
    protected void onSubmit() {
        if (wheel == null || onOptionPickListener == null) {
            return;
        }
        int index = wheel.getValue();
        onOptionPickListener.onOptionPicked(index, items.get(index));
    }
}
