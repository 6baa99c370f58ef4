/*
 * Holds the caller's list of String arrays and draws each one as a label plus an underline,
 * coloured by its flag. A tap rewrites the flags in those same arrays so exactly one is "1",
 * redraws the whole strip, and passes the tapped array to the listener. Taps are dropped while
 * MyConfig.isRefreshing is true. Callers that build the list decide which entry starts selected.
 */
package com.elroto.esaleapp2.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tool.MyConfig;

import java.util.List;

/**
 * Horizontal tab strip of date ranges (or other choices). Each entry is {selected flag "1"/"0",
 * label, value}; tapping an entry makes it the only selected one and passes the whole entry to
 * the listener.
 */
public class DateListAdapter extends RecyclerView.Adapter<DateListAdapter.MyHolder> {
    /**
     * Text colours for the selected and the other tabs; parsed once when the class loads.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#1E88E5");
    private static final int COLOR_NORMAL = Color.parseColor("#616161");

    private Context context;
    /**
     * Null until setDateList is called; getItemCount then reports 0, so onBindViewHolder never
     * reads it while it is null.
     */
    private List<String[]> dateList;
    private OnDateChoiceListener onDateChoiceListener;

    public DateListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, so the selected flags are updated in place.
     */
    public void setDateList(List<String[]> dateList) {
        // No redraw happens here, so callers call notifyDataSetChanged after setting a new list.
        this.dateList = dateList;
    }

    public void setOnDateChoiceListener(OnDateChoiceListener onDateChoiceListener) {
        this.onDateChoiceListener = onDateChoiceListener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_date_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Each entry needs at least two elements: a flag and a label. The third is never read here
        // and only reaches the listener.
        String[] item = dateList.get(position);
        // Any flag other than "1", including null, counts as not selected.
        boolean isSelected = "1".equals(item[0]);
        holder.dateText.setText(item[1]);
        holder.dateText.setTextColor(isSelected ? COLOR_SELECTED : COLOR_NORMAL);
        // INVISIBLE keeps the underline's space, so labels do not shift when the selection moves.
        holder.dateLine.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return dateList == null ? 0 : dateList.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView dateText;
        View dateLine;

        public MyHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.date_item_text);
            dateLine = itemView.findViewById(R.id.date_item_line);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored while a refresh is running, and a tap on the selected tab does
            // nothing.
            int position = getAdapterPosition();
            // getAdapterPosition returns NO_POSITION while a layout change is pending, and such a
            // tap is dropped.
            if (MyConfig.isRefreshing || position == RecyclerView.NO_POSITION) {
                return;
            }
            String[] item = dateList.get(position);
            if ("1".equals(item[0])) {
                return;
            }
            // Clearing every flag first guarantees a single "1", even if the list arrived with
            // several. With {"1","Today"} and {"0","Week"}, a tap on Week leaves {"0","Today"} and
            // {"1","Week"}.
            for (String[] entry : dateList) {
                entry[0] = "0";
            }
            item[0] = "1";
            // The old selected position is not tracked, so every row is redrawn.
            notifyDataSetChanged();
            if (onDateChoiceListener != null) {
                // The listener gets the same array that is in the list, with its flag already set
                // to "1".
                onDateChoiceListener.onDateChoice(item);
            }
        }
    }

    public interface OnDateChoiceListener {
        void onDateChoice(String[] date);
    }
}
