/*
 * Activity showing a large commodity image; on create, xUtils injection sets the layout named in
 * @ContentView. startAction launches it from a Context and passes the image URL as the extra
 * current_commodity_url.
 */
package com.elroto.esaleapp2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elroto.esaleapp2.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.x;

@ContentView(R.layout.commodity_big_img)
public class ActivityBigImg extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

    }

    public static void startAction(Context context, String url) {
        Intent intent = new Intent(context, ActivityBigImg.class);
        intent.putExtra("current_commodity_url", url);
        context.startActivity(intent);
    }


}
