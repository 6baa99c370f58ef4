/*
 * Binds strings to text cells laid out either vertically or horizontally, chosen by the
 * orientation passed in. Vertical cells get only their text and a width request. Horizontal cells
 * get a wide first cell and narrow single-line others, plus colored backgrounds when
 * recyclerViewCode is 0. Each holder receives the click listener the adapter holds when that
 * holder is created.
 */
package com.elroto.esaleapp2.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.myinterface.MyItemOnClickListener;
import com.elroto.esaleapp2.tool.DpAndPxTurn;
import com.elroto.esaleapp2.viewholder.TextViewRecyclerViewViewHolder;

import java.util.List;

public class TextViewRecyclerViewAdaptaer extends RecyclerView.Adapter{

    private MyItemOnClickListener myItemOnClickListener;
    private List<String> mArrayList;
    private Context context;
    /**
     * The default of 1 equals LinearLayoutManager.VERTICAL, so the single-list constructor yields
     * the vertical layout.
     */
    private int orientation = 1;
    private int recyclerViewCode;

    /**
     * Call this before the RecyclerView creates holders: onCreateViewHolder hands the current
     * listener to each new holder, so holders made earlier keep the earlier or null listener.
     */
    public void setOnItemClickListener(MyItemOnClickListener myItemOnClickListener) {
        this.myItemOnClickListener = myItemOnClickListener;
    }

    public TextViewRecyclerViewAdaptaer(Context context, List<String> mArrayList, int orientation,int recyclerViewCode){
        this.context = context;
        this.mArrayList = mArrayList;
        this.orientation = orientation;
        this.recyclerViewCode = recyclerViewCode;
    }

    /**
     * Leaves context null; context is read only in the horizontal branch, which this constructor
     * never reaches because orientation stays vertical.
     */
    public TextViewRecyclerViewAdaptaer(List<String> mArrayList) {
        this.mArrayList = mArrayList;
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextViewRecyclerViewViewHolder textViewRecyclerViewViewHolder = (TextViewRecyclerViewViewHolder) holder;
        TextView textView = textViewRecyclerViewViewHolder.getmTextView();
        textView.setText(mArrayList.get(position));
        if(orientation == LinearLayoutManager.VERTICAL){
            textView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        }else if(orientation == LinearLayoutManager.HORIZONTAL){
            // Position 0 is the wide, left-aligned heading cell; later cells are narrower and
            // single-line.
            if(position==0){
                textView.setWidth(DpAndPxTurn.DipToPixels(context,100));
                textView.setGravity(Gravity.LEFT);
            }else{
                textView.setWidth(DpAndPxTurn.DipToPixels(context,65));
                textView.setSingleLine();
            }

            // Only code 0 sets backgrounds here, so with any other code the cells keep the
            // layout's background.
            if(recyclerViewCode==0 && position == 0){
                textView.setBackgroundResource(R.color.wholesale_button_no_click);
            }else if(recyclerViewCode == 0 && position != 0){
                textView.setBackgroundResource(android.R.color.holo_red_dark);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_view_item,parent,false);
        return new TextViewRecyclerViewViewHolder(view,myItemOnClickListener);
    }
}
