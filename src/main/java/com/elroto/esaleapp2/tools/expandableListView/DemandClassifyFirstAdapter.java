/*
 * Adapter for the left category column: one row per AllClassInfoMainBean showing its name, with
 * the row at selectedPosition painted white and every other row gray. The activity calls
 * setSelectedPosition and then notifies the adapter so rows rebind with the new colors. The
 * selection starts at 0, in step with the activity showing the first category's subcategories by
 * default.
 */
package com.elroto.esaleapp2.tools.expandableListView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tools.AllClassInfoMainBean;
import com.elroto.esaleapp2.tools.MyLog;

import java.util.List;

public class DemandClassifyFirstAdapter extends BaseAdapter {

    Activity activity;
    LayoutInflater inflater;
    private int selectedPosition = 0;
    private List<AllClassInfoMainBean> list;

    public DemandClassifyFirstAdapter(Activity activity, List<AllClassInfoMainBean> list) {
        this.activity = activity;
        this.list = list;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they carry no identity beyond the row index.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated only when no recycled row is offered; the ViewHolder kept in the tag spares
            // repeated findViewById calls on reuse.
            convertView = inflater.inflate(R.layout.item_demand_classify_left, null);
            holder = new ViewHolder();
            holder.textView = convertView.findViewById(R.id.name);
            holder.colorlayout = convertView.findViewById(R.id.colorlayout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set a color because a recycled row may still carry the previous row's
        // highlight.
        if (selectedPosition == position) {
            holder.colorlayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
        } else {
            holder.colorlayout.setBackgroundColor(activity.getResources().getColor(R.color.taget_background_color_gray1));
        }
        MyLog.e("name:"+list.get(position).getName());
        holder.textView.setText(list.get(position).getName());
        return convertView;
    }

    public void setSelectedPosition(int position) {
        // Only stores the index; the caller must notify the adapter before rows redraw with the
        // new colors.
        selectedPosition = position;
    }

    public static class ViewHolder {
        public TextView textView;
        public LinearLayout colorlayout;
    }
}
