/*
 * Reusable title bar that inflates default_title, finishes the host activity when its back image
 * is clicked, and lets callers set the title text.
 */
package com.elroto.esaleapp2.custom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tool.MyConfig;

/**
 * 标题栏
 */
public class DefaultTitleLayout extends LinearLayout implements View.OnClickListener {
    private final TextView default_title_text;

    public DefaultTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.default_title, this);
        ImageView imgBack = findViewById(R.id.default_title_back);
        default_title_text = findViewById(R.id.default_title_text);
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Back clicks are ignored while MyConfig.isRefreshing is true. The cast below requires the
        // view's context to be an Activity.
        if (!MyConfig.isRefreshing) {
            if (view.getId() == R.id.default_title_back) {
                ((Activity) (getContext())).finish();
            }
        }
    }

    /**
     * Replaces the text of the inflated title view.
     */
    public void setTitle(String title) {
        default_title_text.setText(title);
    }
}
