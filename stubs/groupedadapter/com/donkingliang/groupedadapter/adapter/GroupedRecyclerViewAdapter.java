// Stand-in for the GroupedRecyclerViewAdapter library (com.donkingliang.groupedadapter): only what the app calls.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

/**
 * A RecyclerView adapter over groups: each group is laid out flat as its optional header, its
 * children and its optional footer. Subclasses give the counts, layouts and binding per group.
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }

    protected Context mContext;
    /** Kept for the two-argument constructor; the stand-in has no data-binding mode. */
    protected boolean mUseBinding;
    private OnChildClickListener mOnChildClickListener;

    public GroupedRecyclerViewAdapter(Context context) {
        this(context, false);
    }

    public GroupedRecyclerViewAdapter(Context context, boolean useBinding) {
        mContext = context;
        mUseBinding = useBinding;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    /** Number of flat positions taken by one group. */
    public int countGroupItem(int groupPosition) {
        return (hasHeader(groupPosition) ? 1 : 0) + getChildrenCount(groupPosition) + (hasFooter(groupPosition) ? 1 : 0);
    }

    /** Flat position of the first item of a group. */
    private int groupStart(int groupPosition) {
        int start = 0;
        for (int g = 0; g < groupPosition; g++) {
            start += countGroupItem(g);
        }
        return start;
    }

    @Override
    public int getItemCount() {
        return groupStart(getGroupCount());
    }

    /** The group a flat position belongs to, or -1. */
    public int getGroupPositionForPosition(int position) {
        int start = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            start += countGroupItem(g);
            if (position < start) {
                return g;
            }
        }
        return -1;
    }

    /** The child index of a flat position within its group, or -1 for a header or footer. */
    public int getChildPositionForPosition(int groupPosition, int position) {
        int child = position - groupStart(groupPosition) - (hasHeader(groupPosition) ? 1 : 0);
        return child >= 0 && child < getChildrenCount(groupPosition) ? child : -1;
    }

    /** TYPE_HEADER, TYPE_CHILD or TYPE_FOOTER for a flat position. */
    public int judgeType(int position) {
        int group = getGroupPositionForPosition(position);
        int offset = position - groupStart(group);
        if (hasHeader(group) && offset == 0) {
            return TYPE_HEADER;
        }
        return getChildPositionForPosition(group, position) >= 0 ? TYPE_CHILD : TYPE_FOOTER;
    }

    public int getPositionForGroupHeader(int groupPosition) {
        return hasHeader(groupPosition) ? groupStart(groupPosition) : -1;
    }

    public int getPositionForGroupFooter(int groupPosition) {
        return hasFooter(groupPosition) ? groupStart(groupPosition + 1) - 1 : -1;
    }

    public int getPositionForChild(int groupPosition, int childPosition) {
        return groupStart(groupPosition) + (hasHeader(groupPosition) ? 1 : 0) + childPosition;
    }

    @Override
    public int getItemViewType(int position) {
        // In the library, subclasses can give each group their own view types through
        // getHeaderViewType, getFooterViewType and getChildViewType. This stub always returns one
        // of the three fixed constants, so getHeaderLayout, getFooterLayout and getChildLayout
        // only ever receive TYPE_HEADER, TYPE_FOOTER or TYPE_CHILD.
        return judgeType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        if (viewType == TYPE_HEADER) {
            layout = getHeaderLayout(viewType);
        } else if (viewType == TYPE_FOOTER) {
            layout = getFooterLayout(viewType);
        } else {
            layout = getChildLayout(viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        int type = judgeType(position);
        int group = getGroupPositionForPosition(position);
        if (type == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, group);
        } else if (type == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, group);
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (mOnChildClickListener == null || pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    int g = getGroupPositionForPosition(pos);
                    mOnChildClickListener.onChildClick(GroupedRecyclerViewAdapter.this, holder, g,
                            getChildPositionForPosition(g, pos));
                }
            });
            onBindChildViewHolder(holder, group, getChildPositionForPosition(group, position));
        }
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void notifyHeaderChanged(int groupPosition) {
        int position = getPositionForGroupHeader(groupPosition);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    public void notifyFooterChanged(int groupPosition) {
        int position = getPositionForGroupFooter(groupPosition);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    public void notifyChildChanged(int groupPosition, int childPosition) {
        if (childPosition >= 0 && childPosition < getChildrenCount(groupPosition)) {
            notifyItemChanged(getPositionForChild(groupPosition, childPosition));
        }
    }
}
