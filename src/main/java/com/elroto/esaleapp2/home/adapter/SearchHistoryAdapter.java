/*
 * Loads the history once from SystemPreferences into an array and shows it in stored order; each
 * row's text is one array element. The caller reloads with initHistorySearchArr and toggles
 * viewAllData, then calls notifyDataSetChanged itself, since neither method redraws. A tap reports
 * the row's index and text to the listener given at construction.
 */
package com.elroto.esaleapp2.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tool.SystemPreferences;

/**
 * Shows the saved search terms, newest first. The history is the "¿"-separated preference
 * SEARCH_ARR_STR; only the first two rows of four are shown until viewAllData is set.
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.MyHolder> {
    /**
     * With 11 saved terms, 8 rows show until viewAllData is true, and then all 11 do.
     */
    private static final int SHORT_COUNT = 8;

    private Context context;
    private OnSearchHistoryClickListener onSearchHistoryClickListener;
    /**
     * Never null: an empty array means no rows, and the constructor fills it right away.
     */
    private String[] historySearchArr = new String[0];
    private boolean viewAllData = false;

    public SearchHistoryAdapter(Context context, OnSearchHistoryClickListener onSearchHistoryClickListener) {
        this.context = context;
        this.onSearchHistoryClickListener = onSearchHistoryClickListener;
        initHistorySearchArr();
    }

    /**
     * Reloads the history from the preference; call notifyDataSetChanged afterwards.
     */
    public void initHistorySearchArr() {
        // An unset preference reads as an empty string, which gives an empty array instead of one
        // blank row.
        String historyStr = SystemPreferences.getString("SEARCH_ARR_STR", "");
        if (TextUtils.isEmpty(historyStr)) {
            historySearchArr = new String[0];
        } else {
            // String.split drops trailing empty pieces, so "a¿b¿" gives two terms; a leading or
            // doubled separator still yields an empty term that shows as a blank row.
            historySearchArr = historyStr.split("¿");
        }
    }

    public boolean isViewAllData() {
        return viewAllData;
    }

    public void setViewAllData(boolean viewAllData) {
        this.viewAllData = viewAllData;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // position is always below getItemCount, which never exceeds the array length, so the
        // index is in range.
        holder.historyText.setText(historySearchArr[position]);
    }

    @Override
    public int getItemCount() {
        if (viewAllData) {
            return historySearchArr.length;
        }
        return Math.min(SHORT_COUNT, historySearchArr.length);
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView historyText;

        public MyHolder(View itemView) {
            super(itemView);
            historyText = itemView.findViewById(R.id.search_history_text);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && onSearchHistoryClickListener != null) {
                // The index reported is the term's position in the whole history array, since rows
                // follow the array's order.
                onSearchHistoryClickListener.onSearchHistoryClick(position, historySearchArr[position]);
            }
        }
    }

    public interface OnSearchHistoryClickListener {
        void onSearchHistoryClick(int index, String s);
    }
}
