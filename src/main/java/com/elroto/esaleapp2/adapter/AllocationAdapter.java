/*
 * Shows allocation bills in a RecyclerView where at most one row is checked at a time.
 * onCreateViewHolder inflates each row and injects its views, and onBindViewHolder fills the texts
 * from the list and restores the checkbox from seleteMap. Each row's click handler toggles its own
 * box, clears the previously checked row through lastSelete, and reports the result to the
 * MyAdapterIsSelete listener. setList swaps the data and resets all selection state.
 */
package com.elroto.esaleapp2.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.bean.Allocation;
import com.elroto.esaleapp2.myinterface.MyAdapterIsSelete;
import com.elroto.esaleapp2.viewholder.AllocationViewHolder;

import java.util.HashMap;
import java.util.List;

import org.xutils.x;

public class AllocationAdapter extends
        RecyclerView.Adapter {

    private List<Allocation> list;

    private int lashPosition = -1;

    /**
     * Position of the most recently checked row. It is -1 until a row is checked and again after
     * setList, and unchecking a row leaves it unchanged.
     */
    private int currentPosition = -1;

    private boolean isSelete = false;

    private MyAdapterIsSelete myAdapterIsSelete;

    /**
     * Checkbox of the last checked row, kept so a click on another row can uncheck it directly
     * without a rebind.
     */
    private CheckBox lastSelete;

    /**
     * Checked state by adapter position; a position with no entry is drawn unchecked.
     */
    private HashMap<Integer, Boolean> seleteMap;

    public AllocationAdapter(List<Allocation> list) {
        this.list = list;
        seleteMap = new HashMap<>();
    }

    public void setMyAdapterIsSelete(MyAdapterIsSelete myAdapterIsSelete) {
        this.myAdapterIsSelete = myAdapterIsSelete;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final AllocationViewHolder avh = (AllocationViewHolder) holder;
        Allocation allocation = list.get(position);
        avh.getBillNumber().setText(allocation.getBillNumber());
        avh.getQty().setText(allocation.getQty() + "件");
        avh.getOutWarehouse().setText(allocation.getOutWarehouse());
        avh.getInWarehouse().setText(allocation.getInWarehouse());
        avh.getAllocationTime().setText(allocation.getAllocationTime());

        // get returns null for a position that was never clicked, and this check avoids unboxing
        // that null into a boolean.
        final boolean isChecked = seleteMap.get(position) != null ? seleteMap.get(position) : false;
        avh.getSelete().setChecked(isChecked);

        avh.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single selection: clicking the checked item clears it, otherwise the previous one is cleared
                if (avh.getSelete().isChecked()) {
                    avh.getSelete().setChecked(false);
                    seleteMap.put(currentPosition, false);
                    isSelete = false;
                } else {
                    // Example: row 2 is checked and row 5 is clicked, so row 2's box is cleared
                    // and seleteMap gets 2→false, then 5→true, and currentPosition becomes 5.
                    if (lastSelete != null) {
                        lastSelete.setChecked(false);
                        seleteMap.put(currentPosition, false);
                    }
                    avh.getSelete().setChecked(true);
                    currentPosition = position;
                    seleteMap.put(currentPosition, true);
                    isSelete = true;
                    lastSelete = avh.getSelete();
                }

                // Runs after every click, with true if a row is now checked and false if the click
                // cleared the checked row.
                if (myAdapterIsSelete != null) {
                    myAdapterIsSelete.isSelete(isSelete);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.allocation_item, viewGroup, false);
        AllocationViewHolder avh = new AllocationViewHolder(view);
        // Fills the holder's @ViewInject fields; without this its getters return null.
        x.view().inject(avh, view);
        return avh;
    }

    public List<Allocation> getList() {
        return list;
    }

    /**
     * Replaces the list and resets seleteMap and currentPosition, so no new row starts checked,
     * and tells the listener that no row is checked.
     */
    public void setList(List<Allocation> list) {
        this.list = list;
        seleteMap.clear();
        currentPosition = -1;
        // Dropping the old checkbox keeps the next click from unchecking a row view that now shows
        // new data.
        lastSelete = null;
        isSelete = false;
        if (myAdapterIsSelete != null) {
            myAdapterIsSelete.isSelete(false);
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }
}
