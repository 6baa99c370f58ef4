/*
 * Feeds a grouped RecyclerView that lists stock per colour-and-size group: each group shows a
 * header with its totals, then one row per child entry, and no footer. The hosting screen hands in
 * the group list through the setter and then asks for a redraw. The bind methods read groups and
 * children by position from that same list. Quantities are coloured blue when positive, red when
 * negative and gray when zero, and the text shown depends on MyConfig.loginVersion.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.ottherStockVertical;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.ottherStockVertical.bean.OtherStockVerticalChildBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.ottherStockVertical.bean.OtherStockVerticalChildGroupBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.ottherStockVertical.bean.OtherStockVerticalSPBean;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;

import java.util.ArrayList;
import java.util.List;

public class OtherStockVerticalAdapter extends GroupedRecyclerViewAdapter {

    /**
     * Backing list, held by reference exactly as passed to the setter, so the caller and the
     * adapter share one list; null means no groups.
     */
    private List<OtherStockVerticalChildGroupBean> otherStockVerticalChildGroupBeans;
    private Context context;

    private OtherStockVerticalSPBean otherStockVerticalSPBean;
    /**
     * Scratch fields reused by every bind call; they only hold the item currently being bound and
     * carry nothing from one call to the next.
     */
    private OtherStockVerticalChildGroupBean tempOtherStockVerticalChildGroupBean;
    private OtherStockVerticalChildBean otherStockVerticalChildBean;

    /**
     * Lazily creates an empty list so callers, such as the clear done after a failed load, never
     * get null; the created list then becomes the backing list.
     */
    public List<OtherStockVerticalChildGroupBean> getOtherStockVerticalChildGroupBeans() {
        if (otherStockVerticalChildGroupBeans == null) {
            otherStockVerticalChildGroupBeans = new ArrayList<>();
        }
        return otherStockVerticalChildGroupBeans;
    }

    public void setOtherStockVerticalChildGroupBeans(List<OtherStockVerticalChildGroupBean> otherStockVerticalChildGroupBeans) {
        this.otherStockVerticalChildGroupBeans = otherStockVerticalChildGroupBeans;
    }

    public OtherStockVerticalAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups, so the view can be drawn before any data arrives.
        return otherStockVerticalChildGroupBeans == null ? 0 : otherStockVerticalChildGroupBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose child list is null still shows its header, with zero child rows.
        return otherStockVerticalChildGroupBeans == null || otherStockVerticalChildGroupBeans.get(groupPosition).getOtherStockVerticalChildBeans() == null ? 0
                : otherStockVerticalChildGroupBeans.get(groupPosition).getOtherStockVerticalChildBeans().size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group gets a header row, which carries that group's totals.
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        // Footers are switched off, so no footer rows are requested for any group.
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.other_stock_header_layout;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return R.layout.other_stock_footer_layout;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.other_stock_child_layout;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        int infosColor;
        // groupPosition lies within the count reported by getGroupCount, which is the size of this
        // same list.
        tempOtherStockVerticalChildGroupBean = otherStockVerticalChildGroupBeans.get(groupPosition);
        ((TextView) holder.get(R.id.color_and_size)).setText("【" + tempOtherStockVerticalChildGroupBean.getColorAndSize() + "】");
        ((TextView) holder.get(R.id.commodity_other_infos)).setText("" + tempOtherStockVerticalChildGroupBean.getSPname() + "(" + tempOtherStockVerticalChildGroupBean.getSPJJ() + "),"
                + tempOtherStockVerticalChildGroupBean.getKuanName());

        int allQty = tempOtherStockVerticalChildGroupBean.getAllQty();
        int allAvailableQty = tempOtherStockVerticalChildGroupBean.getAllAvailableQty();

        // With loginVersion 1 both totals appear, e.g. allQty 12 and allAvailableQty 9 give
        // "12，可用：9"; otherwise only a subtotal such as "小计：12件" is shown.
        if (MyConfig.loginVersion == 1) {
            ((TextView) holder.get(R.id.all_group_qty)).setText("" + allQty + "，可用：" + allAvailableQty);
        } else {
            ((TextView) holder.get(R.id.all_group_qty)).setText("小计：" + allQty + "件");
        }

        // The colour is set in every branch because header views are reused across groups and
        // would otherwise keep the previous group's colour.
        if (allQty > 0) {
            infosColor = context.getResources().getColor(R.color.text_color_blue);
            ((TextView) holder.get(R.id.all_group_qty)).setTextColor(infosColor);
        } else if (allQty < 0) {
            infosColor = context.getResources().getColor(R.color.text_color_red);
            ((TextView) holder.get(R.id.all_group_qty)).setTextColor(infosColor);
        } else {
            infosColor = context.getResources().getColor(R.color.text_color_gray4);
            ((TextView) holder.get(R.id.all_group_qty)).setTextColor(infosColor);
        }
        return;
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        int infosColor;
        tempOtherStockVerticalChildGroupBean = otherStockVerticalChildGroupBeans.get(groupPosition);
        // childPosition lies within getChildrenCount for this group, which is the size of this
        // same child list.
        otherStockVerticalChildBean = tempOtherStockVerticalChildGroupBean.getOtherStockVerticalChildBeans().get(childPosition);

        int intKCQty = otherStockVerticalChildBean.getIntKCQty();

        String ckName = otherStockVerticalChildBean.getCKName();
        // The default text is the plain stock quantity; loginVersion 1 appends the available
        // quantity in full-width brackets, e.g. 7 and 4 give "7（4）".
        String kcQty = "" + intKCQty;
        if (MyConfig.loginVersion == 1) {
            int kyQty = otherStockVerticalChildBean.getIntKYQty();
            kcQty = "" + intKCQty + "（" + kyQty + "）";
        } else {

            MyLog.e(MyLog.isDebug() ? "otherStockVerticalChildBean.getIntDDRQTY():" + otherStockVerticalChildBean.getIntDDRQTY() : "");
            // other_infos is shown only for a non-zero DDRQTY and hidden otherwise, so a reused
            // row never keeps a stale value; on the loginVersion 1 path this view is left
            // untouched.
            if (otherStockVerticalChildBean.getIntDDRQTY() != 0) {
                ((TextView) holder.get(R.id.other_infos)).setVisibility(View.VISIBLE);
                ((TextView) holder.get(R.id.other_infos)).setText("待调入(" + otherStockVerticalChildBean.getIntDDRQTY() + ")");
            } else {
                ((TextView) holder.get(R.id.other_infos)).setVisibility(View.GONE);
            }
        }

        ((TextView) holder.get(R.id.infos_one)).setText("" + ckName);
        ((TextView) holder.get(R.id.infos_two)).setText("" + kcQty);

        // Both columns share one colour, chosen by the sign of the stock quantity.
        if (intKCQty > 0) {
            infosColor = context.getResources().getColor(R.color.text_color_blue);
            ((TextView) holder.get(R.id.infos_one)).setTextColor(infosColor);
            ((TextView) holder.get(R.id.infos_two)).setTextColor(infosColor);
        } else if (intKCQty < 0) {
            infosColor = context.getResources().getColor(R.color.text_color_red);
            ((TextView) holder.get(R.id.infos_one)).setTextColor(infosColor);
            ((TextView) holder.get(R.id.infos_two)).setTextColor(infosColor);
        } else {
            infosColor = context.getResources().getColor(R.color.text_color_gray4);
            ((TextView) holder.get(R.id.infos_one)).setTextColor(infosColor);
            ((TextView) holder.get(R.id.infos_two)).setTextColor(infosColor);
        }

        // buttom_xx is hidden on the last child of a group and shown on every other row; both
        // branches are needed because rows are reused across positions.
        if (childPosition == tempOtherStockVerticalChildGroupBean.getOtherStockVerticalChildBeans().size() - 1) {
            holder.get(R.id.buttom_xx).setVisibility(View.GONE);
        } else {
            holder.get(R.id.buttom_xx).setVisibility(View.VISIBLE);
        }
    }

}
