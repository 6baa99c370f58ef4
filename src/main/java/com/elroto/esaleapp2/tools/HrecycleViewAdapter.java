/*
 * Wraps a subclass's item list in a RecyclerView adapter that adds one header row at position 0
 * and one footer row at the last position. getItemCount recomputes maxPosition as the list count
 * plus two, and getItemViewType and onBindViewHolder classify positions against the value from its
 * latest call. Header and footer views are inflated from the IDs given to setHeader and setButtom,
 * or from default layouts. Their holder constructors store their TextViews in headerChild and
 * buttomChild, which notifyUpdateData hides before a refresh. Middle rows are created and bound by
 * the subclass with the position shifted down by one, and clicks report that list index to the
 * listener.
 */
package com.elroto.esaleapp2.tools;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elroto.esaleapp2.R;

/**
 * <h4>关键点</h4>
 * 1：必须在设置标题和底部的布局Id之后,再通知adapter去更新
 */


public abstract class HrecycleViewAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    //最大item数(首尾各加一)
    private int maxPosition = 0;
    /**
     * -1 means no custom layout, so onCreateViewHolder inflates R.layout.header_layout instead;
     * buttomLayoutID follows the same rule with R.layout.buttom_layout.
     */
    private int headerLayoutID = -1;
    private int buttomLayoutID = -1;
    /**
     * Replaced by each new ButtomHloder, so it holds the TextView of the most recently created
     * footer, or null before one exists.
     */
    private TextView buttomChild;
    private TextView headerChild;
    private HrecycleView.OnItemClickListener onItemClickListener;
    private View headerLayout;
    private View buttomLayout;

    /**
     * Being private, it forces subclasses through the Context constructor, whose context
     * onCreateViewHolder needs for LayoutInflater.
     */
    private HrecycleViewAdapter() {

    }

    public HrecycleViewAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(HrecycleView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public TextView getButtomChild() {
        return buttomChild;
    }

    public void setButtomChild(TextView buttomChild) {
        this.buttomChild = buttomChild;
    }

    public TextView getHeaderChild() {
        return headerChild;
    }

    public void setHeaderChild(TextView headerChild) {
        this.headerChild = headerChild;
    }

    /**
     * 必须在setAdapter之前调用
     */
    public void setHeader(int id) {
        // Read only in onCreateViewHolder, so the ID applies only to header views created after
        // this call.
        headerLayoutID = id;
    }

    /**
     * 必须在setAdapter之前调用
     */
    public void setButtom(int id) {
        buttomLayoutID = id;
    }

    public void notifyUpdateData() {
        // onBindViewHolder never rebinds the header or footer, so once hidden here these views
        // stay GONE across refreshes.
        if (buttomChild != null && buttomChild.getVisibility() == View.VISIBLE) {
            buttomChild.setVisibility(View.GONE);
        }
        if (headerChild != null && headerChild.getVisibility() == View.VISIBLE) {
            headerChild.setVisibility(View.GONE);
        }
        notifyDataSetChanged();
    }

    // 头部
    private static final int VIEW_TYPE_HEADER = -1;
    // 底部
    private static final int VIEW_TYPE_BOTTOM = 1;

    @Override
    public int getItemViewType(int position) {

        // With three list items maxPosition is 5, so position 0 is the header, 1 to 3 return type
        // 0 and 4 is the footer; with an empty list position 1 is the footer.
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else if (position == maxPosition - 1) {
            return VIEW_TYPE_BOTTOM;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            View header;
            if (headerLayoutID != -1) {
                header = LayoutInflater.from(mContext).inflate(headerLayoutID, parent, false);
                headerLayout = header;
            } else {
                header = LayoutInflater.from(mContext).inflate(R.layout.header_layout,
                        parent, false);
                headerLayout = header;
            }

            return new HeaderHloder(header);
        } else if (viewType == VIEW_TYPE_BOTTOM) {
            View bootom;
            if (buttomLayoutID != -1) {
                bootom = LayoutInflater.from(mContext).inflate(buttomLayoutID, parent, false);
                buttomLayout = bootom;
            } else {
                bootom = LayoutInflater.from(mContext).inflate(R.layout.buttom_layout,
                        parent, false);
                buttomLayout = bootom;
            }
            return new ButtomHloder(bootom);
        } else {
            // Only type 0 reaches here, so the subclass always receives viewType 0.
            return hOnCreateViewHolder(parent, viewType);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Skips the header and footer; in the three-item example position 2 maps to list index 1.
        if (position > 0 && position < maxPosition - 1) {
            final int currentPosition = position - 1;
            hOnBindViewHolder((VH) holder, currentPosition);
            // 设置点击事件

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                // Captures the list index at bind time; this field shadows the outer position
                // parameter.
                int position = currentPosition;

                @Override
                public boolean onLongClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemLongClick(v, position);
                    return false;
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                int position = currentPosition;

                @Override
                public void onClick(View v) {

                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                        // The listener is notified twice in a row, first with the clicked View and
                        // then with the holder itself.
                        onItemClickListener.onItemClick(holder, position);
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Adds the header and footer rows, so an empty list still yields 2.
        maxPosition = getListItemCount() + 2;
        return maxPosition;
    }


    public class HeaderHloder extends RecyclerView.ViewHolder {
        TextView headerView;

        public HeaderHloder(View itemView) {
            super(itemView);
            // A custom layout, like the default one, carries its TextView as header_view.
            headerView = itemView.findViewById(R.id.header_view);
            // Each header holder overwrites the adapter's headerChild; it is null when the layout
            // has no header_view.
            headerChild = headerView;

        }
    }

    public class ButtomHloder extends RecyclerView.ViewHolder {
        TextView buttomView;

        public ButtomHloder(View itemView) {
            super(itemView);
            // Same lookup rule as the header: the footer's TextView is buttom_view.
            buttomView = itemView.findViewById(R.id.buttom_view);
            buttomChild = buttomView;

        }
    }


    // 设置点击事件,可以考虑使用接口进行处理
    public class ItemHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {
        /**
         * Listeners set here are replaced when onBindViewHolder installs its own on the same
         * itemView.
         */
        public ItemHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Subtracting one turns the adapter position into the list index, because position 0
            // is the header.
            onItemClickListener.onItemClick(v, getAdapterPosition() - 1);
        }

        @Override
        public boolean onLongClick(View v) {
            onItemClickListener.onItemLongClick(v, getAdapterPosition() - 1);
            return false;
        }
    }


    public abstract VH hOnCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * position is the list index, from 0 to getListItemCount() - 1.
     */
    public abstract void hOnBindViewHolder(VH holder, int position);

    /**
     * Counts list items only; getItemCount adds the header and footer.
     */
    public abstract int getListItemCount();
}
