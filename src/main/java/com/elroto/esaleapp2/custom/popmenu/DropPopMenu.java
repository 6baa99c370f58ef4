/*
 * Builds a PopupWindow around a white ListView whose adapter reads the caller's MenuItem list. The
 * only entry point creates the menu and shows it under an anchor at once. A pick first closes the
 * window and then hands the listener the chosen MenuItem together with the list's own position and
 * id. The menu keeps no state after it closes, and nothing else can reopen it.
 */
package com.elroto.esaleapp2.custom.popmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elroto.esaleapp2.R;

import java.util.List;

/**
 * Drop-down menu shown under an anchor view. Picking an entry closes the menu and reports the
 * entry to the listener.
 */
public class DropPopMenu {
    private final PopupWindow popupWindow;

    /**
     * Private, so a menu exists only through showDropPopMenuOnListenner and is always shown right
     * after being built.
     */
    private DropPopMenu(final Context context, final List<MenuItem> menuItems, final OnItemClickListener listener) {
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // A null list gives an empty menu, so getItem and getView are never called for it.
                return menuItems == null ? 0 : menuItems.size();
            }

            @Override
            public Object getItem(int position) {
                return menuItems.get(position);
            }

            @Override
            public long getItemId(int position) {
                return menuItems.get(position).getItemId();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows scrolled out of view are reused, so only the title needs setting on each
                // bind.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_drop_pop_menu, parent, false);
                }
                ((TextView) convertView.findViewById(R.id.drop_pop_menu_title)).setText(menuItems.get(position).getTitle());
                return convertView;
            }
        });
        // 160 dp converted to pixels, with the fraction cut off: density 2.0 gives 320 px, and 1.5
        // gives 240.
        int width = (int) (160 * context.getResources().getDisplayMetrics().density);
        // The last argument makes the window focusable, so it takes touches and the back key while
        // open.
        popupWindow = new PopupWindow(listView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // Outside taps and back dismiss the window; on older platform versions PopupWindow only
        // does so when a background drawable is set.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closed before the listener runs, so the listener can open another window without
                // this one still showing.
                popupWindow.dismiss();
                if (listener != null) {
                    // The id passed here is the adapter's getItemId, which equals the MenuItem's
                    // own id.
                    listener.onItemClick(parent, view, position, id, menuItems.get(position));
                }
            }
        });
    }

    /**
     * Shows the menu below the anchor and returns it; the menu closes by itself on a pick or an
     * outside tap.
     */
    public static DropPopMenu showDropPopMenuOnListenner(Context context, View anchor, List<MenuItem> menuItems, OnItemClickListener listener) {
        DropPopMenu dropPopMenu = new DropPopMenu(context, menuItems, listener);
        // Shown with its top-left corner under the anchor's bottom-left corner.
        dropPopMenu.popupWindow.showAsDropDown(anchor);
        return dropPopMenu;
    }

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem menuItem);
    }
}
