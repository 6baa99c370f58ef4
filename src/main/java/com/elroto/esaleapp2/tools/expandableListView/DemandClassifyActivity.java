/*
 * Two-pane category picker: a left ListView of top-level categories taken from the shared
 * MyConfig.ALL_CLASS_INFO_MAIN_BEAN list, and a right ExpandableListView of the chosen category's
 * subcategories. initData fills both panes and shows the first category's subcategories by
 * default. initListener's item click swaps in a new DemandExpandAdapter for the tapped category
 * and moves the left highlight. The final pick is made in DemandExpandAdapter, which sets this
 * activity's result and finishes it.
 */
package com.elroto.esaleapp2.tools.expandableListView;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.AllClassInfoMainBean;
import com.elroto.esaleapp2.tools.BaseActivity;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ToastUtil;

import java.util.List;

public class DemandClassifyActivity extends BaseActivity {

    private ImageView ib_back;
    private ListView listView;
    private ExpandableListView expendlistview;
    private List<AllClassInfoMainBean> allClassInfoMainBeans;
    private DemandClassifyFirstAdapter firstAdapter;
    private DemandExpandAdapter demandExpandAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_demand_classify;
    }

    @Override
    protected void initView() {
        ib_back = findViewById(R.id.ib_back);
        listView = findViewById(R.id.listView);
        expendlistview = findViewById(R.id.expendlistview);
        // Removes the default group arrow; group rows draw their own drow_down_icon instead.
        expendlistview.setGroupIndicator(null);
    }

    @Override
    protected void initListener() {
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A category with null or empty children leaves both panes and the highlight
                // unchanged, so only categories with subcategories can become selected.
                if (null == allClassInfoMainBeans.get(position).getAllClassInfoChildBeans() || allClassInfoMainBeans.get(position).getAllClassInfoChildBeans().size() == 0) {
                    MyLog.e("nochild");
                    return;
                } else {
                    demandExpandAdapter = new DemandExpandAdapter(DemandClassifyActivity.this, allClassInfoMainBeans.get(position).getAllClassInfoChildBeans());
                    expendlistview.setAdapter(demandExpandAdapter);
                    // A fresh adapter is built per tap, and the loop closes every group so the new
                    // subcategory list starts fully collapsed.
                    for (int i = 0; i < demandExpandAdapter.getGroupCount(); i++) {
                        expendlistview.collapseGroup(i);
                    }
                    // The highlight moves only after the right pane is swapped;
                    // notifyDataSetInvalidated makes the left list rebind so the old row turns
                    // gray and the tapped one white.
                    firstAdapter.setSelectedPosition(position);
                    firstAdapter.notifyDataSetInvalidated();
                }

            }
        });
    }

    @Override
    protected void initData() {
        // This is the same list reference held by MyConfig, so the left adapter and the click
        // handler both read that shared list.
        allClassInfoMainBeans = MyConfig.ALL_CLASS_INFO_MAIN_BEAN;
        if (null == allClassInfoMainBeans || allClassInfoMainBeans.size() == 0) {
            // With no categories only a toast is shown, and firstAdapter and both list adapters
            // stay unset.
            onLoad();
        } else {
            firstAdapter = new DemandClassifyFirstAdapter(DemandClassifyActivity.this, allClassInfoMainBeans);
            listView.setAdapter(firstAdapter);
            if (null != allClassInfoMainBeans && allClassInfoMainBeans.size() != 0
                    && null != allClassInfoMainBeans.get(0).getAllClassInfoChildBeans()) {
                // The default right pane is category 0, matching DemandClassifyFirstAdapter's
                // initial selectedPosition of 0.
                demandExpandAdapter = new DemandExpandAdapter(DemandClassifyActivity.this, allClassInfoMainBeans.get(0).getAllClassInfoChildBeans());
                expendlistview.setAdapter(demandExpandAdapter);
                for (int i = 0; i < demandExpandAdapter.getGroupCount(); i++) {
                    expendlistview.collapseGroup(i);
                }
            }

        }

    }


    private void onLoad() {
        ToastUtil.getToastUtil().showToast(DemandClassifyActivity.this, "类别列表为空");
    }
}
