/*
 * Shows a menu screen and opens further screens from its entries. onBCreate runs the xUtils
 * injection, which binds the layout and the @Event handlers, and then sets the shared title bar's
 * text. The about-device and pay-settings entries each call the target activity's startAction.
 */
package com.elroto.esaleapp2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_more)
public class ActivityMore extends BaseActivity {

    @ViewInject(R.id.more_inventory)
    private LinearLayout inventory;

    @ViewInject(R.id.more_replenishment)
    private LinearLayout moreReplenishment;

    @ViewInject(R.id.more_allocation)
    private LinearLayout moreAllocation;

    @ViewInject(R.id.more_member_registration)
    private LinearLayout memberRegistration;

    @ViewInject(R.id.more_salesperson_performance)
    private LinearLayout salespersonPerformance;

    @ViewInject(R.id.more_store_performance)
    private LinearLayout storePerformance;

    @ViewInject(R.id.more_popular_goods)
    private LinearLayout popularGoods;

    @ViewInject(R.id.more_consumption_ranking)
    private LinearLayout consumptionRanking;

    @Override
    protected void onBCreate(Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        x.view().inject(this);
        init();
    }

    private void init(){
        // The title view is not an injected field, so it is looked up here, after injection has
        // set the layout.
        TextView title = findViewById(R.id.default_title_text);
        title.setText("更多");
    }

    public static void startAction(Context context) {
        Intent intent = new Intent(context, ActivityMore.class);
        context.startActivity(intent);
    }

    @Event(R.id.more_about_device)
    private void OnClickAboutDevice(View view){
        ActivityAboutDevice.startAction(this);
    }

    @Event(R.id.more_pay_set)
    private void OnClickPaySet(View view){
        ActivityPaySet.startAction(this);
    }

    @Event(R.id.more_popular_goods)
    private void OnClickPopularGoods(View view){

    }
}
