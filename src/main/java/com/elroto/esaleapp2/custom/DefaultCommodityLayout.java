/*
 * Compound view that inflates default_commodity_layout into itself, so that the layout can be
 * placed directly in XML.
 */
package com.elroto.esaleapp2.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.elroto.esaleapp2.R;

/**
 * 商品搜索
 */
public class DefaultCommodityLayout extends RelativeLayout {
    public DefaultCommodityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.default_commodity_layout, this);
    }
}
