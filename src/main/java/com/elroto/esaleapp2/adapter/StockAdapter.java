/*
 * Binds a list of strings into text cells from layout text_view_horizontal_item, one cell per
 * string, held by StockViewHolder. The first cell is wider than the rest. When recyclerViewCode is
 * 0, the adapter also colors each cell, giving the first cell a different background from the
 * others.
 */
package com.elroto.esaleapp2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tool.DpAndPxTurn;
import com.elroto.esaleapp2.viewholder.StockViewHolder;

import java.util.List;

public class StockAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<String> mArrayList;
    /**
     * Only the value 0 triggers the color styling in onBindViewHolder; any other value keeps the
     * colors set by the layout.
     */
    private int recyclerViewCode;

    public StockAdapter(Context context, List<String> mArrayList,int recyclerViewCode) {
        this.context = context;
        this.mArrayList = mArrayList;
        this.recyclerViewCode = recyclerViewCode;
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder creates only StockViewHolder instances.
        StockViewHolder stockViewHolder = (StockViewHolder) holder;
        stockViewHolder.getTextView().setText(mArrayList.get(position));
        // Position 0 is the wide leading cell, sized from DipToPixels with 100; every other cell
        // uses 65 and is limited to a single line.
        if(position==0){
            stockViewHolder.getTextView().setWidth(DpAndPxTurn.DipToPixels(context,100));
        }else{
            stockViewHolder.getTextView().setWidth(DpAndPxTurn.DipToPixels(context,65));
            stockViewHolder.getTextView().setSingleLine();
        }

        if(recyclerViewCode==0 && position == 0){
            stockViewHolder.getTextView().setBackgroundResource(R.color.wholesale_button_no_click);
            stockViewHolder.getTextView().setTextColor(context.getResources().getColor(android.R.color.white));
        }else if(recyclerViewCode == 0 && position != 0){
            stockViewHolder.getTextView().setBackgroundResource(android.R.color.holo_red_dark);
            stockViewHolder.getTextView().setTextColor(context.getResources().getColor(android.R.color.white));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_view_horizontal_item,parent,false);
        return new StockViewHolder(view);
    }

}
