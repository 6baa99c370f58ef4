/*
 * Shows the grouped product list held in MyConfig.APP_PRODUCT_LIST through a HotListAdapter and
 * opens StatisticsWebActivity for a tapped item. onBCreate sets the layout, wires the RecyclerView
 * to the adapter and registers this activity as both the click listener for the back control and
 * the child click listener. The activity keeps the same list reference it hands to the adapter, so
 * the group and child positions the adapter reports index directly into that list.
 */
package com.elroto.esaleapp2.home.firstPager.hot;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.firstPager.bean.AppProductItemBean;
import com.elroto.esaleapp2.home.firstPager.bean.AppSPListBean;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.StatisticsWebActivity;

import java.util.List;

public class HotActivity extends BaseActivity implements View.OnClickListener,GroupedRecyclerViewAdapter.OnChildClickListener {

    private LinearLayout backButton;
    private RecyclerView appProductLlst;
    private HotListAdapter hotListAdapter;
    private LinearLayoutManager lm;
    private List<AppSPListBean> appSPListBeans;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        setContentView(R.layout.hot_layout);

        backButton=findViewById(R.id.back_button);
        appProductLlst=findViewById(R.id.appProductLlst);
        hotListAdapter=new HotListAdapter(this);
        lm=new LinearLayoutManager(this);
        // The same list instance goes to the adapter on the next line, which keeps positions
        // reported by onChildClick in step with this field.
        appSPListBeans=MyConfig.APP_PRODUCT_LIST;
        hotListAdapter.setAppSPListBeans(appSPListBeans);
        hotListAdapter.setOnChildClickListener(this);

        appProductLlst.setLayoutManager(lm);
        appProductLlst.setAdapter(hotListAdapter);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The back control is the only view registered with this listener, and tapping it closes
        // the screen.
        if(view.getId()== backButton.getId()){
            finish();
        }
    }

    @Override
    public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
        Intent intent=new Intent(this,StatisticsWebActivity.class);
        // groupPosition picks the AppSPListBean and childPosition the item inside it, so
        // groupPosition 1 and childPosition 0 open the first item of the second group, with its
        // name as "title" and its url as "url".
        intent.putExtra("title",appSPListBeans.get(groupPosition).getAppProductItemBeans().get(childPosition).getSpName());
        intent.putExtra("url",appSPListBeans.get(groupPosition).getAppProductItemBeans().get(childPosition).getUrl());
        startActivity(intent);
    }
}
