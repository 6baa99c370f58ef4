/*
 * Keeps a list of chosen String[] entries and shows them in a RecyclerView, with one extra "add"
 * cell after the last entry. Each entry row shows its element 2 and a close icon that removes the
 * entry. Both the close icons and the add cell are shown only while the arrow flag is on.
 * setArrowClik switches that flag and redraws every row. Tapping the add cell calls OnAddListener
 * with the listMode given at construction. getItemCount caches the row count, and getItemViewType
 * reads that cache to decide which row is the add cell.
 */
package com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tools.ListUtils;
import com.elroto.esaleapp2.tools.MyLog;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ListViewHolder>{
    private OnAddListener onAddListener;
    /**
     * Row count cached by getItemCount and read by getItemViewType; RecyclerView asks for the
     * count before view types, so the cache follows the current list.
     */
    private int itemCount=0;
    /**
     * Edit-mode flag: when false, close icons are INVISIBLE and the add cell is GONE.
     */
    private boolean isArrowClik=false;
    private int listMode;
    private Context context;
    /**
     * Element 2 of each entry is the text shown in its row.
     */
    private List<String[]> strings;
    public ListAdapter(Context context,int listMode,OnAddListener onAddListener){
        this.context=context;
        this.listMode=listMode;
        this.onAddListener=onAddListener;
        this.strings=new ArrayList<>();
    }
    public Context getContext() {
        return context;
    }

    public OnAddListener getOnAddListener() {
        return onAddListener;
    }
    public void setOnAddListener(OnAddListener onAddListener) {
        this.onAddListener = onAddListener;
    }

    public void setContext(Context context) {
        this.context = context;
    }
    /**
     * Returns the live list, so changes made through it show on the next refresh; when the field
     * is null a new empty list is returned but not stored.
     */
    public List<String[]> getStrings() {

        if(strings==null) {
            return new ArrayList<>();
        }
            return strings;
    }

    /**
     * Replaces the whole list rather than appending, and does not notify the RecyclerView, so the
     * caller must refresh afterwards; a null argument throws on the first size() call.
     */
    public void addStrings(List<String[]> strings) {
        MyLog.e("size:"+strings.size());
        if(this.strings==null){
            this.strings=new ArrayList<>();
        }
        // With two or more entries, the list returned by ListUtils.removeDuplicate is stored. With
        // zero or one entry the caller's own list object is stored, so a close-button removal also
        // changes the caller's list.
        if(strings.size()>=2) {
            this.strings = ListUtils.removeDuplicate(strings);
        }else{
            this.strings=strings;
        }
    }

    public boolean isArrowClik() {
        return isArrowClik;
    }

    /**
     * Every row's visibility depends on this flag, so all rows are rebound.
     */
    public void setArrowClik(boolean arrowClik) {
        isArrowClik = arrowClik;
        notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.already_choice_item_layout,parent,false);
        return new ListViewHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        // The position is kept on the holder because onClick uses it to choose which entry to
        // remove.
        holder.position=position;
        // View type 0 is the trailing add cell and has no entry to show.
        if(holder.getItemViewType()!=0){
            holder.choiceName.setText(strings.get(position)[2]);
            if(isArrowClik){
                holder.choiceClose.setVisibility(View.VISIBLE);
            }else{
                holder.choiceClose.setVisibility(View.INVISIBLE);
            }
        }else {
            if(isArrowClik){
                holder.itemView.setVisibility(View.VISIBLE);
            }else{
                // GONE rather than INVISIBLE, so the add cell takes no space outside edit mode.
                holder.itemView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(itemCount<2){
            return 0;
        }
        if(position==itemCount-1){
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // An empty or null list still gives one row, the add cell.
        if(strings==null||strings.size()==0) {
            itemCount=1;
            return 1;
        }
        // One extra row for the add cell after the last entry.
        itemCount=strings.size()+1;
        return itemCount;
    }
    /**
     * The mode passed back is the listMode given to the constructor, so one listener can tell
     * apart several adapters.
     */
    public  interface OnAddListener{
        void onAddMode(int listMode);
    }
    public class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        int position=-1;
        int viewType;
        TextView choiceName;
        ImageView choiceClose,addButton;
        /**
         * The viewType decides which views are visible and which view gets the click listener: the
         * whole row for the add cell, only the close icon for an entry row.
         */
        public ListViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType=viewType;
            choiceName=itemView.findViewById(R.id.choice_name);
            choiceClose=itemView.findViewById(R.id.choice_close);
            addButton=itemView.findViewById(R.id.add_button);
            if (viewType==0) {
                addButton.setVisibility(View.VISIBLE);
                choiceName.setVisibility(View.GONE);
                choiceClose.setVisibility(View.GONE);
                itemView.setOnClickListener(this);
            }else{
                choiceName.setVisibility(View.VISIBLE);
                choiceClose.setVisibility(View.VISIBLE);
                addButton.setVisibility(View.GONE);
                choiceClose.setOnClickListener(this);
            }
        }
        @Override
        public void onClick(View view) {

            if(view.getId()==choiceClose.getId()){
                // Removes by the position bound last; the full refresh rebinds the later rows, so
                // their stored positions move down by one.
                strings.remove(position);
                notifyDataSetChanged();
            }else if (view.getId()==itemView.getId()){
                if(MyLog.isDebug())
                MyLog.e("itemview:|"+position+"|"+strings.size());
                // Only the add cell, whose position equals the entry count, starts add mode.
                if(position==strings.size()) {
                    onAddListener.onAddMode(listMode);
                }
            }
        }
    }
}
