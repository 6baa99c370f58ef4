/*
 * Shows up to two product entries in a RecyclerView, each with an image, name and description, and
 * opens a web page when one is tapped. The caller hands in the list through
 * setAppProductItemBeans. onBindViewHolder copies the item at the bound position into the holder.
 * The holder's click handler then starts StatisticsWebActivity with that item's name as "title"
 * and its link as "url".
 */
package com.elroto.esaleapp2.home.firstPager.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.firstPager.bean.AppProductItemBean;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.StatisticsWebActivity;

import java.util.List;

public class AppProductListAdapter extends
        RecyclerView.Adapter<AppProductListAdapter.MyViewHolder> {
    /**
     * Shared by row inflation, Glide image loading and the click handler's startActivity call.
     */
    private Context context;
    private List<AppProductItemBean> appProductItemBeans;
    /**
     * Scratch slot that every bind overwrites. The holder's own field of the same name shadows it
     * inside MyViewHolder, so clicks never read this one.
     */
    private AppProductItemBean appProductItemBean;

    public List<AppProductItemBean> getAppProductItemBeans() {
        return appProductItemBeans;
    }

    public void setAppProductItemBeans(List<AppProductItemBean> appProductItemBeans) {
        this.appProductItemBeans = appProductItemBeans;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;
        TextView product_content;
        ImageView app_img;
        /**
         * Item last bound to this row, which onClick reads; it stays null until onBindViewHolder
         * has run for this holder.
         */
        AppProductItemBean appProductItemBean;

        public MyViewHolder(View view) {
            super(view);
            app_img = view.findViewById(R.id.app_img);
            title = view.findViewById(R.id.title);
            product_content = view.findViewById(R.id.product_content);
            // The whole row is the click target, not only the image or the text.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent intent=new Intent(context, StatisticsWebActivity.class);
            intent.putExtra("title",appProductItemBean.getSpName());
            intent.putExtra("url",appProductItemBean.getUrl());
            context.startActivity(intent);
        }
    }

    public AppProductListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.app_product_main_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (appProductItemBeans == null || appProductItemBeans.size() == 0)
            return;
        try {
            appProductItemBean = appProductItemBeans.get(position);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return;
        }
        holder.appProductItemBean=appProductItemBean;
        // TextUtils.isEmpty covers both null and "". With no link, the local no_pic image is
        // loaded directly; otherwise no_pic shows as a placeholder while the remote image loads.
        if (!TextUtils.isEmpty(appProductItemBean.getSpImg())) {
            MyLog.e("url:" + appProductItemBean.getSpImg());
            Glide.with(context).load(appProductItemBean.getSpImg())
                    .placeholder(R.mipmap.no_pic).into(holder.app_img);
        } else {
            Glide.with(context).load(R.mipmap.no_pic).into(holder.app_img);
        }
        holder.product_content.setText(appProductItemBean.getDescribe());
        holder.title.setText(appProductItemBean.getSpName());
    }

    @Override
    public int getItemCount() {
        try {
            // The row count is capped at two: five items give min(5, 2) = 2 rows, one item gives
            // 1, and a null list gives 0.
            return appProductItemBeans == null ? 0 : Math.min(
                    appProductItemBeans.size(), 2);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
