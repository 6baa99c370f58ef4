/*
 * Base activity that exposes getRootView, the first child of the window's content frame.
 */
package com.elroto.esaleapp2.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class ActivityBase extends Activity {
    public View getRootView(){
        return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }
}
