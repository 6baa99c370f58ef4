/*
 * Activity that lists the entries returned by a system-code generate request and lets the user
 * edit or scan each code. startAction stores the request in a static field. The first auto refresh
 * sends that request through the presenter, and responseData fills the adapter. A scan tap opens a
 * capture activity, and its result updates that row. Confirm validates the adapter's temporary
 * codes, copies changed ones into the beans and publishes the list through MyConfig.
 */
package com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.syscodeEdit.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.syscodeEdit.adapter.SyscodeEditAdapter;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.syscodeEdit.bean.SyscodeGenerateReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.syscodeEdit.bean.SyscodeGenerateRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.syscodeEdit.presenter.SyscodeEditPI;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.syscodeEdit.presenter.SyscodeEditPImp;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.ColorAndSizeitemBean;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xys.libzxing.zxing.activity.CaptureActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class SyscodeEditActivity extends SyscodeEditVImp implements View.OnClickListener, SyscodeEditAdapter.OnViewClickListener {
    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.confirm_button)
    TextView confirmButton;
    @BindView(R.id.syscode_edit_list)
    SwipeMenuRecyclerView syscodeEditList;
    SyscodeEditAdapter syscodeEditAdapter;
    List<ColorAndSizeitemBean> colorAndSizeitemBeans;
    private BaseViewHolder holder;

    /**
     * Static so startAction can hand the request over before the activity exists; it holds
     * whatever the latest startAction call set, and onRefresh sends it on every refresh.
     */
    private static SyscodeGenerateReqBean syscodeGenerateReqBean;

    LinearLayoutManager lm;
    SyscodeEditPI syscodeEditPI;
    private int groupPosition;

    public static void startAction(Context context, SyscodeGenerateReqBean syscodeGenerateReqBean) {
        SyscodeEditActivity.syscodeGenerateReqBean = syscodeGenerateReqBean;
        HandlerActivity.startActivity(context, SyscodeEditActivity.class);
        MyLog.e("SyscodeEditActivity");
    }

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        syscodeEditPI = new SyscodeEditPImp();
        // The presenter must be attached before the refresh below, since onRefresh calls
        // requestData on it.
        syscodeEditPI.attachView(this);
        syscodeEditAdapter = new SyscodeEditAdapter(this, this);
        lm = new LinearLayoutManager(this);
        syscodeEditList.setLayoutManager(lm);
        syscodeEditList.setAdapter(syscodeEditAdapter);
        // Starts a refresh after 400 ms, which calls onRefresh and issues the first request; the
        // list stays empty until that response arrives.
        refreshLayout.autoRefresh(400);
    }

    @Override
    public void onViewClick(BaseViewHolder holder, int groupPosition) {
        // Remembered so the scan result can be routed back to the tapped row; a second tap before
        // a result arrives overwrites them.
        this.holder = holder;
        this.groupPosition = groupPosition;
        HandlerActivity.startActivityForResult(this, CaptureActivity.class, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && data != null) {
            // 处理扫描结果（在界面上显示）
            String result = data.getStringExtra("result");
            ((TextView) holder.get(R.id.syscode_input)).setText(result);
            // The scanned code goes into the bean itself, and the bean is flagged "0", the same
            // flag confirm sets on codes the user changed.
            colorAndSizeitemBeans.get(groupPosition).setSysCode(result);
            colorAndSizeitemBeans.get(groupPosition).setIsAuto("0");
            syscodeEditAdapter.notifyHeaderChanged(groupPosition);
        }
    }

    @OnClick({R.id.ib_back, R.id.confirm_button})
    @Override
    public void onClick(View v) {
        if (v.getId() == ibBack.getId()) {
            finish();
        } else if (v.getId() == confirmButton.getId()) {
            // Nothing to save until the list has been loaded.
            if (colorAndSizeitemBeans == null) {
                return;
            }
            // Validation runs before any bean is touched, so one empty code rejects the whole
            // confirm and leaves every bean as it was.
            for (String s : syscodeEditAdapter.getTempSyscode()) {
                if (s.equals("")) {
                    ToastUtil.getToastUtil().showToast(this, "条码不能为空");
                    return;
                }
            }
            // Walks the beans by index, so the adapter's temporary list must have an entry for
            // every bean at the same position.
            for (int i = 0; i < colorAndSizeitemBeans.size(); i++) {
                MyLog.e("colorAndSizesize:" + syscodeEditAdapter.getTempSyscode().size() + "|" + colorAndSizeitemBeans.size());
                // Only changed codes are written: temp "B2" against bean "A1" sets the bean to
                // "B2" with flag "0", while temp "A1" against "A1" keeps the bean and its existing
                // flag.
                if (!syscodeEditAdapter.getTempSyscode().get(i).equals(colorAndSizeitemBeans.get(i).getSysCode())) {
                    colorAndSizeitemBeans.get(i).setSysCode(syscodeEditAdapter.getTempSyscode().get(i));
                    colorAndSizeitemBeans.get(i).setIsAuto("0");
                }
                MyLog.e("colorAndSizeitemBeans1:" + syscodeEditAdapter.getTempSyscode().get(i) + "|" + colorAndSizeitemBeans.get(i).getSysCode());
            }

            // The edited list is published only on confirm; the back button finishes without
            // writing it.
            MyConfig.TEMP_COLOR_AND_SIZE_ITEM_BEANS = colorAndSizeitemBeans;

            finish();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        syscodeEditPI.requestData(syscodeGenerateReqBean);
    }


    @Override
    public void responseData(SyscodeGenerateRespBean syscodeGenerateRespBean) {
        // A message ID of 1 counts as success; any other value shows the response's message text
        // and leaves the current list in place.
        if (syscodeGenerateRespBean.getMessgeID() == 1) {
            colorAndSizeitemBeans = syscodeGenerateRespBean.getResponseList();
            MyLog.e(MyLog.isDebug() ? "colorAndSizeitemBeans.size:" + colorAndSizeitemBeans.size() : "");
            for (int i = 0; i < syscodeGenerateRespBean.getResponseList().size(); i++) {
                MyLog.e(MyLog.isDebug() ? "colorAndSizeitemBean:" + syscodeGenerateRespBean.getResponseList().get(i).getSysCode() : "");
            }
            syscodeEditAdapter.setColorAndSizeitemBeans(colorAndSizeitemBeans);
            syscodeEditAdapter.notifyDataChanged();
        } else {
            ToastUtil.getToastUtil().showToast(this, syscodeGenerateRespBean.getMessgeStr());
        }

        // Called on success and failure alike, so the base class can end the refresh or load-more
        // animation either way.
        super.responseData(syscodeGenerateRespBean);
    }
}
