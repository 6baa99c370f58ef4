/*
 * Feeds the scrollable panel a grid built from three lists the caller supplies: column titles, row
 * labels and rows of cells. The row and column counts come only from the label and title lists,
 * each plus one for the header. Cells are looked up in ordersList with bounds checks, so a short
 * or missing row shows blanks. Every cell uses one layout; the view type only chooses the text,
 * the background and whether a click listener is set. The setters keep the lists by reference, and
 * none of them notifies the panel.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesSummary.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.bean.DateInfo;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.bean.OrderInfo;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.bean.RoomInfo;
import com.kelin.scrollablepanel.library.PanelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Sales summary table. Row 0 holds the column titles (DateInfo), column 0 the row numbers
 * (RoomInfo); cell (r, c) shows ordersList[r-1][c-1]. Tapping a data cell reports its row, column
 * and OrderInfo.
 */
public class ScrollablePanelAdapter extends PanelAdapter {
    /**
     * Only onBindViewHolder branches on these types; onCreateViewHolder inflates the same cell
     * layout for all four.
     */
    private static final int TITLE_TYPE = 0;
    private static final int ROOM_TYPE = 1;
    private static final int DATE_TYPE = 2;
    private static final int ORDER_TYPE = 3;

    /**
     * The lists start empty, so the grid is 1 × 1 (only the corner) until the setters run. The
     * setters expect non-null lists, because the counts call size() on them.
     */
    private List<RoomInfo> roomInfoList = new ArrayList<>();
    private List<DateInfo> dateInfoList = new ArrayList<>();
    private List<List<OrderInfo>> ordersList = new ArrayList<>();
    private OnTableClickListenner onTableClickListenner;

    public void setRoomInfoList(List<RoomInfo> roomInfoList) {
        this.roomInfoList = roomInfoList;
    }

    public void setDateInfoList(List<DateInfo> dateInfoList) {
        this.dateInfoList = dateInfoList;
    }

    public void setOrdersList(List<List<OrderInfo>> ordersList) {
        this.ordersList = ordersList;
    }

    public void setOnTableClickListenner(OnTableClickListenner onTableClickListenner) {
        this.onTableClickListenner = onTableClickListenner;
    }

    @Override
    public int getRowCount() {
        // For example, 3 labels give 4 rows, and row 0 holds the titles.
        return roomInfoList.size() + 1;
    }

    @Override
    public int getColumnCount() {
        return dateInfoList.size() + 1;
    }

    @Override
    public int getItemViewType(int row, int column) {
        // Checked first because the corner lies in both row 0 and column 0.
        if (row == 0 && column == 0) {
            return TITLE_TYPE;
        }
        if (row == 0) {
            return DATE_TYPE;
        }
        if (column == 0) {
            return ROOM_TYPE;
        }
        return ORDER_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scrollable_panel, parent, false);
        return new CellViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int row, final int column) {
        CellViewHolder cell = (CellViewHolder) holder;
        int viewType = getItemViewType(row, column);
        // A recycled holder may still carry a listener from an earlier data cell. It is cleared on
        // every bind and set again only for a non-null cell.
        cell.itemView.setOnClickListener(null);
        if (viewType == TITLE_TYPE) {
            cell.cellText.setText("序号");
            cell.cellText.setBackgroundColor(Color.parseColor("#E3F2FD"));
        } else if (viewType == DATE_TYPE) {
            // For example, panel column 3 shows dateInfoList[2].
            cell.cellText.setText(dateInfoList.get(column - 1).getDate());
            cell.cellText.setBackgroundColor(Color.parseColor("#E3F2FD"));
        } else if (viewType == ROOM_TYPE) {
            cell.cellText.setText(roomInfoList.get(row - 1).getRoomType());
            cell.cellText.setBackgroundColor(Color.parseColor("#F5F5F5"));
        } else {
            // For example, panel cell (2, 1) reads ordersList[1][0]. If that row has no cells, the
            // cell is blank and cannot be clicked.
            final OrderInfo orderInfo = getOrderInfo(row - 1, column - 1);
            cell.cellText.setText(orderInfo == null ? "" : orderInfo.getGuestName());
            cell.cellText.setBackgroundColor(Color.WHITE);
            if (orderInfo != null) {
                cell.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onTableClickListenner != null) {
                            // Reports panel coordinates, which still include the header row and
                            // column, not list indexes. The listener is read at click time, so one
                            // set after binding still gets the click.
                            onTableClickListenner.onTableClick(row, column, orderInfo);
                        }
                    }
                });
            }
        }
    }

    /**
     * A row with fewer cells than there are columns leaves the rest blank.
     */
    private OrderInfo getOrderInfo(int row, int column) {
        // A null ordersList or a row index past its end gives null instead of an exception.
        if (ordersList == null || row >= ordersList.size()) {
            return null;
        }
        List<OrderInfo> rowList = ordersList.get(row);
        return rowList == null || column >= rowList.size() ? null : rowList.get(column);
    }

    private static class CellViewHolder extends RecyclerView.ViewHolder {
        TextView cellText;

        CellViewHolder(View itemView) {
            super(itemView);
            cellText = itemView.findViewById(R.id.panel_cell_text);
        }
    }

    public interface OnTableClickListenner {
        void onTableClick(int row, int column, OrderInfo orderInfo);
    }
}
