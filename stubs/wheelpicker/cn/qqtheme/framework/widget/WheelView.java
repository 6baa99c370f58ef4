// Stand-in for the AndroidPicker / WheelPicker library (cn.qqtheme.framework 1.5.x): only what the app calls.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.NumberPicker;

/** One wheel of a picker: a NumberPicker that takes the picker's look settings. */
public class WheelView extends NumberPicker {

    /** How the line around the selected row is drawn. */
    public static class LineConfig {
        private boolean visible = true;
        private int thick = -1;

        public LineConfig setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        /** Line height in pixels; negative keeps the platform's. */
        public LineConfig setThick(int thick) {
            this.thick = thick;
            return this;
        }
    }

    private boolean cycle = true;

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /** Sets the values the wheel offers; the current value is kept inside them. */
    public void setRange(int min, int max) {
        if (min > getMaxValue()) {
            setMaxValue(max);
            setMinValue(min);
        } else {
            setMinValue(min);
            setMaxValue(max);
        }
        // Older platforms reset wrapping when the range changes.
        setWrapSelectorWheel(cycle);
    }

    /**
     * textSize is in sp. The line is hidden when lineVisible is false or the config says so; the
     * shadow is the fading edge above and below the selected row.
     */
    public void applyStyle(int textSize, boolean cycle, boolean lineVisible, LineConfig lineConfig,
                           boolean shadowVisible) {
        this.cycle = cycle;
        setWrapSelectorWheel(cycle);
        setVerticalFadingEdgeEnabled(shadowVisible);
        if (Build.VERSION.SDK_INT >= 29) {
            if (textSize > 0) {
                setTextSize(textSize * getResources().getDisplayMetrics().scaledDensity);
            }
            if (!lineVisible || (lineConfig != null && !lineConfig.visible)) {
                setSelectionDividerHeight(0);
            } else if (lineConfig != null && lineConfig.thick >= 0) {
                setSelectionDividerHeight(lineConfig.thick);
            }
        }
    }
}
