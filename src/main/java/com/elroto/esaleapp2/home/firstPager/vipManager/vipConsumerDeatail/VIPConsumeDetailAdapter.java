/*
 * Feeds a GroupedRecyclerViewAdapter from a list of record groups. The library asks for the group
 * count, each group's row count and its layouts. It then calls the header and child bind methods
 * with positions. Each group's listType decides how its untyped rows are cast and labelled. Group
 * data comes only through the setter, and the caller must notify the adapter itself afterwards.
 */
package com.elroto.esaleapp2.home.firstPager.vipManager.vipConsumerDeatail;

import android.content.Context;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.firstPager.vipManager.vipConsumerDeatail.bean.VIPConsumeDetailChildBonusBean;
import com.elroto.esaleapp2.home.firstPager.vipManager.vipConsumerDeatail.bean.VIPConsumeDetailChildGroupBean;
import com.elroto.esaleapp2.home.firstPager.vipManager.vipConsumerDeatail.bean.VIPConsumeDetailChildXSBean;
import com.elroto.esaleapp2.tool.MyConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Grouped list of a member's records: each group (top-ups, points, purchases) has a header with
 * its name and row count, followed by one row per record. No footers.
 */
public class VIPConsumeDetailAdapter extends GroupedRecyclerViewAdapter {

    private Context context;
    /**
     * Never null, so the activity can clear it before the first reply.
     */
    private List<VIPConsumeDetailChildGroupBean> vipConsumeDetailChildGroupBeans = new ArrayList<>();

    public VIPConsumeDetailAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public List<VIPConsumeDetailChildGroupBean> getVipConsumeDetailChildGroupBeans() {
        return vipConsumeDetailChildGroupBeans;
    }

    public void setVipConsumeDetailChildGroupBeans(List<VIPConsumeDetailChildGroupBean> vipConsumeDetailChildGroupBeans) {
        // A null list is kept as an empty one, so the getter stays safe to clear.
        if (vipConsumeDetailChildGroupBeans == null) {
            vipConsumeDetailChildGroupBeans = new ArrayList<>();
        }
        // The given list is stored as passed, so later changes to it show up on the next redraw.
        this.vipConsumeDetailChildGroupBeans = vipConsumeDetailChildGroupBeans;
    }

    @Override
    public int getGroupCount() {
        return vipConsumeDetailChildGroupBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose rows failed to parse has a null list and shows only its header.
        List<?> childList = vipConsumeDetailChildGroupBeans.get(groupPosition).getChildList();
        return childList == null ? 0 : childList.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group gets a header, even one with zero rows.
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_vip_consume_detail_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // Never used for inflation, since hasFooter is always false.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_vip_consume_detail_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        VIPConsumeDetailChildGroupBean groupBean = vipConsumeDetailChildGroupBeans.get(groupPosition);
        holder.<TextView>get(R.id.vip_consume_group_name).setText(groupBean.getListName());
        // The count comes from getChildrenCount, so a group with a null row list reads "共0条".
        holder.<TextView>get(R.id.vip_consume_group_count).setText("共" + getChildrenCount(groupPosition) + "条");
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        VIPConsumeDetailChildGroupBean groupBean = vipConsumeDetailChildGroupBeans.get(groupPosition);
        // Only called for positions below getChildrenCount, so a null row list is never read here.
        Object child = groupBean.getChildList().get(childPosition);
        TextView date = holder.get(R.id.vip_consume_date);
        TextView amount = holder.get(R.id.vip_consume_amount);
        TextView store = holder.get(R.id.vip_consume_store);
        TextView extra = holder.get(R.id.vip_consume_extra);

        // listType 1 top-ups, 2 points, 3 purchases, as the activity builds the groups.
        switch (groupBean.getListType()) {
            case 1:
                VIPConsumeDetailChildChargeBean chargeBean = (VIPConsumeDetailChildChargeBean) child;
                date.setText(textOf(chargeBean.getVdate()));
                amount.setText("充值:" + MyConfig.CURRENCY_SYMBOLS + " " + textOf(chargeBean.getMoney()));
                store.setText("门店:" + textOf(chargeBean.getCangkuname()));
                extra.setText("操作人:" + textOf(chargeBean.getLoginname()));
                break;
            case 2:
                VIPConsumeDetailChildBonusBean bonusBean = (VIPConsumeDetailChildBonusBean) child;
                date.setText(textOf(bonusBean.getVdate()));
                amount.setText("积分:" + textOf(bonusBean.getBonus()));
                store.setText("门店:" + textOf(bonusBean.getCangkuname()));
                extra.setText(textOf(bonusBean.getNote()));
                break;
            // Type 3 and any other unknown type are treated as purchases. A row of any other class
            // would fail the cast, so a group's rows must match its type.
            default:
                VIPConsumeDetailChildXSBean xsBean = (VIPConsumeDetailChildXSBean) child;
                date.setText(textOf(xsBean.getVdate()));
                amount.setText("消费:" + MyConfig.CURRENCY_SYMBOLS + " " + textOf(xsBean.getMoney()));
                store.setText("门店:" + textOf(xsBean.getCangkuname()));
                extra.setText("单号:" + textOf(xsBean.getSerno()) + " 数量:" + textOf(xsBean.getQty()));
                break;
        }
    }

    /**
     * Fields the server left out come back null from gson and are shown as "-".
     */
    private String textOf(String value) {
        // Keeps empty cells readable without touching the beans.
        return value == null ? "-" : value;
    }
}
