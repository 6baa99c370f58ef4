/*
 * Shows warehouse groups as a single-selection list. Selected and unselected rows get different
 * text and background colors, and only the selected row shows its tips line. Clicking a row moves
 * the selected flag from the previously selected item to the clicked one, redraws all rows, and
 * reports the position and item to OnCKGroupClickListener. Data must arrive through
 * setWarehouseInfos, which keeps the same list for click lookups and also hands it to the base
 * adapter.
 */
package com.elroto.esaleapp2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tools.WarehouseInfo;

import java.util.ArrayList;
import java.util.List;

public class WarehouseGroupAdapter  extends BaseQuickAdapter<WarehouseInfo>{
    private OnCKGroupClickListener onCKGroupClickListener;
    private Context context;
    private List<WarehouseInfo> warehouseInfos;
    /**
     * Holds the selected item seen during the latest bind. A click clears its flag, so a selected
     * item must have been bound before the first click.
     */
    private WarehouseInfo lastWarehouseInfo;
    public WarehouseGroupAdapter(Context context) {
        super(R.layout.warehouse_group_item_layout, new ArrayList<WarehouseInfo>());
        this.context = context;
    }

    public List<WarehouseInfo> getWarehouseInfos() {
        return warehouseInfos;
    }

    public void setWarehouseInfos(List<WarehouseInfo> wareinfos) {
        this.warehouseInfos = wareinfos;
        setNewData(wareinfos);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, WarehouseInfo warehouseInfo) {
        TextView nameStr;
        TextView tipsLine;
        nameStr = baseViewHolder.getView(R.id.name_str);
        tipsLine = baseViewHolder.getView(R.id.tips_line);
        nameStr.setText(warehouseInfo.getWarehouseName());
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, not bind time, so it matches the row's
                // current place in warehouseInfos.
                int position = baseViewHolder.getAdapterPosition();
                lastWarehouseInfo.setSelected(false);
                warehouseInfos.get(position).setSelected(true);
                // Rebinding every row repaints both the old and the new selection and lets convert
                // update lastWarehouseInfo.
                notifyDataSetChanged();
                if (onCKGroupClickListener != null) {
                    onCKGroupClickListener.onCKGroupClick(position,warehouseInfos.get(position));
                }
            }
        });
        if (warehouseInfo.isSelected()) {
            lastWarehouseInfo = warehouseInfo;
            nameStr.setTextColor(context.getResources().getColor(R.color.text_color_blue));
            baseViewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.text_color_white));
            tipsLine.setVisibility(View.VISIBLE);

        }else{
            nameStr.setTextColor(context.getResources().getColor(R.color.text_color_brack));
            baseViewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.text_color_gray1));
            tipsLine.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnCKGroupClickListener(OnCKGroupClickListener onCKGroupClickListener) {
        this.onCKGroupClickListener = onCKGroupClickListener;
    }

    public interface OnCKGroupClickListener {
        void onCKGroupClick(int position, WarehouseInfo warehouseInfo);
    }
}
