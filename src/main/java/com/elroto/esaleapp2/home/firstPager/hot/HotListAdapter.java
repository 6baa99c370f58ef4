/*
 * Adapts a list of AppSPListBean groups to GroupedRecyclerViewAdapter. Each group shows a header
 * with its type name, then one child per AppProductItemBean showing description, name and image,
 * then a footer. Counts and bound data come from the list given to setAppSPListBeans, and a null
 * list reports zero groups. Images load through Glide, with the no_pic resource used while a URL
 * loads or when an item has no image.
 */
package com.elroto.esaleapp2.home.firstPager.hot;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.firstPager.bean.AppProductItemBean;
import com.elroto.esaleapp2.home.firstPager.bean.AppSPListBean;
import com.elroto.esaleapp2.tools.MyLog;

import java.util.List;

public class HotListAdapter extends GroupedRecyclerViewAdapter {

    private Context context;
    /**
     * Scratch reference for the group currently being bound; each header bind overwrites it.
     */
    private AppSPListBean appSPListBean;
    /**
     * Scratch reference for the item currently being bound; each child bind overwrites it.
     */
    private AppProductItemBean appProductItemBean;

    public List<AppSPListBean> getAppSPListBeans() {
        return appSPListBeans;
    }

    public void setAppSPListBeans(List<AppSPListBean> appSPListBeans) {
        this.appSPListBeans = appSPListBeans;
    }

    private List<AppSPListBean> appSPListBeans;


    public HotListAdapter(Context context) {
        super(context);
        this.context=context;
    }

    public HotListAdapter(Context context, boolean isShowFooter) {
        super(context, isShowFooter);
        this.context=context;
    }

    @Override
    public int getGroupCount() {
        // A null list throws here, and the catch turns that into zero groups.
        try {
            return appSPListBeans.size();
        }catch (NullPointerException e){
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        try {
            // A null list or a group whose item list is null ends up in the catch and reports zero
            // children.
            return appSPListBeans.get(groupPosition).getAppProductItemBeans().size();
        }catch (NullPointerException e){
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group gets a header and a footer, so a group with 3 items takes 5 rows.
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return true;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.hot_item_layout;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return R.layout.buttom_line;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.app_product_main_item;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {

        // With no data the header view is left as inflated.
        if(appSPListBeans==null||appSPListBeans.size()==0){
            return;
        }

        try {
            // A position past the end of the list leaves the header unbound instead of crashing.
            appSPListBean=appSPListBeans.get(groupPosition);
        }catch (IndexOutOfBoundsException e){
            return;
        }

        holder.<TextView>get(R.id.hot_name).setText(appSPListBean.getTypeName());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {

        // A group without items binds nothing.
        if(appSPListBeans.get(groupPosition).getAppProductItemBeans()==null||appSPListBeans.get(groupPosition).getAppProductItemBeans().size()==0){
            return;
        }

        try {
            appProductItemBean=appSPListBeans.get(groupPosition).getAppProductItemBeans().get(childPosition);
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
            return;
        }

        holder.<TextView>get(R.id.product_content).setText(appProductItemBean.getDescribe());
        holder.<TextView>get(R.id.title).setText(appProductItemBean.getSpName());
        // Both branches load into the image view, so a recycled row does not keep the image of the
        // item it showed before.
        if(!TextUtils.isEmpty(appProductItemBean.getSpImg())) {
            MyLog.e("url:"+appProductItemBean.getSpImg());
            Glide.with(context).load(appProductItemBean.getSpImg()).placeholder(R.mipmap.no_pic).into(holder.<ImageView>get(R.id.app_img));
        }else {
            Glide.with(context).load(R.mipmap.no_pic).into(holder.<ImageView>get(R.id.app_img));
        }
    }
}
