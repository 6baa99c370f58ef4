/*
 * Fixes the creation order for subclass screens. The layout is set first so that initView() can
 * look up views of that layout. Listeners are attached next, and data is loaded last, once views
 * and listeners are in place.
 */
package com.elroto.esaleapp2.tools;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/**
 * Template for simple screens: onCreate sets the layout from getLayoutResId() and then calls
 * initView(), initListener() and initData(), in this order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        initView();
        initListener();
        initData();
    }

    public abstract int getLayoutResId();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();
}
