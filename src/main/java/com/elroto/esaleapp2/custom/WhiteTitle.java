/*
 * Inflates the title-bar layout with this RelativeLayout as its parent and wires the back image to
 * finish the hosting screen. The click handler casts getContext() to Activity, so this view must
 * be inflated with an Activity context.
 */
package com.elroto.esaleapp2.custom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elroto.esaleapp2.R;

/**
 * 标题栏
 */

public class WhiteTitle extends RelativeLayout {
    public WhiteTitle(Context context, AttributeSet attrs) {

        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.white_title,this);
        ImageView imageView=findViewById(R.id.white_title_back);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)getContext()).finish();
            }
        });
    }
}
