/*
 * Reports itself as focused at all times. When the text is set for marquee ellipsizing, it keeps
 * scrolling even while another view holds input focus.
 */
package com.elroto.esaleapp2.tools;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MarqueeTextview extends AppCompatTextView {


    public MarqueeTextview(Context context) {
        super(context);
    }

    public MarqueeTextview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused(){
        return true;
    }
}
