/*
 * Shows child menu entries as rows inflated from menu_child_item_layout, each with an icon and a
 * caption, and reports taps through OnMenuChildClickListener. The caller supplies the entries with
 * setMenusChildItemBeans and the parent menu with setMenuMainData. Binding copies each entry and
 * its position into the holder, and the click handler passes those, together with the adapter's
 * current parent menu, to the listener.
 */
package com.elroto.esaleapp2.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.bean.MenuItemBean;
import com.elroto.esaleapp2.bean.MenusChildItemBean;
import com.elroto.esaleapp2.myinterface.OnMenuChildClickListener;

import java.util.List;

class MenusChildAdapter extends RecyclerView.Adapter<MenusChildAdapter.MenusChildViewHolder> {

    private OnMenuChildClickListener onMenuChildClickListener;
    private Context context;
    private List<MenusChildItemBean> menusChildItemBeans;

    /**
     * Parent menu passed with every click. Holders read this field when tapped, not when bound, so
     * a later setMenuMainData also changes what taps on rows already shown report.
     */
    private MenuItemBean menuItemBean;
    private MenusChildItemBean tempMenusChildItemBean;

    public MenusChildAdapter(Context context, OnMenuChildClickListener onMenuChildClickListener){
        this.context=context;
        this.onMenuChildClickListener = onMenuChildClickListener;
    }

    public void setMenuMainData(MenuItemBean menuItemBean){
        this.menuItemBean = menuItemBean;
    }

    public List<MenusChildItemBean> getMenusChildItemBeans() {
        return menusChildItemBeans;
    }

    public void setMenusChildItemBeans(List<MenusChildItemBean> menusChildItemBeans) {
        this.menusChildItemBeans = menusChildItemBeans;
    }

    @NonNull
    @Override
    public MenusChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.menu_child_item_layout,parent,false);
        return new MenusChildViewHolder(view);
    }

    @TargetApi(23)
    @Override
    public void onBindViewHolder(@NonNull MenusChildViewHolder holder, int position) {
        // Assumes a list has been set. getItemCount returns 0 while the list is null, so binding
        // does not happen then.
        tempMenusChildItemBean = menusChildItemBeans.get(position);
        holder.menu_tips.setText(tempMenusChildItemBean.getMenuChildStr());
        holder.menu_icon.setImageResource(tempMenusChildItemBean.getMenuChildIMG());
        // Stored on the holder so the click handler reports the row last bound to it, not the one
        // it was created for.
        holder.position = position;
        holder.menusChildItemBean = tempMenusChildItemBean;
    }

    @Override
    public int getItemCount() {
        return menusChildItemBeans!=null?menusChildItemBeans.size():0;
    }

    public class MenusChildViewHolder extends RecyclerView.ViewHolder{

        private ImageView menu_icon;
        private TextView menu_tips;

        /**
         * Stays -1 until the holder is first bound.
         */
        private int position=-1;
        private MenusChildItemBean menusChildItemBean;

        public MenusChildViewHolder(@NonNull View itemView) {
            super(itemView);
            menu_tips = itemView.findViewById(R.id.menu_tips);
            menu_icon = itemView.findViewById(R.id.menu_icon);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener given, taps are ignored.
                    if(onMenuChildClickListener!=null){
                        onMenuChildClickListener.onMenuChildClick(position,menuItemBean,menusChildItemBean);
                    }
                }
            });
        }
    }

}
