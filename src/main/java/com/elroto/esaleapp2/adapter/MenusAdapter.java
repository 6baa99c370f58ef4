/*
 * Builds a two-level menu. The outer adapter shows one row per MenuItemBean with its title, and
 * each row holds a nested three-column grid run by its own MenusChildAdapter. onBindViewHolder
 * stores the bean and position on the holder and reloads the grid's adapter with that bean's
 * children. A click on a row reports its position and bean to onMenuMainClickListener, which is
 * read at click time. The child listener is read once, when each holder is created, so it must be
 * set before rows appear.
 */
package com.elroto.esaleapp2.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.bean.MenuItemBean;
import com.elroto.esaleapp2.bean.MenusChildItemBean;
import com.elroto.esaleapp2.myinterface.OnMenuChildClickListener;
import com.elroto.esaleapp2.myinterface.OnMenuMainClickListener;

import java.util.List;

/**
 * 一级菜单的数据-一级菜单的item布局-二级菜单的item布局
 */

public class MenusAdapter extends RecyclerView.Adapter<MenusAdapter.MenusViewHolder> {

    private Context context;
    private List<MenuItemBean> menuItemBeans;//一级菜单的数据bean列表
    /**
     * A field only so onBindViewHolder can reuse it; it holds the bean of the most recent bind and
     * nothing else reads it.
     */
    private MenuItemBean tempMenuItemBean;
    private OnMenuMainClickListener onMenuMainClickListener;
    private OnMenuChildClickListener onMenuChildClickListener;

    public OnMenuMainClickListener getOnMenuMainClickListener() {
        return onMenuMainClickListener;
    }

    public void setOnMenuMainClickListener(OnMenuMainClickListener onMenuMainClickListener) {
        this.onMenuMainClickListener = onMenuMainClickListener;
    }

    public OnMenuChildClickListener getOnMenuChildClickListener() {
        return onMenuChildClickListener;
    }

    public void setOnMenuChildClickListener(OnMenuChildClickListener onMenuChildClickListener) {
        this.onMenuChildClickListener = onMenuChildClickListener;
    }

    public MenusAdapter(Context context) {
        this.context = context;
    }

    public MenusAdapter(Context context, OnMenuMainClickListener onMenuMainClickListener, OnMenuChildClickListener onMenuChildClickListener) {
        this.context = context;
        this.onMenuMainClickListener = onMenuMainClickListener;
        this.onMenuChildClickListener = onMenuChildClickListener;
    }

    public List<MenuItemBean> getMenuItemBeans() {
        return menuItemBeans;
    }

    /**
     * Only stores the reference; the caller must notify the adapter for the list to redraw.
     */
    public void setMenuItemBeans(List<MenuItemBean> menuItemBeans) {
        this.menuItemBeans = menuItemBeans;
    }

    @NonNull
    @Override
    public MenusAdapter.MenusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.menu_item_layout, parent, false);
        return new MenusViewHolder(itemView);
    }

    /**
     * TargetApi only silences lint; it adds no runtime version check.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(@NonNull MenusViewHolder holder, int position) {
        tempMenuItemBean = menuItemBeans.get(position);
        holder.mainMenuTips.setText(tempMenuItemBean.getMainMenuTitle());
        // The click listener is set once in the holder's constructor, so storing the bean and
        // position on each bind makes a recycled holder report its current row.
        holder.menuItemBean = tempMenuItemBean;
        holder.position = position;
        holder.initChildData(tempMenuItemBean, tempMenuItemBean.getMenusChildItemBeans());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be attached before setMenuItemBeans is
        // called.
        return menuItemBeans != null ? menuItemBeans.size() : 0;
    }

    public class MenusViewHolder extends RecyclerView.ViewHolder {

        private MenuItemBean menuItemBean;
        /**
         * Stays -1 until the holder is first bound, and a click before that reports -1.
         */
        private int position = -1;
        private RecyclerView childInfosView;
        /**
         * Each holder builds its own child adapter and layout manager, because a LayoutManager can
         * be attached to only one RecyclerView. onMenuChildClickListener is read here, at
         * creation.
         */
        private MenusChildAdapter menusChildAdapter = new MenusChildAdapter(context, onMenuChildClickListener);
        private GridLayoutManager gm = new GridLayoutManager(context, 3);
        private TextView mainMenuTips;

        public MenusViewHolder(@NonNull View itemView) {
            super(itemView);
            childInfosView = itemView.findViewById(R.id.child_infos_view);
            mainMenuTips = itemView.findViewById(R.id.main_menu_tips);

            childInfosView.setLayoutManager(gm);
            childInfosView.setAdapter(menusChildAdapter);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The main listener is optional, so a click without one does nothing.
                    if (onMenuMainClickListener != null) {
                        onMenuMainClickListener.onMenuMainClick(position, menuItemBean);
                    }
                }
            });
        }

        /**
         * The child adapter belongs to the holder and is reused across binds, so it must be
         * notified to redraw with the new row's children.
         */
        public void initChildData(MenuItemBean tempMenuItemBean, List<MenusChildItemBean> menusChildItemBeans) {
            menusChildAdapter.setMenuMainData(tempMenuItemBean);
            menusChildAdapter.setMenusChildItemBeans(menusChildItemBeans);
            menusChildAdapter.notifyDataSetChanged();
        }

    }

}
