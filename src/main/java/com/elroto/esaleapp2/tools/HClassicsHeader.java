/*
 * Subclasses the SmartRefreshLayout ClassicsHeader without changing it, forwarding each of the
 * three standard view constructors so it can be created in code or inflated from a layout.
 */
package com.elroto.esaleapp2.tools;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class HClassicsHeader extends ClassicsHeader {
    public HClassicsHeader(Context context) {
        super(context);
    }

    public HClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
